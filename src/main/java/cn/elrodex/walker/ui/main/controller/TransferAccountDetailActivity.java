/*
 * Shows the details of one transfer record. openActivity packs a transfer number and a transfer
 * type into the intent; onCreate binds the text views, and initData then reads both extras and
 * asks the presenter for the record by enterprise id and number. The presenter replies through
 * getTransferAccountDetailsSuccess, which fills the views, or getTransferAccountDetailsFail, which
 * only shows a toast. The transfer type comes from the caller rather than from the fetched record,
 * and it decides which label and which phone number are shown.
 */
package cn.elrodex.walker.ui.main.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.main.model.TransferDetailBean;
import cn.elrodex.walker.ui.main.model.TransferType;
import cn.elrodex.walker.ui.main.presenter.TransferAccountPresenter;
import cn.elrodex.walker.ui.main.view.ITransferAccountView;
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

/**
 * 转账记录详情
 */

public class TransferAccountDetailActivity extends BaseMVPActivity<ITransferAccountView, TransferAccountPresenter> implements ITransferAccountView {

    @Override
    protected TransferAccountPresenter createPresenter() {
        return new TransferAccountPresenter();
    }

    private TextView tv_transfer_account_money;
    private TextView tv_transfer_status;
    private TextView tv_transfer_money;
    private TextView tv_transfer_type;
    private TextView tv_transfer_account;
    private TextView tv_transfer_time;

    private String transferNo; //转账订单编号
    private int transferType;  //转账类型 -3：转出， 3：转入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_account_order_detail);
        // initView runs before initData, so the views are bound before the request whose result
        // updates them.
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_transfer_detail", "转账详情");
    }

    public void initView() {
        TitleView tv = new TitleView(this, "转账详情");
        tv.showBackButton();
        tv_transfer_account_money = findViewById(R.id.tv_transfer_account_money);
        tv_transfer_status = findViewById(R.id.tv_transfer_status);
        tv_transfer_money = findViewById(R.id.tv_transfer_money);
        tv_transfer_type = findViewById(R.id.tv_transfer_type);
        tv_transfer_account = findViewById(R.id.tv_transfer_account);
        tv_transfer_time = findViewById(R.id.tv_transfer_time);
    }

    public static void openActivity(Context context, String transferNo, int transferType) {
        Intent intent = new Intent(context, TransferAccountDetailActivity.class);
        // These extra keys must match the ones read back in initData.
        intent.putExtra("transferNo", transferNo);
        intent.putExtra("transferType", transferType);
        context.startActivity(intent);
    }

    public void initData() {

        transferNo = getIntent().getStringExtra("transferNo");
        // A missing type defaults to 0, which matches neither switch case below, so the type and
        // account views keep their layout text.
        transferType = getIntent().getIntExtra("transferType", 0);

        getRechargeResult();
    }

    /**
     * 请求转账订单详情
     */
    private void getRechargeResult() {
        appPresenter.requestOrderDetialsTask(this, mConfig.getEnterpriseId(), transferNo);
    }

    @Override
    public void getTransferAccountDetailsSuccess(TransferDetailBean mBean) {
        // The status always shows the completed text, and both amount views show the same amount
        // with a currency sign in front.
        tv_transfer_status.setText("已完成");
        tv_transfer_account_money.setText("￥" + mBean.getAmount());
        tv_transfer_money.setText("￥" + mBean.getAmount());

        // For an outgoing transfer (-3) the receiving phone number is shown. For an incoming one
        // (3) the record's own phone number from getPhoneNumber is shown.
        switch (transferType) {
            case -3:
                //转出
                tv_transfer_type.setText(TransferType.TRANSFER.getName());
                tv_transfer_account.setText(mBean.getReceivePhoneNumber());
                break;

            case 3:
                //转入
                tv_transfer_type.setText(TransferType.TRANSFERINCOME.getName());
                tv_transfer_account.setText(mBean.getPhoneNumber());
                break;
        }

        // A null or empty creation time falls back to the current device time in yyyy-MM-dd
        // HH:mm:ss format, so the field is never left blank.
        if (mBean.getCreatedTime() != null && !"".equals(mBean.getCreatedTime())) {
            tv_transfer_time.setText(mBean.getCreatedTime());
        } else {
            tv_transfer_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }

    }

    @Override
    public void getTransferAccountDetailsFail(String msg) {
        // Only a toast is shown. The views keep their layout text and no retry is made.
        ToastUitl.showShort(msg);
    }
}
