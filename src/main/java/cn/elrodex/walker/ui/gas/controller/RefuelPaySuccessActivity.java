/*
 * Shows the outcome of a refuel payment and keeps asking for it while it is still pending. jump2Me
 * packs a serialized PayResultBean into the intent. initData reads it back, requests the order
 * details, starts the embedded activity fragment with the same order number, and may show a
 * free-charge dialog. getOrderDetailsSuccess fills the views. When the status is neither 1 nor 2,
 * it starts a three-second countdown that requests the details again, repeating until a final
 * status arrives or the activity is destroyed. In this class the reward list is requested only
 * through getRewardData, and a successful claim hides the list.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.model.PayResultBean;
import cn.elrodex.walker.ui.gas.adapter.RefuelPaySuccessAwardAdapter;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.gas.presenter.RefuelPayResultPresenter;
import cn.elrodex.walker.ui.gas.view.IRefuelPayView;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RefuelPaySuccessActivity extends BaseMVPActivity<IRefuelPayView.IRefuelPayResultView, RefuelPayResultPresenter> implements IRefuelPayView.IRefuelPayResultView, View.OnClickListener {

    /**
     * Extras key under which jump2Me stores the bean and initData reads it back.
     */
    public final static String DATA_KEY = "data.key";
    private TextView mTvOilStation;
    private TextView mTvOrderInfor;
    private TextView mTvDiscountMoney;
    private TextView mTvPayMoney;
    private TextView mTvFreeCharge;
    private TextView mTvPayWays;
    private TextView mTvMemberBalance;
    private TextView mTvPayTime;
    private TextView mOrderPayResultInfo;
    /**
     * Set once in initData; every later use assumes it is non-null.
     */
    private PayResultBean payResultBean;
    private AttendActivityFragment framgentActivity;
    private TextView mTvGiftCardMoney;
    private RelativeLayout rlGiftCardAount;
    private RelativeLayout rlFreeCharge;
    private ConstraintLayout welfareVoucher;


    private RefuelPaySuccessAwardAdapter adapter;
    private RecyclerView rvAward;
    private LinearLayout llAward;
    private TextView selectType;
    private RewardDetailsDialog dialog;

    public static void jump2Me(Context context, PayResultBean payResultBean) {
        Intent intent = new Intent(context, RefuelPaySuccessActivity.class);
        Bundle budle = new Bundle();
        // PayResultBean must be Serializable for putSerializable, and initData casts the value
        // back to it.
        budle.putSerializable(DATA_KEY, payResultBean);
        intent.putExtras(budle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuel_pay_success);
        initView();
        initData();
    }


    public void UMCustomEvents() {

    }

    private void initView() {
        mTvOilStation = findViewById(R.id.tv_oilStation_name);
        mTvOrderInfor = findViewById(R.id.tv_order_infor);
        mTvDiscountMoney = findViewById(R.id.tv_discount_money);
        mTvPayMoney = findViewById(R.id.tv_pay_money);
        mTvFreeCharge = findViewById(R.id.tv_free_charge);
        mTvPayWays = findViewById(R.id.tv_payways);
        mTvMemberBalance = findViewById(R.id.tv_member_balance);
        mTvPayTime = findViewById(R.id.tv_pay_time);
        mOrderPayResultInfo = findViewById(R.id.tv_order_pay_result_text);
        mTvGiftCardMoney = findViewById(R.id.tv_gift_card_discount_money);
        rlGiftCardAount = findViewById(R.id.rl_gift_card_amount);
        rlFreeCharge = findViewById(R.id.rl_free_charge);

        welfareVoucher = findViewById(R.id.welfare_voucher);
        rvAward = findViewById(R.id.rv_award);
        llAward = findViewById(R.id.ll_award);
        selectType = findViewById(R.id.select_type);

        welfareVoucher.setOnClickListener(this);

        new TitleView(this, "支付结果").showBackButton().setBgColor(getResources().getColor(R.color.transparent, null));

        initAdapter();
    }

    private void initData() {
        // Assumes the activity was started with extras holding the bean. Without them, getExtras
        // returns null and this line throws.
        payResultBean = (PayResultBean) getIntent().getExtras().getSerializable(DATA_KEY);
        appPresenter.requestOrderDetialsTask(payResultBean.getOrderNo(), this);
        //活动的Fragment
        framgentActivity = (AttendActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_attend_activity);
        // The fragment is looked up from the inflated layout, so this only works after
        // setContentView. It gets this activity and type 2 before loading data for the order.
        framgentActivity.setActivity(this);
        framgentActivity.setAttendActivityType(2);
        framgentActivity.startLoadData(payResultBean.getOrderNo());

        // The dialog depends only on the intent bean: free type 1 together with payId 14.
        // setDataToView uses the same test for the free-charge row.
        if (payResultBean.getFreeType() == 1 && payResultBean.getPayId()==14) {
            showRandomFreeDialog();
        }
    }

    public void getRewardData(){
        // Skips the request while the list is visible, so repeated calls don't reload a list the
        // user is choosing from.
        if (llAward.getVisibility()!=View.VISIBLE){
            appPresenter.chooseTheirOwnPriceData(this, payResultBean.getOrderNo(),17);
        }
    }
    private void initAdapter(){
        rvAward.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefuelPaySuccessAwardAdapter(this);
        rvAward.setAdapter(adapter);
        adapter.setOnItemClickListener(new RefuelPaySuccessAwardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ConsumptionRewardsBean item) {
                detailsDialog(item);
            }
        });
    }
    private void detailsDialog(ConsumptionRewardsBean item) {
        if (dialog == null){
            dialog = new RewardDetailsDialog(this);
        }
        // The listener is replaced on every open so that the claim uses the current item, not the
        // item from the first click.
        dialog.setOnClick(new RewardDetailsDialog.OnClickListener() {
            @Override
            public void receive() {
                appPresenter.chooseTheirOwnPriceReceive(RefuelPaySuccessActivity.this,item.foreignKey , item.prizePoolType, mConfig.getSelectStationId(), mConfig.getTuyouUserId(),payResultBean.getOrderNo(),item.ruleSectionId,17);
            }
        });
        dialog.show();
        dialog.setData(item);
    }

    /**
     * Called only with a non-null bean. The summary line gets the success suffix only for status
     * 1; e.g. gun 5 and a total of 200 give "5号枪 200元" plus the suffix.
     */
    private void setDataToView(OrderDetailsBean orderDetailsBean) {
        mTvOilStation.setText(orderDetailsBean.getStationName());
        if (orderDetailsBean.getOrderStatus() == 1) {//支付成功
            mTvOrderInfor.setText(orderDetailsBean.getBatchNo() + "号枪 " + orderDetailsBean.getProductAmountTotal() + "元 已支付成功！");
        } else {
            mTvOrderInfor.setText(orderDetailsBean.getBatchNo() + "号枪 " + orderDetailsBean.getProductAmountTotal() + "元");
        }
        orderDetailsBean.getStationId();
        // The voucher entry is hidden every time details load.
        welfareVoucher.setVisibility(View.GONE);
        mTvDiscountMoney.setText(DoubleUtil.round2(orderDetailsBean.getDiscountAmount(),2));
        mTvPayMoney.setText(orderDetailsBean.getOrderAmount() + "");
        if (payResultBean.getFreeType() == 1 && payResultBean.getPayId()==14) { //随机免单
            rlFreeCharge.setVisibility(View.VISIBLE);
            mTvFreeCharge.setText(orderDetailsBean.getDiscountAmount() + "");
        } else {
            rlFreeCharge.setVisibility(View.GONE);
            mTvFreeCharge.setText("");
        }
        mTvPayWays.setText(orderDetailsBean.getPayName());
        mTvMemberBalance.setText(orderDetailsBean.getBalance() + "");

        // The gift-card row is only switched on for a non-zero getColumn28; for 0 the layout's
        // default visibility stays.
        if (orderDetailsBean.getColumn28() != 0){
            rlGiftCardAount.setVisibility(View.VISIBLE);
            mTvGiftCardMoney.setText(orderDetailsBean.getColumn28() + "");
        }
        // Prefers the order's pay time and falls back to the intent bean's when that is null or
        // empty.
        if (orderDetailsBean.getPayTime() != null && !"".equals(orderDetailsBean.getPayTime())) {
            mTvPayTime.setText(orderDetailsBean.getPayTime() + "             " + orderDetailsBean.getPayTime());
        }else {
            mTvPayTime.setText(payResultBean.getPayTime() + "             " + payResultBean.getPayTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welfare_voucher:
                Intent intent = new Intent(this, ExclusiveBenefitsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //随机免单弹窗
    private void showRandomFreeDialog() {
        new RandomFreeChargeDialog(this).show();
    }

    @Override
    protected RefuelPayResultPresenter createPresenter() {
        return new RefuelPayResultPresenter();
    }

    @Override
    public void getOrderDetailsSuccess(OrderDetailsBean detailsBean) {
        if (detailsBean != null) {
            setDataToView(detailsBean);
            // Statuses 1 and 2 are final. Any other value shows the waiting text and schedules
            // another request, so a pending order keeps polling.
            if (detailsBean.getOrderStatus() == 1) {
                //支付成功
                mOrderPayResultInfo.setText("支付成功");
            } else if (detailsBean.getOrderStatus() == 2) {
                mOrderPayResultInfo.setText("此笔订单已作废！如需支付请重新下单。");
            } else {
                mOrderPayResultInfo.setText("支付结果获取中...");
                againRequestPayResult();
            }
        } else {
            ToastUitl.showShort("服务器返回数据异常！");
        }
    }

    @Override
    public void getOrderDetailsFail(String msg) {
        ToastUitl.showShort(msg);
    }

    private Disposable disposable;

    private void againRequestPayResult() {
        // intervalRange(0, 3, 3, 1, SECONDS) emits 0, 1, 2 at 3, 4 and 5 seconds after
        // subscribing, so the label counts 3s, 2s, 1s; completion then fires the next detail
        // request. Each new loop overwrites disposable, and the previous loop has already
        // completed by then.
        disposable = Flowable.intervalRange(0, 3, 3, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This runs on the main thread because of the preceding observeOn, so the
                        // TextView update happens there.
                        mOrderPayResultInfo.setText("正在获取支付结果..." + (3 - aLong) + "s");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        /**
                         * rxjava倒计时
                         * 时间结束还没有收到支付结果，就再获取一次结果
                         */
                        appPresenter.requestOrderDetialsTask(payResultBean.getOrderNo(), RefuelPaySuccessActivity.this);
                    }
                }).subscribe();
    }

    @Override
    public void getAwardSuccess(List<ConsumptionRewardsBean> beans) {
        // A null or empty list hides the section; otherwise the label shows the count, e.g. 2
        // items give "2选1". The adapter receives the list either way.
        if (beans==null||beans.size()==0){
            llAward.setVisibility(View.GONE);
        }else
        {
            llAward.setVisibility(View.VISIBLE);
            selectType.setText(beans.size()+"选1");
        }
        adapter.setNewData(beans);
    }

    @Override
    public void getAwardFailed(String msg) {

        // Hides the section, then toasts the message unless it is empty or contains the "已领取"
        // substring.
        llAward.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg) &&!msg.contains("已领取")){
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void getReceiveSuccess() {
        // Hides the list instead of reloading, so a later getRewardData call is allowed to request
        // it again.
        llAward.setVisibility(View.GONE);
        ToastUitl.showShort("领取成功");
    }

    @Override
    public void getReceiveFailed(String msg) {
        // Any non-empty failure message is shown, including the already-claimed kind that
        // getAwardFailed keeps silent.
        if (!TextUtils.isEmpty(msg)){
            ToastUitl.showShort(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its completion cannot request details after the screen is
        // gone. The field is null if no pending status was ever seen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
