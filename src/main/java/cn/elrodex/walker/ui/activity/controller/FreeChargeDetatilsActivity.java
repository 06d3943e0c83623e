/*
 * Detail screen for a free-charge activity. It is started with an activity id through jump2Me.
 * onCreate binds the views, sets up the rule list with its adapter, and then asks the presenter
 * for the details. When the details arrive, they fill the labels and, if prizes are present,
 * replace the adapter's list. A failure only shows a toast.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.model.CouponInforBean;
import cn.elrodex.walker.ui.activity.adapter.FreeChargeAdapter;
import cn.elrodex.walker.ui.activity.presenter.ActivityDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.IActivityDetailsView;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.List;

/**
 * Implements the same view callbacks as the first-recharge screen and uses the same presenter
 * type, but lays the prizes out in its own RecyclerView.
 */
public class FreeChargeDetatilsActivity extends BaseMVPActivity<IActivityDetailsView, ActivityDetailsPresenter> implements IActivityDetailsView {

    private static final String DATA_KEY = "data.key";

    private TextView mTvActivityName;
    private TextView mTvActivityDate;
    private TextView mmTvActivityTimeRange;
    private TextView mTvMemberLevel;
    private TextView mTvOilProductTypeNames;
    private TextView mTvActivityStationNames;
    private TextView mTvPayWays;
    private TextView mTvEveryoneTimes;
    private TextView mTvEveryoneMaxTimes;
    /**
     * Created in initData before the request is sent, so setCouponToRv always has an adapter to
     * fill.
     */
    private FreeChargeAdapter mAdapter;
    private AppCompatImageView ivHot;
    private RecyclerView rvRule;

    public static void jump2Me(Context context, int id) {
        Intent intent = new Intent(context, FreeChargeDetatilsActivity.class);
        intent.putExtra(DATA_KEY, id);
        context.startActivity(intent);
    }


    @Override
    protected ActivityDetailsPresenter createPresenter() {
        return new ActivityDetailsPresenter();
    }

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean bean) {
        setDataToView(bean);
    }

    @Override
    public void getActivityDetialsFailed(String msg) {
        ToastUitl.showShort(msg);

    }

    /**
     * The attend rule must be non-null, because its date text and time range are read with no
     * check.
     */
    private void setDataToView(ActivityDetialsBean bean) {
        if (bean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }
        mTvActivityName.setText(bean.getActivityName());
        mTvActivityStationNames.setText(bean.getStationNames());
        mTvMemberLevel.setText(bean.getGradeNames());
        ActivityDetialsBean.ActivityAttendRule attendRule = bean.getActivityAttendRule();
        // The activity time and the rule's date text are joined with no separator.
        mTvActivityDate.setText(bean.getActivityTime() + attendRule.getActivityData());
        mmTvActivityTimeRange.setText(attendRule.getActivityDataRange());
        mTvOilProductTypeNames.setText(bean.getOilsName());
        mTvPayWays.setText(bean.getPayName());
        // Each count gets the "次" suffix. For example, 3 is shown as "3次".
        mTvEveryoneTimes.setText(bean.getUserPartakeMaxCount() + "次");
        mTvEveryoneMaxTimes.setText(bean.getActivityPartakeMaxCount() + "次");
        // A null or empty prize list leaves the adapter with whatever it already holds.
        if (bean.getActivityRelatedPrizeList() != null && bean.getActivityRelatedPrizeList().size() > 0) {
            setCouponToRv(bean.getActivityRelatedPrizeList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_free_detail);
        initView();
        initData();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        mTvActivityName = findViewById(R.id.tv_activity_name);
        mTvActivityDate = findViewById(R.id.tv_activity_date);
        mmTvActivityTimeRange = findViewById(R.id.tv_discount_time_range);
        mTvMemberLevel = findViewById(R.id.tv_member_level);
        mTvOilProductTypeNames = findViewById(R.id.tv_product_type_names);
        mTvActivityStationNames = findViewById(R.id.tv_station_names);
        mTvPayWays = findViewById(R.id.tv_pay_ways);
        mTvEveryoneTimes = findViewById(R.id.tv_everyone_times);
        mTvEveryoneMaxTimes = findViewById(R.id.tv_everyone_max_times);
        ivHot = findViewById(R.id.iv_hot);
        rvRule = findViewById(R.id.rv_rule);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // The cast relies on the default item animator being a SimpleItemAnimator. Turning off
        // change animations stops rows from cross-fading when they update.
        rvRule.setLayoutManager(new LinearLayoutManager(FreeChargeDetatilsActivity.this));
        ((SimpleItemAnimator) rvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new FreeChargeAdapter();
        rvRule.setAdapter(mAdapter);
        int activityId = getIntent().getIntExtra(DATA_KEY, 0);
        appPresenter.getActivityDetails(activityId, this);

    }

    /**
     * Replaces the adapter's contents with the given list.
     */
    public void setCouponToRv(List<CouponInforBean> rvCouponList) {
        mAdapter.setNewList(rvCouponList);
    }
}
