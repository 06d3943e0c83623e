/*
 * Shows the review state of one vehicle certification, which arrives in the intent as a
 * serializable CarCertResult. initData reads that result, draws it through setData, and then posts
 * bus message 25, which makes an open CarCertListActivity finish. setData shows one of three
 * panels according to getCertifiedStatus and relabels the single btn_reauth. onClick reads the
 * same status to decide whether the button opens the equity screen or the certification list. The
 * presenter callback getCarCertResultSuccess replaces the stored result and redraws it.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.persenter.CarCertResultPresenter;
import cn.elrodex.walker.ui.home.view.ICarCertResultView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

public class CarCertResultActivity extends BaseMVPActivity<ICarCertResultView, CarCertResultPresenter> implements ICarCertResultView, View.OnClickListener {

    private TitleView titleView;

    /**
     * Shared by setData and onClick. It is first set from the intent extra and is replaced by
     * getCarCertResultSuccess, even when that callback receives null.
     */
    private CarCertResult carCertResult;

    private LinearLayout layout_open_succ;
    private LinearLayout layout_open_failure;
    private LinearLayout layout_open_query;
    private TextView tv_reason;
    private TextView tv_in_review;
    private TextView tv_succ;
    private Button btn_reauth;

    /**
     * These codes are compared with getCertifiedStatus. For any other value setData changes
     * nothing, leaving the layout's own visibility, and the button's click does nothing.
     */
    public static final int OPEN_STATE_QUERY    = 2;

    public static final int OPEN_STATE_SUCC     = 3;

    public static final int OPEN_STATE_FAILURE  = 4;

    public static void openActivity(Context context, CarCertResult result) {
        Intent intent = new Intent(context, CarCertResultActivity.class);
        // The key "carCertResult" must match the one read with getSerializableExtra in initData.
        intent.putExtra("carCertResult",result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcert_result);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        titleView = new TitleView(this, "车辆认证").showBackButton();
        titleView.setBgColor(getResources().getColor(R.color.white));

        layout_open_succ = (LinearLayout) findViewById(R.id.layout_open_succ);
        layout_open_failure = (LinearLayout) findViewById(R.id.layout_open_failure);
        layout_open_query = (LinearLayout) findViewById(R.id.layout_open_query);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_in_review = (TextView) findViewById(R.id.tv_in_review);
        tv_succ = (TextView) findViewById(R.id.tv_succ);
        btn_reauth = (Button) findViewById(R.id.btn_reauth);
        // One button serves both the success and failure states. onClick tells them apart by
        // status rather than by label.
        btn_reauth.setOnClickListener(this);
    }


    private void initData() {
        carCertResult = (CarCertResult)getIntent().getSerializableExtra("carCertResult");
        setData();
        sendRefreshCarCertMessage();
    }

    /***
     * 查询认证结果后，发送刷新车辆认证消息
     */
    private void sendRefreshCarCertMessage() {
        // Type 25 is the message CarCertListActivity listens for to finish itself. This closes the
        // list screen behind the result screen, so back skips it.
        RxBus.getInstance().post(new RxBusMessage(25));
    }

    private void setData() {
        // Example: status 4 shows the failure panel. It appends getExamineFailReason after the
        // fixed sentence and labels the button 重新认证, and a click then reopens the list.
        switch (carCertResult.getCertifiedStatus()){
            case OPEN_STATE_QUERY :
                layout_open_query.setVisibility(View.VISIBLE);
                layout_open_succ.setVisibility(View.GONE);
                layout_open_failure.setVisibility(View.GONE);
                tv_in_review.setText("您提交的“" + carCertResult.getCertifiedName() + "”认证资料已提交油站人员正在抓紧审核，请稍后！");
                // The button is hidden while in review, so onClick's status switch can only be
                // reached in states 3 and 4.
                btn_reauth.setVisibility(View.GONE);
                break;
            case OPEN_STATE_SUCC :

                layout_open_query.setVisibility(View.GONE);
                layout_open_succ.setVisibility(View.VISIBLE);
                layout_open_failure.setVisibility(View.GONE);
                tv_succ.setText("恭喜，您提交的“" + carCertResult.getCertifiedName() + "”认证资料已审核成功");
                btn_reauth.setText("查看认证权益");
                btn_reauth.setVisibility(View.VISIBLE);
                break;
            case OPEN_STATE_FAILURE:
                layout_open_query.setVisibility(View.GONE);
                layout_open_succ.setVisibility(View.GONE);
                layout_open_failure.setVisibility(View.VISIBLE);
                tv_reason.setText("很遗憾，您提交的“" + carCertResult.getCertifiedName() + "”认证资料审核未通过，" + carCertResult.getExamineFailReason());
                btn_reauth.setText("重新认证");
                btn_reauth.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reauth:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Each branch starts the next screen and then finishes this one, so back does not
                // return to a stale result.
                switch (carCertResult.getCertifiedStatus()){
                    case OPEN_STATE_SUCC :
                        // 查看认证权益
                        CarCertEquityActivity.openActivity(CarCertResultActivity.this,carCertResult.getCertifiedConfigId());
                        CarCertResultActivity.this.finish();
                        break;
                    case OPEN_STATE_FAILURE:
                        // A failed review sends the user back to the certification list to choose
                        // a type and submit again.
                        CarCertListActivity.openActivity(CarCertResultActivity.this);
                        CarCertResultActivity.this.finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected CarCertResultPresenter createPresenter() {
        return new CarCertResultPresenter();
    }

    @Override
    public void getCarCertResultSuccess(CarCertResult carCertResult) {
        // The field is assigned before the null check, so a null response also overwrites the
        // stored result, while only the toast is shown.
        this.carCertResult = carCertResult;
        if (carCertResult != null){
            setData();
        } else{
            ToastUitl.showShort("后台返回数据错误！");
        }
    }

    @Override
    public void getCarCertResultFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
