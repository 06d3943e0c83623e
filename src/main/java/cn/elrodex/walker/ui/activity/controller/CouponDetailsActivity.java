/*
 * Screen that loads one coupon-giving activity by the int id in its Intent. It shows the
 * activity's name, dates, time range, member levels and stations, plus a hot badge. onCreate binds
 * the views, looks up the embedded ActivityCouponFragment and requests the details.
 * getActivityDetialsSuccess fills in the views and, when the bean has prizes, passes the type
 * extra and then the prize list to the fragment. A failure shows only a toast.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.presenter.ActivityDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.IActivityDetailsView;
import cn.elrodex.walker.utils.ToastUitl;

/**
 * Coupon-giving activity (加油赠送 2, 充值赠送 3, 非油赠送 8). The int id arrives under DATA_KEY and the
 * type, which picks the tier wording of the coupon list, under DATA1_KEY.
 */
public class CouponDetailsActivity extends BaseMVPActivity<IActivityDetailsView, ActivityDetailsPresenter> implements IActivityDetailsView {

    private static final String DATA_KEY = "data.key";
    private static final String DATA1_KEY = "data1.key";

    private TextView mTvActivityName;
    private TextView mTvActivityDate;
    private TextView mTvTimeRange;
    private TextView mTvMemberLevel;
    private TextView mTvStationNames;
    private AppCompatImageView ivHot;
    private ActivityCouponFragment mCouponFragment;

    /**
     * The type goes under DATA1_KEY and is read back only when a non-empty prize list arrives.
     */
    public static void jump2Me(Context context, int activityId, int type) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        intent.putExtra(DATA1_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected ActivityDetailsPresenter createPresenter() {
        return new ActivityDetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        mTvActivityName = findViewById(R.id.tv_activity_name);
        mTvActivityDate = findViewById(R.id.tv_activity_date);
        mTvTimeRange = findViewById(R.id.tv_discount_time_range);
        mTvMemberLevel = findViewById(R.id.tv_member_level);
        mTvStationNames = findViewById(R.id.tv_station_names);
        ivHot = findViewById(R.id.iv_hot);
        // The fragment is looked up by id after setContentView, and the cast requires that id to
        // hold an ActivityCouponFragment.
        mCouponFragment = (ActivityCouponFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_coupon);
        // The close view finishes the screen directly, without involving the presenter.
        findViewById(R.id.closure).setOnClickListener(v -> finish());
        // If the id extra is missing it becomes 0, and that 0 is still sent to the presenter.
        appPresenter.getActivityDetails(getIntent().getIntExtra(DATA_KEY, 0), this);
    }

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean bean) {
        // The badge is only ever made visible here and never hidden, so a non-hot activity keeps
        // whatever visibility the layout gives it.
        if (bean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }
        mTvActivityName.setText(bean.getActivityName());
        ActivityDetialsBean.ActivityAttendRule attendRule = bean.getActivityAttendRule();
        // The activity time and the rule's date text are joined with no separator between them.
        // attendRule must be non-null, or this line throws.
        mTvActivityDate.setText(bean.getActivityTime() + attendRule.getActivityData());
        mTvTimeRange.setText(attendRule.getActivityDataRange());
        mTvMemberLevel.setText(bean.getGradeNames());
        mTvStationNames.setText(bean.getStationNames());
        // A null or empty prize list leaves the fragment untouched.
        if (bean.getActivityRelatedPrizeList() != null && bean.getActivityRelatedPrizeList().size() > 0) {
            // The source type is set before the list is handed over. A missing type extra gives 0.
            mCouponFragment.setCouponFromSource(getIntent().getIntExtra(DATA1_KEY, 0));
            mCouponFragment.setCouponToRv(bean.getActivityRelatedPrizeList());
        }
    }

    @Override
    public void getActivityDetialsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
