/*
 * Shows an oil-incentive activity through the time-discount presenter and view interface. onCreate
 * inflates the layout, initView sets up the title bar and looks up the views, and initData passes
 * the string extra from jump2Me to getActivityDetails. The presenter then calls
 * getActivityDetialsSuccess, which copies the bean's fields into the text views, or
 * getActivityDetialsFailed, which shows the message as a short toast.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.presenter.TimeDiscountDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ITimeDiscountDetailsView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

public class OilIncentivesDetailsActivity extends BaseMVPActivity<ITimeDiscountDetailsView, TimeDiscountDetailsPresenter> implements ITimeDiscountDetailsView {

    private TextView tvActivityName;
    private TextView tvActivityDate;
    private TextView tvActivityDateRange;
    private TextView tvActivityMemberLevel;
    private TextView tvActivityStation;
    private static final String DATA_KEY = "data.key";
    private AppCompatImageView ivHot;
    private RecyclerView mRvRule;
    private TextView mTvMemberKind;
    private TextView tvConsumeTypeName;

    /**
     * Fills the header from the loaded bean, and the hot icon is only ever made visible here.
     * getActivityAttendRule must return non-null, since its fields are read without a check.
     */
    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean activityDetialsBean) {
        if (activityDetialsBean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }
        tvActivityName.setText(activityDetialsBean.getActivityName());
        mTvMemberKind.setText(activityDetialsBean.getMemberType());
        ActivityDetialsBean.ActivityAttendRule rule = activityDetialsBean.getActivityAttendRule();
        // Each time string keeps only the part before its first space, so a value like "A B" shows
        // as "A". The start and end are joined with " 至 ", and the attend-rule date text is
        // appended with no separator.
        tvActivityDate.setText(activityDetialsBean.getBeginTime().split(" ")[0] + " 至 " + activityDetialsBean.getEndTime().split(" ")[0] + rule.getActivityData());
        tvActivityDateRange.setText(rule.getActivityDataRange());
        tvActivityMemberLevel.setText(activityDetialsBean.getGradeNames());
        tvActivityStation.setText(activityDetialsBean.getStationNames());
        tvConsumeTypeName.setText(activityDetialsBean.getConsumeTypeName());
    }

    @Override
    public void getActivityDetialsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected TimeDiscountDetailsPresenter createPresenter() {
        return new TimeDiscountDetailsPresenter();
    }

    /**
     * Starts this screen with the activity identifier string stored under DATA_KEY, which initData
     * reads back.
     */
    public static void jump2Me(Context context, String data) {
        Intent intent = new Intent(context, OilIncentivesDetailsActivity.class);
        intent.putExtra(DATA_KEY, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentives_details);
        initView();
        initData();

    }

    /**
     * TitleView is built with the fixed title and shows its back button. The views looked up here
     * must exist before the presenter callback writes to them.
     */
    private void initView() {
        TitleView mTv = new TitleView(this, "活动详情");
        mTv.showBackButton();
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityDate = findViewById(R.id.tv_activity_data);
        tvActivityDateRange = findViewById(R.id.tv_discount_time_range);
        tvActivityMemberLevel = findViewById(R.id.tv_member_level);
        mTvMemberKind = findViewById(R.id.tv_member_type);
        tvActivityStation = findViewById(R.id.tv_attend_stations);
        ivHot = findViewById(R.id.iv_hot);
        mRvRule = findViewById(R.id.rv_rule);
        tvConsumeTypeName = findViewById(R.id.tv_consume);

    }

    private void initData() {
        appPresenter.getActivityDetails(getIntent().getStringExtra(DATA_KEY), this);
    }
}
