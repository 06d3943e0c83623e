/*
 * Shows the result screen after a mall purchase, using the MallProductDetailBean that jump2Me puts
 * into the intent. initData picks the title, points line and button labels from the bean's
 * productType and mallType. The two buttons then open the payment code screen, the coupon list or
 * the gift record list, and close this screen. Other methods fetch order details through the
 * presenter. When the returned status is neither 1 nor 2, they count down and request again, and
 * they show reward and random-free dialogs.
 */
package cn.elrodex.walker.ui.mall.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.model.PayResultBean;
import cn.elrodex.walker.ui.gas.adapter.RefuelPaySuccessAwardAdapter;
import cn.elrodex.walker.ui.gas.controller.AttendActivityFragment;
import cn.elrodex.walker.ui.gas.controller.RandomFreeChargeDialog;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.mall.presenter.MallPaySuccessPresenter;
import cn.elrodex.walker.ui.mall.view.IMallPaySuccessView;
import cn.elrodex.walker.ui.my.controller.CouponsActivity;
import cn.elrodex.walker.ui.my.controller.GiftRecordActivity;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Function:商城支付完成
 */
public class MallPaySuccessActivity extends BaseMVPActivity<IMallPaySuccessView, MallPaySuccessPresenter> implements IMallPaySuccessView {

    /**
     * Extras key used by jump2Me to store the bean and by initData to read it back.
     */
    private static final String DATA_KEY = "data.key";

    protected Config mConfig;
    MallProductDetailBean mOrderBean;

