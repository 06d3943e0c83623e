/*
 * Shows a bottom-anchored dialog listing a station's activities, each row with a type icon, a type
 * label, an optional details line and a hot badge. The constructor builds the views and then
 * configures the window; callers then pass data through setList, which sets the station text,
 * sizes the window and fills the adapter. Tapping a row opens a detail screen chosen by the row's
 * activity type id, and taps are throttled. The same numeric type ids drive both the label and the
 * click target, so the two switches in convert must be kept in step.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.ActivityModel;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能: 油站活动列表弹窗
 */
public class ActivityListDialog extends Dialog {

    private TextView tvStationName;
    /**
     * Created once in initView and reused by every setList call, which swaps only its data.
     */
    private ActivityAdapter adapter;
    private Context mContext;

    public ActivityListDialog(@NonNull Context context) {
        super(context);

        this.mContext = context;

        // setList depends on this call having run, since it reads tvStationName and adapter
        // without null checks.
        initView();
        setting();
    }

    private void initView() {
        // Inflated with a null parent, so layout params on the layout's root view are not applied;
        // the dialog's size comes from the window settings made in setList instead.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_list, null);
        tvStationName = rootView.findViewById(R.id.tv_station_name);
        RecyclerView rvActivityList = rootView.findViewById(R.id.rv_activity_list);

        rvActivityList.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) rvActivityList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvActivityList.setAdapter(adapter = new ActivityAdapter());

        setContentView(rootView);

