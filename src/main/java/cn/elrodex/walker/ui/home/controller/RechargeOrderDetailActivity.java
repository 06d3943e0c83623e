/*
 * Shows the details of one recharge order, filled in one of two ways depending on the launch
 * intent. When an order number is passed, the presenter is asked for the recharge result and for
 * the reward list, and the matching view callbacks fill the rows and the reward list. When a
 * notification bean is passed instead, its fields fill the rows directly and no request is made.
 * Views are looked up in initView before initData runs, because both fill paths write to them.
 * Tapping a reward opens a dialog whose confirm button asks the presenter to claim that reward for
 * the same order number.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CardBalanceData;
import cn.elrodex.walker.ui.gas.adapter.RefuelPaySuccessAwardAdapter;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.main.model.NoticeMessage;
import cn.elrodex.walker.ui.pay.persenter.CardBalancePresenter;
import cn.elrodex.walker.ui.pay.view.ICardBalanceView;
import cn.elrodex.walker.utils.BigDecimalUtils;
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

public class RechargeOrderDetailActivity extends BaseMVPActivity<ICardBalanceView, CardBalancePresenter> implements ICardBalanceView {

    //充值站
    private TextView tv_recharge_station_name;
    //充值订单状态
    private TextView tv_order_status;
    //充值支付时间
    private TextView tv_order_pay_time;
    //充值前金额
    private TextView tv_recharge_before_balance;
    //充值金额
    private TextView tv_recharge_money;
    //赠送金额
    private TextView tv_give_money;
    //赠送积分
    private TextView tv_give_integral;
    //充值后余额
    private TextView tv_recharge_after_money;
    //支付方式
    private TextView tv_pay_way;
    //激励金额兑换
    private TextView tv_incentive_exchange;
    /**
     * Row for the gift amount, hidden by either fill path when the gift rounds to zero; nothing
     * here makes it visible again.
     */
    private LinearLayout layout_give_money;
    private LinearLayout layout_incentives;
    /**
     * Order number taken from the intent; it stays null when the screen was opened from a
     * notification.
     */
    private String rechargeNo;

    private RecyclerView rvAward;
    private LinearLayout llAward;
    private TextView selectType;
    /**
     * Created on the first reward tap and reused for later taps.
     */
    private RewardDetailsDialog dialog;
    private RefuelPaySuccessAwardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must finish before
        // initData, since the data paths write straight into those views.
        setContentView(R.layout.activity_oilcard_recharge_order_detail);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge_detail", "充值订单详情");
    }

    public void initView() {
        new TitleView(this, "充值订单详情")
                .showBackButton().setBgColor(getResources().getColor(R.color.white, null));
        selectType = findViewById(R.id.select_type);
        rvAward = findViewById(R.id.rv_award);
        llAward = findViewById(R.id.ll_award);

        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_pay_time = (TextView) findViewById(R.id.tv_order_pay_time);
        tv_recharge_station_name = (TextView) findViewById(R.id.tv_recharge_station_name);

        tv_recharge_before_balance = (TextView) findViewById(R.id.tv_recharge_before_balance);
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        tv_give_money = (TextView) findViewById(R.id.tv_give_money);
        tv_recharge_after_money = (TextView) findViewById(R.id.tv_recharge_after_money);
        tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
        tv_give_integral = (TextView) findViewById(R.id.tv_give_integral);
        layout_give_money = (LinearLayout) findViewById(R.id.layout_give_money);
        layout_incentives = (LinearLayout) findViewById(R.id.layout_incentives);
        tv_incentive_exchange = (TextView) findViewById(R.id.tv_incentive_exchange);


        // Needs rvAward, so it runs after the lookups above.
        initAdapter();
    }

    /**
     * Opens the request-driven path: initData sees the "orderNo" extra and asks the presenter for
     * the order.
     */
    public static void openActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, RechargeOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Opens the notification path. The extra keys must match the ones initData reads, and no
     * "orderNo" is set, so initData falls through to the bean.
     */
    public static void openActivity(Context context, NoticeMessage.ExtendFildBean bean,String createTime) {
        Intent intent = new Intent(context, RechargeOrderDetailActivity.class);
        intent.putExtra("extendFildBean", bean);
        intent.putExtra("createTime",createTime);
        context.startActivity(intent);
    }

    public void initData() {
        // An order number takes priority. If it is present, any notification bean in the intent is
        // ignored.
        rechargeNo = getIntent().getStringExtra("orderNo");
        if (rechargeNo != null) {
            getRechargeResult();
        } else {
            // If neither extra was supplied the bean is null, and initRechargeResultData then
            // leaves every view as the layout defines it.
            NoticeMessage.ExtendFildBean extendFildBean = (NoticeMessage.ExtendFildBean) getIntent().getSerializableExtra("extendFildBean");
            String createTime = getIntent().getStringExtra("createTime");
            initRechargeResultData(extendFildBean,createTime);
        }
    }

    /**
     * 获得充值结果信息
     */
    private void getRechargeResult() {
        // Two independent requests. The order result returns through getRechargeResultSuccess or
        // getRechargeResultFailed, and the reward list through getAwardSuccess or getAwardFailed,
        // in whatever order they arrive. The same constant 18 is also passed when claiming in
        // detailsDialog.
        appPresenter.getRechargeResult(this, mConfig.getEnterpriseId(), rechargeNo);
        appPresenter.chooseTheirOwnPriceData(this, rechargeNo,18);
    }

    @Override
    protected CardBalancePresenter createPresenter() {
        return new CardBalancePresenter(this);
    }

    @Override
    public void onBalanceListSuccess(CardBalanceData mDtas) {

    }

    @Override
    public void onError(int code, String string) {

    }

    @Override
    public void getRechargeResultSuccess(RechargeResult rechargeResult) {
        // A null result only raises a toast and leaves the rows untouched.
        if (rechargeResult == null) {
            ToastUitl.showShort("服务器返回数据异常！");
            return;
        }

        // Status 1 shows completed and 2 shows voided; every other value, including unknown ones,
        // shows as still recharging.
        if (rechargeResult != null && rechargeResult.getStatus() == 1) {//充值完成
            tv_order_status.setText("已完成");
        } else if (rechargeResult != null && rechargeResult.getStatus() == 2) {
            tv_order_status.setText("订单作废");
        } else {
            tv_order_status.setText("充值中");
        }
        tv_recharge_station_name.setText(rechargeResult.getStationName());

        // Concatenating with "" turns the value into a String, so setText shows it as text.
        tv_recharge_before_balance.setText("" + rechargeResult.getBeforeRecharge());



        tv_recharge_money.setText("" + rechargeResult.getRechargeAmount());
        // The gift is rounded to two places by the helper. When that gives 0 the row is hidden,
        // but its text is still set below.
        double junk =  BigDecimalUtils.round2(rechargeResult.getGiveAmount(),2);
        if(junk==0){
            layout_give_money.setVisibility(View.GONE);
        }
        tv_give_money.setText("" + rechargeResult.getGiveAmount());

        StringBuilder recharge_after_stringBuilder = new StringBuilder();
        // A null or empty balance leaves the after-recharge field blank instead of showing "null".
        if (rechargeResult.getBalance() == null || rechargeResult.getBalance().equals("")) {
            recharge_after_stringBuilder.append("");
        }else {
            recharge_after_stringBuilder.append(rechargeResult.getBalance());
        }
        tv_recharge_after_money.setText("" + recharge_after_stringBuilder);


        tv_pay_way.setText(rechargeResult.getPayName());

        tv_give_integral.setText(rechargeResult.getIntegralNum());

        // With no creation time from the server, the device's current time is shown in the given
        // pattern.
        if (rechargeResult.getCreatedTime() == null || "".equals(rechargeResult.getCreatedTime())) {
            tv_order_pay_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_order_pay_time.setText(rechargeResult.getCreatedTime());
        }

        // A positive incentive shows its value. An unfinished order with no incentive shows "-",
        // and a completed one hides the row. Text that is not a number counts as no incentive.
        if (rechargeResult.getIncentiveFund() != null && parseIncentiveFund(rechargeResult.getIncentiveFund()) > 0) {
            layout_incentives.setVisibility(View.VISIBLE);
            tv_incentive_exchange.setText(rechargeResult.getIncentiveFund());
        } else if (rechargeResult.getStatus() != 1) {
            layout_incentives.setVisibility(View.VISIBLE);
            tv_incentive_exchange.setText("-");
        } else {
            layout_incentives.setVisibility(View.GONE);
        }

    }

    /**
     * Double.parseDouble trims surrounding whitespace, so " 3 " gives 3.0, while "abc" gives 0. A
     * null argument would throw NullPointerException, which is not caught here, so the caller
     * checks for null first.
     */
    private static double parseIncentiveFund(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 根据消息通知附带的数据初始化订单详情
     */
    public void initRechargeResultData(NoticeMessage.ExtendFildBean extendFildBean,String createTime) {
        // The notification path always shows the order as completed. It never touches the
        // incentive row or the reward list.
        if (extendFildBean != null) {
            tv_order_status.setText("已完成");
            tv_recharge_station_name.setText(extendFildBean.getStationName());

            tv_recharge_before_balance.setText("" + extendFildBean.getBeforeAmount());
            tv_recharge_money.setText("" + extendFildBean.getRechargeAmount());
            double junk =  BigDecimalUtils.round2(extendFildBean.getGifAmount(),2);
            if(junk==0){
                layout_give_money.setVisibility(View.GONE);
            }
            tv_give_money.setText("" + extendFildBean.getGifAmount());
            tv_recharge_after_money.setText("" + extendFildBean.getAfterAmount());
            tv_pay_way.setText(extendFildBean.getPayName());
            // On this path the points row always reads "0".
            tv_give_integral.setText("0");
            if (createTime == null || "".equals(createTime)) {
                tv_order_pay_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            } else {
                tv_order_pay_time.setText(createTime);
            }
        }
    }

    //优惠奖励
    private void initAdapter() {
        // Vertical list of rewards. Its items are supplied later by getAwardSuccess.
        rvAward.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefuelPaySuccessAwardAdapter(this);
        rvAward.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> detailsDialog(item));
    }

    private void detailsDialog(ConsumptionRewardsBean item) {
        // One dialog is reused, but its click handler is replaced on every tap, so confirming
        // claims the item tapped last.
        if (dialog == null) {
            dialog = new RewardDetailsDialog(this);
        }
        dialog.setOnClick(()-> appPresenter.chooseTheirOwnPriceReceive(this,
                item.foreignKey, item.prizePoolType,
                mConfig.getSelectStationId(), mConfig.getTuyouUserId(),
                rechargeNo, item.ruleSectionId, 18));
        dialog.show();
        // Data is handed over only after show().
        dialog.setData(item);
    }

    @Override
    public void getRechargeResultFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getAwardSuccess(List<ConsumptionRewardsBean> beans) {
        // A null or empty list hides the reward section. Otherwise the label counts the choices,
        // so 3 rewards give "3选1". The adapter receives the list in both cases.
        if (beans == null || beans.size() == 0) {
            llAward.setVisibility(View.GONE);
        } else {
            llAward.setVisibility(View.VISIBLE);
            selectType.setText(beans.size() + "选1");
        }
        adapter.setNewData(beans);
    }

    @Override
    public void getAwardFailed(String msg) {
        llAward.setVisibility(View.GONE);
        // A failure always hides the section. A toast appears only for a non-empty message that
        // does not contain "已领取", so an already-claimed reward fails silently.
        if (!TextUtils.isEmpty(msg) && !msg.contains("已领取")) {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void getReceiveSuccess() {
        ToastUitl.showShort("领取成功");
        // After a successful claim the whole reward section is hidden, so no second reward can be
        // picked.
        llAward.setVisibility(View.GONE);
    }

    @Override
    public void getReceiveFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }
}