    /**
     * The bean travels as a Serializable in a Bundle.
     */
    public static void jump2Me(Activity activity, MallProductDetailBean bean) {
        Intent intent = new Intent(activity, MallPaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private TextView tvPayAmount; //支付金额文本
    private TextView tvPayInfor; //支付信息再次显示
    private TextView tvPayIntegral; // 支付积分
    private Button btnOtherOperate; // 其他操作
    private Button btnImmediateUse; // 立即使用
    private RecyclerView rvAward; // 获得奖励列表

    private AttendActivityFragment framgentActivity; //活动集合
    private PayResultBean payResultBean;
    private RewardDetailsDialog dialog;
    private RefuelPaySuccessAwardAdapter adapter;
    private Disposable disposable;


    @Override
    protected MallPaySuccessPresenter createPresenter() {
        return new MallPaySuccessPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_pay_success);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_mall_pay_result", "支付结果");
    }

    /**
     * 初始化View
     */
    private void initView() {
        new TitleView(this, "支付结果")
                .showBackButton()
                .setBgColor(getResources().getColor(R.color.c_ffffff));

        tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        tvPayInfor = (TextView) findViewById(R.id.tv_other_infor); //支付其他信息
        tvPayIntegral = (TextView) findViewById(R.id.tv_pay_integral); //支付积分
        btnOtherOperate = (Button) findViewById(R.id.btn_other_operate);
        btnImmediateUse = (Button) findViewById(R.id.btn_immediate_use);
        rvAward = (RecyclerView) findViewById(R.id.rv_award);

    }

    /**
     * The bean read here is the one stored under DATA_KEY by jump2Me. Its fields are used right
     * away, so the extras must hold it whenever a bundle is present.
     */
    private void initData() {
        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tvPayInfor.setVisibility(View.VISIBLE);
            mOrderBean = (MallProductDetailBean) bundle.getSerializable(DATA_KEY);
            // productType 1 means a coupon: the second button links to the coupon list. Any other
            // value is handled as a physical item, which relabels both buttons and hides the extra
            // info line.
            if (mOrderBean.getProductType() == 1) {
                btnOtherOperate.setText("查看我的优惠券");
            } else {
                btnOtherOperate.setText("查看未领取实物");
                btnImmediateUse.setText("立即领取");
                tvPayInfor.setVisibility(View.GONE);
            }
            // mallType 1 shows only a points deduction, 2 shows the cash amount, and 3 shows cash
            // plus points. Any other value matches no case and leaves the layout's default text.
            switch (mOrderBean.getMallType()) {
                case 1:
                    tvPayIntegral.setVisibility(View.VISIBLE);
                    tvPayIntegral.setText("-"+mOrderBean.getConsumIntegral()+"积分");
                    tvPayAmount.setText("恭喜！兑换成功");
                    break;
                case 2:
                    tvPayAmount.setText("恭喜！成功支付" + mOrderBean.getOrderAmount() + "元！");
                    break;
                case 3:
                    tvPayAmount.setText("恭喜！成功支付" + mOrderBean.getOrderAmount() + "元，" +
                            mOrderBean.getConsumIntegral()+"积分！");
                    break;
            }
        }

        //立即使用
        btnImmediateUse.setOnClickListener(view -> {
            // Finishing after the start removes this result screen from the back stack.
            startActivity(PaymentCodeActivity.getInstance(this));
            finish();
        });

        // Does nothing when the screen was opened without extras. Otherwise productType 1 opens
        // coupons and any other value opens the gift record, both with the enterprise id and user
        // id from the config.
        btnOtherOperate.setOnClickListener(view -> {
            if (mOrderBean != null) {
                if (mOrderBean.getProductType() == 1) {
                    CouponsActivity.openActivity(this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    finish();
                } else {
                    GiftRecordActivity.openActivity(this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    finish();
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void initDatas() {
        // Reads a PayResultBean from the "data.key" extra. It requests order details for its order
        // number, sets up the embedded activity fragment with type 2 for the same order, and shows
        // the random-free dialog only when freeType is 1 and payId is 14.
        payResultBean = (PayResultBean) getIntent().getExtras().getSerializable("data.key");
        appPresenter.requestOrderDetialsTask(payResultBean.getOrderNo(), this);

        framgentActivity = (AttendActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_attend_activity);
        framgentActivity.setAttendActivityType(2);
        framgentActivity.startLoadData(payResultBean.getOrderNo());

        if (payResultBean.getFreeType() == 1 && payResultBean.getPayId() == 14) {
            showRandomFreeDialog();
        }
    }

    private void initAdapter() {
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

    /**
     * 详情对话框
     */
    private void detailsDialog(ConsumptionRewardsBean item) {
        // The dialog is built once and reused. Each later item click only shows it again and
        // replaces its data.
        if (dialog == null) {
            dialog = new RewardDetailsDialog(this);
            dialog.setOnClick(new RewardDetailsDialog.OnClickListener() {
                @Override
                public void receive() {
                }
            });
        }
        dialog.show();
        dialog.setData(item);
    }


    private void showRandomFreeDialog() {
        new RandomFreeChargeDialog(this).show();
    }


    @SuppressLint("CheckResult")
    private void againRequestPayResult() {
        // Emits 0, 1 and 2 on the io scheduler: the first after a 3 s delay, then one per second,
        // ending about 5 s after subscribing. On completion, the order-details request runs again
        // on the main thread. Each call replaces the stored disposable.
        disposable = Flowable.intervalRange(0, 3, 3, 1, TimeUnit.SECONDS) //倒计时
                .subscribeOn(Schedulers.io())//生产事件在io
                .observeOn(AndroidSchedulers.mainThread())//消费事件在UI线程
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        appPresenter.requestOrderDetialsTask(payResultBean.getOrderNo(), MallPaySuccessActivity.this);
                    }
                })
                .subscribe();

    }

    @Override
    public void getOrderDetailsSuccess(OrderDetailsBean data) {
        if (data != null) {
            // Statuses 1 and 2 stop the checks. Any other status starts another countdown, so the
            // request repeats about every 5 s until the status becomes 1 or 2 or a request fails.
            if (data.getOrderStatus() != 1 && data.getOrderStatus() != 2) {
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
}