        // Both the close button and view_close dismiss the dialog, and touches outside it cancel
        // it as well (see setting).
        rootView.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());

        rootView.findViewById(R.id.view_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Makes the window background transparent so the layout's own background shows, and pins the
     * window to the bottom of the screen.
     */
    private void setting() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * activityLists must not be null because size() is read before anything else; stationDetails
     * goes straight into the title view.
     */
    public void setList(List<ActivityModel.MonthActivityModel> activityLists, String stationDetails) {
        tvStationName.setText(stationDetails);
        // The old items are cleared before the window is resized, and the new list is set only
        // once the size is chosen.
        adapter.setNewList(null);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants. With 5 items the height is
        // fixed at R.dimen.w900 and the list scrolls inside it; with 4 or fewer the dialog wraps
        // its content.
        if (activityLists.size() > 4) {
            getWindow().setLayout(-1, (int) mContext.getResources().getDimension(R.dimen.w900));
        } else {
            getWindow().setLayout(-1, -2);
        }
        adapter.setNewList(activityLists);
    }

    /**
     * Binds MonthActivityModel items to item_activity_list rows. Binding is driven by BaseAdapter
     * through getLayoutId, getHolder and convert.
     */
    private static class ActivityAdapter extends BaseAdapter<ActivityModel.MonthActivityModel, ActivityAdapter.ViewHolder> {

        @Override
        public int getLayoutId() {
            return R.layout.item_activity_list;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        @Override
        protected void convert(ViewHolder holder, ActivityModel.MonthActivityModel item, int position) {
            // Picks the icon and the bracketed label prefix from the type id. Ids 1 to 10 (except
            // 11, 13, 15, 16), 12, 14, 17 and 18 each have their own case, and the labelled ids
            // are exactly the ids handled by the click switch below.
            switch (item.getActivitytypeId()) {
                case 1:
                    holder.ivIcon.setImageResource(R.mipmap.icon_draw_lottery);
                    holder.tvActivityName.setText("【抽奖活动】" + item.getActivityName());
                    break;

                case 2:
                    holder.ivIcon.setImageResource(R.mipmap.icon_time_drop);
                    holder.tvActivityName.setText("【限时直降】" + item.getActivityName());
                    break;


                case 3:
                    holder.ivIcon.setImageResource(R.mipmap.icon_refuel_ticket);
                    holder.tvActivityName.setText("【加油赠送】" + item.getActivityName());
                    break;

                case 4:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_ticket);
                    holder.tvActivityName.setText("【充值赠送】" + item.getActivityName());
                    break;

                case 18:
                    holder.ivIcon.setImageResource(R.mipmap.recharge_optional);
                    holder.tvActivityName.setText("【充值自选】" + item.getActivityName());
                    break;
                case 12:
                    holder.ivIcon.setImageResource(R.mipmap.icon_firt_recharge_activity);
                    holder.tvActivityName.setText("【首充活动】" + item.getActivityName());
                    break;

                case 14:
                    holder.ivIcon.setImageResource(R.mipmap.icon_free_charge_activity);
                    holder.tvActivityName.setText("【免单活动】" + item.getActivityName());
                    break;

                case 17:
                    holder.ivIcon.setImageResource(R.mipmap.refueling_optional);
                    holder.tvActivityName.setText("【加油自选】" + item.getActivityName());
                    break;

                case 5:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_give);
                    holder.tvActivityName.setText("【充值返现】" + item.getActivityName());

                    break;

                case 6:
                    holder.ivIcon.setImageResource(R.mipmap.icon_integral_deduction);
                    holder.tvActivityName.setText("【积分抵扣】" + item.getActivityName());

                    break;

                case 8:
                    holder.ivIcon.setImageResource(R.mipmap.icon_refuel_give_integral);
                    holder.tvActivityName.setText("【充值积分翻倍】" + item.getActivityName());
                    break;

                case 7:
                    holder.ivIcon.setImageResource(R.mipmap.icon_recharge_give_integral);
                    holder.tvActivityName.setText("【加油积分翻倍】" + item.getActivityName());
                    break;

                case 9:
                    holder.ivIcon.setImageResource(R.mipmap.icon_collect_text_lottert);
                    holder.tvActivityName.setText("【集字活动】" + item.getActivityName());
                    break;

                case 10:
                    holder.ivIcon.setImageResource(R.mipmap.icon_nooil_ticket);
                    holder.tvActivityName.setText("【非油赠送】" + item.getActivityName());
                    break;

                // Any unmatched id gets a generic icon and a label without the activity name, and
                // the click switch ignores it.
                default:
                    holder.ivIcon.setImageResource(R.mipmap.icon_other_aitivity);
                    holder.tvActivityName.setText("【其它】");
                    break;
            }

            // Visibility is set in both branches because holders are recycled, so a badge left
            // from an earlier row would otherwise remain.
            if (item.isHotActivity()) {
                holder.ivHotActivity.setVisibility(View.VISIBLE);
            } else {
                holder.ivHotActivity.setVisibility(View.GONE);
            }

            // An empty or null content string hides the whole details block rather than showing
            // the prefix alone.
            if (TextUtils.isEmpty(item.getContent())) {
                holder.llActivityDetails.setVisibility(View.GONE);
            } else {
                holder.llActivityDetails.setVisibility(View.VISIBLE);
                holder.tvActivityDetails.setText("活动内容：" + item.getContent());
            }

            // throttleFirst lets through only the first tap in each 2-second window, so quick
            // repeat taps start the detail screen once.
            RxView.clicks(holder.llContent).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                switch (item.getActivitytypeId()) {

                    case 1:
                        LotteryDetailsActivity.jump2Me(mContext, item.getActivityId());
                        break;

                    case 2:
                        TimeDiscountDetailsActivity.jump2Me(mContext, item.getActivityId());
                        break;

                    case 18:
                        // These cases parse the String id as an int, so a non-numeric id throws
                        // NumberFormatException inside the subscriber. Cases 1, 2, 6 to 9 pass the
                        // String as it is.
                        RechargeDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()));
                        break;

                    case 17:
                        RefuelingDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()));
                        break;

                    case 3:
                        // List type ids do not equal ActivityTypeEnum codes: list type 3 opens
                        // coupon details with OIL_COUPON (2), type 4 with RECHARGE_COUPON (3), and
                        // type 10 with NOOIL_COUPON (8).
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), ActivityTypeEnum.OIL_COUPON.getActivityType());
                        break;

                    case 4:
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), ActivityTypeEnum.RECHARGE_COUPON.getActivityType());
                        break;

                    case 5:
                        // Type 5 opens its screen with no activity id at all.
                        Intent intent = new Intent(mContext, RechargeGiveDetailActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case 6:
                        // Types 6, 7 and 8 share one detail screen and are told apart only by the
                        // fixed int passed as the third argument.
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 4);
                        break;

                    case 7:
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 3);
                        break;

                    case 8:
                        IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), 2);
                        break;

                    case 10:
                        CouponDetailsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()), ActivityTypeEnum.NOOIL_COUPON.getActivityType());
                        break;

                    case 9:
                        CollectWordDetailActivity.jump2Me(mContext, item.getActivityId());
                        break;

                    case 12:
                        FirstRechargeActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()));
                        break;

                    case 14:
                        FreeChargeDetatilsActivity.jump2Me(mContext, Integer.parseInt(item.getActivityId()));
                        break;

                    default:

                        break;
                }
            });
        }

        /**
         * Caches the row's child views, looked up once per inflated row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvActivityName;
            TextView tvActivityDetails;
            ImageView ivIcon;
            ImageView ivHotActivity;
            LinearLayout llActivityDetails;
            LinearLayout llContent;

            public ViewHolder(View itemView) {
                super(itemView);
                tvActivityName = itemView.findViewById(R.id.tv_activity_name);
                tvActivityDetails = itemView.findViewById(R.id.tv_activity_details);
                ivIcon = itemView.findViewById(R.id.iv_activity_type);
                ivHotActivity = itemView.findViewById(R.id.iv_hot_activity);
                llActivityDetails = itemView.findViewById(R.id.ll_activity_details);
                llContent = itemView.findViewById(R.id.ll_content);
            }
        }
    }
}
