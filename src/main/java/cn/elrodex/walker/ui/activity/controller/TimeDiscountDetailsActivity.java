/*
 * Shows a limited-time discount activity whose id arrives as a String extra. onCreate binds the
 * views, then initData passes the id to TimeDiscountDetailsPresenter, which answers through
 * getActivityDetialsSuccess or getActivityDetialsFailed. The success callback builds the display
 * strings (oil names with a per-litre discount, validity dates with the attend rule, discount
 * range, member grades and stations) and sets them. The failure callback leaves the screen
 * unchanged.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.presenter.TimeDiscountDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ITimeDiscountDetailsView;
import cn.elrodex.walker.utils.UmTrackUtils;

public class TimeDiscountDetailsActivity extends BaseMVPActivity<ITimeDiscountDetailsView, TimeDiscountDetailsPresenter> implements ITimeDiscountDetailsView {
    private static final String DATA_KEY = "data.key";
    private TextView tvActivityName, tvActivityContent, tvActivityDate,tvActivityDateRange,
            tvActivityMemberLevel, tvActivityStation;
    private AppCompatImageView ivHot;

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean data) {
        // 判断活动是否是热门
        if (data.isHotActivity()) {
            // Visibility is only changed for hot activities; otherwise the badge keeps the
            // visibility set in the layout.
            ivHot.setVisibility(View.VISIBLE);
        }
        //活动名称
        tvActivityName.setText(data.getActivityName());
        // Each oil type name is followed by 、, so 92# and 95# give "92#、95#、"; the trailing mark
        // is cut off below by dropping the last character.
        StringBuffer stringBuffer = new StringBuffer();
        for (ActivityDetialsBean.ActivityRechargeGiveAttend oilBean : data.getActivityAttendOilDTOList()) {
            stringBuffer.append(oilBean.getProductTypeName());
            stringBuffer.append("、");
        }
        //活动内容
        if (Float.parseFloat(data.getPresentCondition()) == 0) {
            tvActivityContent.setText((TextUtils.isEmpty(stringBuffer.toString())) ? "" : stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        }else{
            tvActivityContent.setText((TextUtils.isEmpty(stringBuffer.toString())) ? "" : stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1) + "每升优惠" + data.getPresentCondition() + "元");
        }
        // Begin and end times are cut at the first space, so only the part before any time of day
        // remains; the text is built only when both are non-empty, and the attend rule's date text
        // is appended directly after the end.
        String activityDate = "";
        ActivityDetialsBean.ActivityAttendRule activityAttendRule=data.getActivityAttendRule();
        //有效期
        activityDate = (TextUtils.isEmpty(data.getBeginTime()) || TextUtils.isEmpty(data.getEndTime())) ? ""
                : data.getBeginTime().split(" ")[0] + " 至 " + data.getEndTime().split(" ")[0] + activityAttendRule.getActivityData();
        tvActivityDate.setText(activityDate);
        //优惠区间
        tvActivityDateRange.setText(activityAttendRule.getActivityDataRange());
        //会员等级
        tvActivityMemberLevel.setText(data.getGradeNames());
        //指定站点
        tvActivityStation.setText(data.getStationNames());
    }

    @Override
    public void getActivityDetialsFailed(String data) {

    }

    @Override
    protected TimeDiscountDetailsPresenter createPresenter() {
        return new TimeDiscountDetailsPresenter();
    }

    /**
     * Stores the id as a String extra, which initData reads back with getStringExtra.
     */
    public static void jump2Me(Context from, String activityId) {
        Intent intent = new Intent(from, TimeDiscountDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_discount_details);
        initView();
        initData();
    }

    /**
     * Sends one tracking event for this page with a fixed event key and label.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(TimeDiscountDetailsActivity.this, "index_time_discount_detail", "活动详情_限时优惠");
    }

    private void initView() {
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityContent = findViewById(R.id.tv_activity_content);
        tvActivityDate = findViewById(R.id.tv_activity_data);
        tvActivityDateRange=findViewById(R.id.tv_discount_data_range);
        tvActivityMemberLevel = findViewById(R.id.tv_member_level);
        tvActivityStation = findViewById(R.id.tv_attend_stations);
        ivHot = findViewById(R.id.iv_hot);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        String activityId = getIntent().getStringExtra(DATA_KEY);
        // The answer arrives in getActivityDetialsSuccess or getActivityDetialsFailed.
        appPresenter.getActivityDetails(activityId, TimeDiscountDetailsActivity.this);
    }
}
