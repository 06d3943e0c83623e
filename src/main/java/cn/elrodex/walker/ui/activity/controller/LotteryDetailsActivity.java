/*
 * Shows one lottery activity. onCreate binds the layout views, then initData hands the string
 * extra from jump2Me to the presenter, which calls back getLotteryDetailsSuccess or
 * getLotteryDetailsFailed. The success callback fills the header fields and builds rule rows at
 * runtime into two LinearLayouts, a recharge container and a balance container. Each container has
 * one counter that numbers its rows across both the flat draw rules and the grouped range
 * conditions. When prize pools exist, it adds ActivityPrizeFragment and polls on the main thread
 * until that fragment is visible before handing it the pools; mDisposable keeps that subscription
 * so onDestroy can stop it.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.LotteryDetailsModel;
import cn.elrodex.walker.ui.activity.presenter.LotteryDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ILotteryDetailsView;
import cn.elrodex.walker.utils.UmTrackUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LotteryDetailsActivity extends BaseMVPActivity<ILotteryDetailsView, LotteryDetailsPresenter> implements ILotteryDetailsView {

    private TextView mTvCouponName;
    private TextView mTvAttendCondition;
    private TextView mTvDiscountTimeRange;
    private TextView mTvDiscountData;
    private TextView mTvAttendStation;
    private TextView mTvAttendLevle;
    /**
     * Intent extra key written by jump2Me and read back in initData; the value is the string the
     * presenter uses to fetch the details.
     */
    private static final String DATA_KEY = "data.key";
    /**
     * Polling subscription for the prize fragment. The poll disposes it once the fragment is
     * visible, or onDestroy disposes it if the activity goes first.
     */
    private Disposable mDisposable;
    private LinearLayout llNormalLotteryRules; //充值抽奖规则
    private LinearLayout llHighLotteryRules;  //余额/非余额抽奖规则
    private LinearLayout llDrawRule; //抽奖规则
    private AppCompatImageView ivHotActivity; //是否是热点活动

    @Override
    protected LotteryDetailsPresenter createPresenter() {
        return new LotteryDetailsPresenter();
    }





    /**
     * Renders a loaded lottery. The hot icon is only ever switched to visible here, so its hidden
     * state comes from the layout. llDrawRule is shown when either rule list is non-empty.
     */
    @Override
    public void getLotteryDetailsSuccess(LotteryDetailsModel view) {
        mTvCouponName.setText(view.getActivityName());
        if(view.isHotActivity()){
         ivHotActivity.setVisibility(View.VISIBLE);
        }
        // The format string takes two values in this order: the per-user limit, then the
        // activity-wide limit.
        mTvAttendCondition.setText(String.format(getString(R.string.lottery_attend_condition), view.getUserPartakeMaxCount(), view.getActivityPartakeMaxCount()));
        mTvDiscountData.setText(view.showAttendDate());
        mTvDiscountTimeRange.setText(view.activityDateRange());
        mTvAttendLevle.setText(view.showAttendMemberLevel());
        mTvAttendStation.setText(view.showAttendStation());
        // Row counters for the recharge and balance containers. They are not reset before the
        // range conditions below, so numbering continues. Example: two draw rules with recharge
        // amounts give rows 1 and 2 in the recharge container, and a later type-1 range condition
        // becomes row 3.
        int normalCount = 1;
        int superCount = 1;
        if (view.getDrawRules() != null && view.getDrawRules().size() > 0) {
            llDrawRule.setVisibility(View.VISIBLE);
            for (int i = 0; i < view.getDrawRules().size(); i++) {
                // One draw rule can add up to three rows: a recharge row, a balance row and a
                // non-balance row, each only when its amount is above zero. A rule with all three
                // at zero adds nothing.
                LotteryDetailsModel.NormalLotteryAttendConditions normalLottery = view.getDrawRules().get(i);
                if(normalLottery.getRechargeAmount()>0){
                    llNormalLotteryRules.setVisibility(View.VISIBLE);
                    llNormalLotteryRules.addView(createTextView(normalCount+"、"+"充值满"+normalLottery.getRechargeAmount() + "元，" + "抽奖" + normalLottery.getRechargeCount() + "次"));
                    normalCount++;
                }
                // Balance and non-balance rows share superCount and the same container, so a rule
                // with both takes two consecutive numbers there.
                if(normalLottery.getBalance()>0){
                    llHighLotteryRules.setVisibility(View.VISIBLE);
                    llHighLotteryRules.addView(createTextView(superCount+"、"+"余额消费满"+normalLottery.getBalance() + "元，" + "抽奖" + normalLottery.getBalanceCount() + "次"));
                    superCount++;
                }
                if(normalLottery.getNoBalance()>0){
                    llHighLotteryRules.setVisibility(View.VISIBLE);
                    llHighLotteryRules.addView(createTextView(superCount+"、"+"非余额消费满"+normalLottery.getNoBalance() + "元，" + "抽奖" + normalLottery.getNoBalanceCount() + "次"));
                    superCount++;
                }
            }

        }else if(view.getDrawSuperConditions() !=null && view.getDrawSuperConditions().size()>0 ){
            // Reached only when there are no draw rules, so range conditions alone still reveal
            // the rule section.
            llDrawRule.setVisibility(View.VISIBLE);
        }
        // Groups the range conditions by getType, and a null list becomes an empty one so the loop
        // below does nothing. Each entry's key is the type and its value holds at least one
        // condition, which lets value.get(0) run without an empty check.
        List<Map.Entry<Integer, List<LotteryDetailsModel.SuperLotteryAttendConditions>>> superLotteryAttendConditionList = Stream.of(view.getDrawSuperConditions() == null ? new ArrayList<LotteryDetailsModel.SuperLotteryAttendConditions>() : view.getDrawSuperConditions()).groupBy(LotteryDetailsModel.SuperLotteryAttendConditions::getType).collect(Collectors.toList());
        for (Map.Entry<Integer, List<LotteryDetailsModel.SuperLotteryAttendConditions>> superLotteryAttendCondition : superLotteryAttendConditionList) {
            List<LotteryDetailsModel.SuperLotteryAttendConditions> value = superLotteryAttendCondition.getValue();
            List<LotteryDetailsModel.SuperLotteryAttendConditions> superLotteryAttendConditions = new ArrayList<>();
            // Seeds the de-duplicated list with the first condition. In the loop that condition
            // then matches itself and is skipped, so it appears once. Two conditions count as the
            // same only when all four range bounds are equal under equals.
            superLotteryAttendConditions.add(value.get(0));
            // skip conditions whose ranges are already listed
            FOR_NEXT:
            for(LotteryDetailsModel.SuperLotteryAttendConditions superLotteryAttendCondition1 :value){
                for(LotteryDetailsModel.SuperLotteryAttendConditions superLotteryAt:superLotteryAttendConditions){
                    if((superLotteryAt.getRegularStart().equals(superLotteryAttendCondition1.getRegularStart()))&&
                            (superLotteryAt.getRegularEnd().equals(superLotteryAttendCondition1.getRegularEnd()))&&
                            (superLotteryAt.getSuperStart().equals(superLotteryAttendCondition1.getSuperStart()))&&
                            (superLotteryAt.getSuperEnd().equals(superLotteryAttendCondition1.getSuperEnd()))){
                        continue FOR_NEXT;
                    }
                }
                superLotteryAttendConditions.add(superLotteryAttendCondition1);
            }
            // Type 1 rows go to the recharge container and type 2 rows to the balance container. A
            // group of any other type builds TextViews but adds none of them.
            for (int i = 0; i < superLotteryAttendConditions.size(); i++) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.c_ffffff));
                textView.setTextSize(14);
              // Range rows get 16 px of bottom padding, more than the 6 px used by createTextView
              // rows.
              textView.setPadding(0, 0, 0, 8*2);
                LotteryDetailsModel.SuperLotteryAttendConditions superLotteryAttendCondition2 = superLotteryAttendConditions.get(i);
                if(superLotteryAttendCondition.getKey()==1){
                    llNormalLotteryRules.setVisibility(View.VISIBLE);
                    textView.setText(normalCount+"、"+"充值金额范围: "+superLotteryAttendCondition2.getRegularStart() + "至" + superLotteryAttendCondition2.getRegularEnd() + "时，进行普通抽奖，" + superLotteryAttendCondition2.getSuperStart() + "至" + superLotteryAttendCondition2.getSuperEnd() + "时，进行高级抽奖");
                    normalCount++;
                    llNormalLotteryRules.addView(textView, linearParams);
                }else if(superLotteryAttendCondition.getKey()==2) {
                    llHighLotteryRules.setVisibility(View.VISIBLE);

                    textView.setText(superCount+"、"+"消费金额范围: "+superLotteryAttendCondition2.getRegularStart() + "至" + superLotteryAttendCondition2.getRegularEnd() + "时，进行普通抽奖，" + superLotteryAttendCondition2.getSuperStart() + "至" + superLotteryAttendCondition2.getSuperEnd() + "时，进行高级抽奖");
                    superCount++;
                    llHighLotteryRules.addView(textView, linearParams);
                }
            }

        }

        if(view.getPrizePools()!=null&&view.getPrizePools().size()>0){
            // commit() runs the transaction later, so the fragment is not ready at this point; the
            // poll below waits for it instead of calling it now.
            ActivityPrizeFragment fragment = new ActivityPrizeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_prize_container, fragment).commit();
            // poll until the fragment is visible, then hand it the prizes
            mDisposable = Flowable.interval(200, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // interval(200, 100, ms) first ticks after 200 ms and then every 100
                            // ms. observeOn puts each tick on the main thread, where isVisible and
                            // the fragment calls run. Disposing before the calls stops further
                            // ticks, so the prizes are set once, with source 1.
                            if (fragment.isVisible()) {
                                mDisposable.dispose();
                                fragment.setPrizeSource(1);
                                fragment.setPrizeToRv(view.getPrizePools());
                            }
                        }
                    });
        }

    }

    /**
     * Builds a white 14 sp row with 6 px bottom padding and wrap-content layout params; used for
     * the flat draw-rule rows.
     */
    private TextView createTextView(String content){
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.c_ffffff));
        textView.setTextSize(14);
        textView.setPadding(0, 0, 0, 3*2);
        textView.setLayoutParams(linearParams);
        textView.setText(content);
       return textView;
    }

    @Override
    public void getLotteryDetailsFailed(String msg) {

    }

    /**
     * Starts this screen with the lottery identifier string stored under DATA_KEY.
     */
    public static void jump2Me(Context context, String data) {
        Intent intent = new Intent(context, LotteryDetailsActivity.class);
        intent.putExtra(DATA_KEY, data);
        context.startActivity(intent);
    }

    /**
     * initView must run before initData, since the success callback writes into the views it looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_draw_lottery_details);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_lottery_detail", "活动详情_抽奖活动");
    }

    private void initView() {
        mTvCouponName = findViewById(R.id.tv_coupon_name);
        mTvAttendCondition = findViewById(R.id.tv_condition);
        mTvDiscountTimeRange = findViewById(R.id.tv_discount_time_interval);
        mTvDiscountData = findViewById(R.id.tv_activity_period);
        mTvAttendStation = findViewById(R.id.tv_attend_station);
        mTvAttendLevle = findViewById(R.id.tv_member_level);
        ivHotActivity = findViewById(R.id.iv_hot);
        llNormalLotteryRules = findViewById(R.id.ll_recharge_draw_rule);
        llHighLotteryRules = findViewById(R.id.ll_balance_draw_rule);
        llDrawRule = findViewById(R.id.ll_draw_rule);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        appPresenter.getLotteryDetails(getIntent().getStringExtra(DATA_KEY), this);
    }


    /**
     * Stops the prize poll if the fragment never became visible, so no later tick reaches the
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
