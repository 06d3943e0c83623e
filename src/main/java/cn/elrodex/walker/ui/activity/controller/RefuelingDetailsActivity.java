/*
 * Shows the details of one refueling activity chosen by its numeric id. jump2Me puts the id into
 * the intent, and onCreate binds the views and the prize list before asking RechargePresenter for
 * the details. The presenter answers through the IRechargeView callbacks: success fills the text
 * views and hands the prize list to OptionalAdapter. Tapping a prize in the adapter requests that
 * prize's data, and its success callback opens a RewardDetailsDialog that is kept for later taps.
 * Either failure callback only shows a toast, and only when the message is non-empty.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.activity.adapter.OptionalAdapter;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;
import cn.elrodex.walker.ui.activity.presenter.RechargePresenter;
import cn.elrodex.walker.ui.activity.view.IRechargeView;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.utils.ToastUitl;

/**
 * 加油看详情—活动详情
 */

public class RefuelingDetailsActivity extends BaseMVPActivity<IRechargeView, RechargePresenter> implements IRechargeView {
    /**
     * Extra key shared by jump2Me and initView; the id is stored as an int, so it has to be read
     * back with getIntExtra.
     */
    private static final String DATA_KEY = "data.key";
    private TextView eventDate;
    private TextView activityName;
    private TextView promotionPeriod;
    private TextView membershipLevel;
    private TextView participateInOil;
    private TextView participatingSite;
    private TextView paymentMethod;
    private TextView timesPerDay;
    private TextView maximumTimes;
    private RecyclerView rvPrize;
    private int activityId;  //活动Id
    private OptionalAdapter adapter;
    /**
     * Created on the first prize-detail result and reused for every later one.
     */
    private RewardDetailsDialog dialog;


    public static void jump2Me(Context from, int activityId) {
        Intent intent = new Intent(from, RefuelingDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        from.startActivity(intent);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refueling_details);
        // initView must run before initData, because it reads activityId from the intent and
        // creates the adapter that the presenter's callbacks later fill.
        initView();
        initData();
    }

    private void initView() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent to the presenter as
        // the text "0".
        activityId = getIntent().getIntExtra(DATA_KEY, 0);
        eventDate = findViewById(R.id.event_date);  //活动时间
        activityName = findViewById(R.id.activit_name);  //加油券活动名称
        promotionPeriod = findViewById(R.id.promotion_period);  //活动时间段
        membershipLevel = findViewById(R.id.membership_level);  //会员等级
        participateInOil = findViewById(R.id.participate_in_oil);  //参与油品
        participatingSite = findViewById(R.id.participating_site); //参与网点
        paymentMethod = findViewById(R.id.payment_method);  //支付方式
        timesPerDay = findViewById(R.id.times_per_day);  //每日次数
        maximumTimes = findViewById(R.id.maximum_times);  //最高次数
        rvPrize = findViewById(R.id.rv_prize);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
    }

    /**
     * The int id is sent as text, so 42 becomes "42"; the answer arrives in getEventDetailsSuccess
     * or getEventDetailsFailed.
     */
    private void initData() {
        //活动详情接口
        appPresenter.eventDetails(RefuelingDetailsActivity.this, String.valueOf(activityId));
    }

    private void initAdapter() {
        rvPrize.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionalAdapter();
        rvPrize.setAdapter(adapter);
        // The adapter reports the tapped prize's id and type, and the presenter's answer comes
        // back through getPrizeInformationSuccess or getPrizeInformationFailed.
        adapter.setOnClick(new OptionalAdapter.OnClickListener() {
            @Override
            public void OnClick(String id, int type) {
                //获得某个已领取赠礼活动某个赠礼的信息
                appPresenter.chooseTheirOwnActivityPriceData(RefuelingDetailsActivity.this, id, type);
            }
        });
    }

    private void dataLoading(EventDetailsBean eventDetailsBean) {
        // intValue drops the fraction, so a condition of 2.9 reaches the adapter as 2.
        adapter.setPresentCondition(new Double(eventDetailsBean.presentCondition).intValue());
        // Date text and attend-rule text are joined with no separator between them.
        eventDate.setText(eventDetailsBean.getActivityTime() + eventDetailsBean.getAactivityAttendRuleStr()); //活动时间
        promotionPeriod.setText(eventDetailsBean.getActivityTimeStr()); //活动时间段
        membershipLevel.setText(eventDetailsBean.getActivityAttendGradeStr());  //会员等级
        participatingSite.setText(eventDetailsBean.stationNames);  //参与网点
        participateInOil.setText(eventDetailsBean.getActivityAttendOilDTOStr());  //参与油品
        paymentMethod.setText(eventDetailsBean.getPayName());  //支付方式
        activityName.setText(eventDetailsBean.activityName); //加油券活动名称
        // The unit 次 is appended to each count, so 3 is shown as "3次".
        maximumTimes.setText(eventDetailsBean.activityPartakeMaxCount + "次");  //最高次数
        timesPerDay.setText(eventDetailsBean.userPartakeMaxCount + "次");  //每日次数
        // Replaces the adapter's prize rows with this activity's list.
        adapter.setNewData(eventDetailsBean.activityRelatedPrizeList);  //奖品列表
    }

    @Override
    public void getEventDetailsSuccess(EventDetailsBean eventDetailsBean) {
        dataLoading(eventDetailsBean);
    }

    @Override
    public void getEventDetailsFailed(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUitl.showShort(message);
    }

    @Override
    public void getPrizeInformationSuccess(ConsumptionRewardsBean bean) {
        detailsDialog(bean);
    }

    @Override
    public void getPrizeInformationFailed(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUitl.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 赠礼活动 详情Dialog
     */
    private void detailsDialog(ConsumptionRewardsBean bean) {
        // A single dialog instance is reused across taps, so each new result overwrites the data
        // shown by the previous one.
        if (dialog == null) {
            dialog = new RewardDetailsDialog(this);
        }
        dialog.show();
        dialog.setData(bean, false);
    }
}
