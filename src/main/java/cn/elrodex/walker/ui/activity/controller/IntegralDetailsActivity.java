/*
 * Detail screen for a points (integral) activity. jump2Me passes an activity id string and a type
 * number. initData requests the details and picks a banner image from that passed type. When the
 * details arrive, the type in the result decides which rule list fills the one shared
 * RecyclerView: recharge rules grouped by station for type 2, a flat refuel multiplier list for
 * type 3, or deduction rules for type 4. All three set the same name, member and date labels
 * first.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.adapter.IntegralDeductionGiveRuleAdapter;
import cn.elrodex.walker.ui.activity.adapter.RechargeGiveRuleAdapter;
import cn.elrodex.walker.ui.activity.presenter.IntegralDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.IIntegralDetailsView;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;
import cn.elrodex.walker.utils.ToastUitl;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uses a separate presenter and view interface from the other activity screens. The callbacks
 * carry an IntegralActivityBean.
 */
public class IntegralDetailsActivity extends BaseMVPActivity<IIntegralDetailsView, IntegralDetailsPresenter> implements IIntegralDetailsView {

    private static final String DATA_KEY = "data.key";
    private static final String DATA1_KEY = "data1.key";
    private RecyclerView mRvRule;
    private AppCompatImageView ivHot;
    private TextView mTvIntegralName;
    private TextView mTvDiscountData;
    private TextView mmTvDiscountTimeRange;
    private TextView mTvMemberLevel;
    private TextView mTvMemberKind;
    private TextView mTvActivityData;
    private TextView mTvAttendStations;
    private AppCompatImageView ivActivityBanner;
    private NestedScrollView scrollView;

    @Override
    protected IntegralDetailsPresenter createPresenter() {
        return new IntegralDetailsPresenter();
    }

    /**
     * The discount rule must be non-null. Result types other than 2, 3 and 4 leave the activity
     * name label and the rule list unset.
     */
    @Override
    public void getIntegralDetialsSuccess(IntegralActivityBean bean) {
        if (bean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }
        mTvAttendStations.setText(bean.activityStations());
        mTvMemberKind.setText(bean.getMemberType());
        mTvMemberLevel.setText(bean.getMemberLevels());
        ActivityDetialsBean.ActivityAttendRule dicountRule = bean.getDiscountRule();
        // The activity time and the rule's date text are joined with no separator, as on the
        // free-charge screen.
        mTvDiscountData.setText(bean.activityTime() + dicountRule.getActivityData());
        mmTvDiscountTimeRange.setText(dicountRule.getActivityDataRange());
        switch (bean.getType()) {
            case 2: {
                mTvIntegralName.setText(bean.getActivityName());
                createRechargeRuleAdapter(bean.getRegionDTOList());
                break;
            }
            case 3: {
                mTvIntegralName.setText(bean.getActivityName());
                createRefuelRuleAdapter(bean.getRegionDTOList());
                break;
            }
            case 4: {
                mTvIntegralName.setText(bean.getActivityName());
                createIntegralDeductionRuleAdapter(bean.getDeductionDTOList());
            }

        }

    }

    @Override
    public void getIntegralDetialsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Groups the rules by station id, so each row of the adapter holds one station's entries. For
     * example, entries for stations A, B, A become two groups: [A, A] and [B].
     */
    private void createRechargeRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> list) {
        List<Map.Entry<String, List<IntegralActivityBean.IntegralActivityOils>>> rechargeList = Stream.of(list).groupBy(IntegralActivityBean.IntegralActivityOils::getStationId).collect(Collectors.toList());
        List<List<IntegralActivityBean.IntegralActivityOils>> content = new ArrayList<>();
        // Only the grouped lists are kept. The station id keys are dropped.
        for (Map.Entry<String, List<IntegralActivityBean.IntegralActivityOils>> mapEntry : rechargeList) {
            content.add(mapEntry.getValue());
        }
        ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setLayoutManager(new LinearLayoutManager(IntegralDetailsActivity.this));
        RechargeGiveRuleAdapter adapter = new RechargeGiveRuleAdapter(content, IntegralDetailsActivity.this);
        mRvRule.setAdapter(adapter);
    }

    /**
     * Adapter for the refuel rules, one row per entry in the list.
     */
    class RefuelRuleAdapter extends BaseAdapter<IntegralActivityBean.IntegralActivityOils, RefuelRuleAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvOilName;
            private final TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
                tvOilName = itemView.findViewById(R.id.tv_oil_name);
            }
        }

        @Override
        protected void convert(ViewHolder vh, IntegralActivityBean.IntegralActivityOils item, int position) {
            vh.tvOilName.setText(item.getRegionName() + ": ");
            vh.textView.setText(item.getMultipleIntegral() + "倍积分");
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_refuel_give_integral_rule;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }
    }

    /**
     * Unlike the other two builders, this one fills the adapter before attaching it and sets the
     * layout manager last. The list still has a layout manager before it is laid out.
     */
    private void createRefuelRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> list) {
        RefuelRuleAdapter mAdapter = new RefuelRuleAdapter();
        mAdapter.setNewList(list);
        ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setAdapter(mAdapter);
        mRvRule.setLayoutManager(new LinearLayoutManager(IntegralDetailsActivity.this));
    }

    /**
     * The adapter is attached before its list is set, so setNewList fills an adapter that is
     * already on screen.
     */
    private void createIntegralDeductionRuleAdapter(List<IntegralActivityBean.IntegralDeduction> list) {
        ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setLayoutManager(new LinearLayoutManager(IntegralDetailsActivity.this));
        IntegralDeductionGiveRuleAdapter adapter = new IntegralDeductionGiveRuleAdapter();
        mRvRule.setAdapter(adapter);
        adapter.setNewList(list);
    }

    /**
     * The activity type sent here only chooses the banner. The rule list is chosen by the type in
     * the server result.
     */
    public static void jump2Me(Context context, String activityId, int activityType) {
        Intent intent = new Intent(context, IntegralDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        intent.putExtra(DATA1_KEY, activityType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        initView();
        initData();
    }


    private void initView() {
        ivHot = findViewById(R.id.iv_hot);
        mTvIntegralName = findViewById(R.id.tv_integral_name);
        mTvDiscountData = findViewById(R.id.tv_discount_data);
        mmTvDiscountTimeRange = findViewById(R.id.tv_cdiscount_time_range);
        mTvMemberLevel = findViewById(R.id.tv_member_level);
        mTvMemberKind = findViewById(R.id.tv_member_type);
        mTvActivityData = findViewById(R.id.tv_activity_data);
        mTvAttendStations = findViewById(R.id.tv_attend_stations);
        mRvRule = findViewById(R.id.rv_rule);
        ivActivityBanner = findViewById(R.id.iv_banner_type);
        scrollView=findViewById(R.id.scrollview);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // Read as a string, unlike the int ids on the other detail screens. If the extra is
        // missing, it is null.
        String activityId = getIntent().getStringExtra(DATA_KEY);
        appPresenter.getIntegralDetails(activityId, this);
        int activityKey = getIntent().getIntExtra(DATA1_KEY, 0);
        // Type 0, the default when the extra is missing, and any other value outside 2, 3 and 4
        // leave the banner as the layout sets it.
        switch (activityKey) {
            case 2: {
                ivActivityBanner.setImageResource(R.mipmap.recharge_integral_details_banner);
                break;
            }
            case 3: {
                ivActivityBanner.setImageResource(R.mipmap.refuel_integral_details_banner);
                break;
            }
            case 4: {
                ivActivityBanner.setImageResource(R.mipmap.integral_deduction_details_banner);
            }
        }
    }
}
