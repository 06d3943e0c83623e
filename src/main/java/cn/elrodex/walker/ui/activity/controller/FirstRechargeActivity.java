/*
 * Screen for a first-recharge activity. It is started through jump2Me with an activity id, and
 * onCreate binds the views and then asks the presenter for the details. The result comes back
 * through getActivityDetialsSuccess, which fills the labels, works out the displayed end date, and
 * hands the prize list to a coupon fragment that is declared in the layout. A failure only shows a
 * toast.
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
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;

import java.util.Calendar;

public class FirstRechargeActivity extends BaseMVPActivity<IActivityDetailsView,ActivityDetailsPresenter> implements IActivityDetailsView {


      /**
       * Intent extra key for the activity id. initData reads it with a default of 0.
       */
      private static final String DATA_KEY = "data.key";

      private TextView mTvCouponName;
      private TextView mTvActivityEndTime;
      private TextView mTvAttendLevle;//可参加的用户等级
      private TextView mTvAttendStation;//适用体小站
      private AppCompatImageView ivHot;

      /**
       * Looked up from the layout in initView, so it exists before any presenter result arrives.
       */
      private ActivityCouponFragment fragmentFirstRecharge;
      private TextView tvMaxAttendPeople;

      public static void jump2Me(Context context,int id){
            Intent intent=new Intent(context,FirstRechargeActivity.class);
            intent.putExtra(DATA_KEY,id);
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

      private void setDataToView(ActivityDetialsBean bean) {
            // This only ever makes the hot badge visible. Its starting state comes from the
            // layout.
            if (bean.isHotActivity()){
                  ivHot.setVisibility(View.VISIBLE);
            }
            mTvCouponName.setText(bean.getActivityName());
            mTvAttendLevle.setText(bean.getGradeNames());
            mTvAttendStation.setText(bean.getStationNames());
            tvMaxAttendPeople.setText(bean.getNumLimit() + "");
            // Condition 4 means the end date is counted in days from the account's creation time.
            // Condition 5 shows the activity end time as it is. For any other condition, the
            // end-time label keeps its layout text.
            if(bean.getMeetCondition()==4){//注册后生效（单位天数）
                  Calendar c = Calendar.getInstance();//获取当前日期
                  c.setTime(DateUtils.getDateByFormat(mConfig.getCreateTime(),DateUtils.dateFormatYMDHMS));
                  // Adds the day count minus one, so the creation day itself counts as day 1. For
                  // example, a creation time on the 10th with a condition of 3 gives the 12th. The
                  // rounded text must parse as a plain integer, or parseInt throws
                  // NumberFormatException.
                  c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(DoubleUtil.round4(bean.getPresentCondition())) -1);
                  // Shows the earlier of the two dates. The computed date is formatted as
                  // year-month-day, while the activity end time is shown as its raw string.
                  if (c.getTime().before(DateUtils.getDateByFormat(bean.getEndTime(),DateUtils.dateFormatYMDHMS))){
                        mTvActivityEndTime.setText(DateUtils.getStringByFormat(c.getTime(),DateUtils.dateFormatYMD));
                  }else {
                        mTvActivityEndTime.setText(bean.getEndTime());
                  }
            }else if(bean.getMeetCondition()==5){
                  mTvActivityEndTime.setText(bean.getEndTime());
            }
            // A null or empty prize list leaves the fragment untouched.
            if(bean.getActivityRelatedPrizeList()!=null&&bean.getActivityRelatedPrizeList().size()>0){
                  fragmentFirstRecharge.setCouponFromSource(12);
                  fragmentFirstRecharge.setCouponToRv(bean.getActivityRelatedPrizeList());
            }
      }

      /**
       * initView must run before initData, so the views and the fragment exist when the presenter
       * result arrives.
       */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_first_recharge_activity);
            initView();
            initData();
      }

      public void UMCustomEvents() {
            UmTrackUtils.umTrackHaveParameter(this,"index_first_recharge","首充活动");
      }

      private void initView(){
            mTvCouponName=findViewById(R.id.tv_activity_name);
            mTvActivityEndTime=findViewById(R.id.tv_activity_end_time);
            mTvAttendLevle=findViewById(R.id.tv_member_level);
            mTvAttendStation=findViewById(R.id.tv_attend_station);
            tvMaxAttendPeople=findViewById(R.id.tv_max_attend_people_number);
            ivHot = findViewById(R.id.iv_hot);
            fragmentFirstRecharge= (ActivityCouponFragment) FirstRechargeActivity.this.getSupportFragmentManager().findFragmentById(R.id.fragment_first_recharge);
            findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        finish();
                  }
            });
      }

      private void initData(){
            // A missing extra becomes id 0, and the request is still sent with that id.
            int activityId=getIntent().getIntExtra(DATA_KEY,0);
            appPresenter.getActivityDetails(activityId,this);

      }
}
