/*
 * Shows each activity the order took part in as an icon and label. The entry's foreign type is
 * mapped through ActivityTypeEnum to choose them. When the list holds a single entry, the row's
 * inner layout is widened. Taps are passed to an optional listener, but not for entries that map
 * to DEFAULT.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.UserAttendActivities;
import cn.elrodex.walker.ui.activity.controller.ActivityTypeEnum;

public class AttendActivityAdapter extends BaseAdapter<UserAttendActivities, AttendActivityAdapter.ViewHolder> {

    /**
     * The callback receives item.getActivityType(). The icon, the label and the DEFAULT check all
     * come from getForeignType() instead, and the two are separate fields.
     */
    public interface OnActivityClickListener {
        void onActivityClick(int activityType);
    }

    /**
     * This listener may stay null. Taps are then ignored.
     */
    private OnActivityClickListener onActivityClickListener;

    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener) {
        this.onActivityClickListener = onActivityClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, UserAttendActivities item, int position) {
        // Every listed case sets both the icon and the text. A constant not listed here would
        // leave the recycled holder's previous icon and label in place.
        switch (ActivityTypeEnum.getActivityType(item.getForeignType())) {
            case OIL_COUPON:
                holder.ivActivityType.setImageResource(R.mipmap.icon_refuel_ticket);
                holder.tvActivityType.setText("加油赠送活动");
                break;
            case RECHARGE_COUPON:
                holder.ivActivityType.setImageResource(R.mipmap.icon_recharge_ticket);
                holder.tvActivityType.setText("充值赠送活动");
                break;
            case MEMBER_DOWN:
                holder.ivActivityType.setImageResource(R.mipmap.icon_time_drop);
                holder.tvActivityType.setText("限时直降");
                break;
            case NOOIL_COUPON:
                holder.ivActivityType.setImageResource(R.mipmap.icon_nooil_ticket);
                holder.tvActivityType.setText("非油赠送活动");
                break;
            case ENCOURAGE_GIVE:
                holder.ivActivityType.setImageResource(R.mipmap.icon_encourage_give);
                holder.tvActivityType.setText("加油送鼓励金");
                break;
            case MEMBER_DRAW:
                holder.ivActivityType.setImageResource(R.mipmap.icon_draw_lottery);
                holder.tvActivityType.setText("抽奖活动");
                break;
            case FIRST_RECHARGE_GIVE:
                holder.ivActivityType.setImageResource(R.mipmap.icon_firt_recharge_activity);
                holder.tvActivityType.setText("首充活动");
                break;
            case INTEGRAL_CONVERT_MONEY:
                holder.ivActivityType.setImageResource(R.mipmap.icon_integral_deduction);
                holder.tvActivityType.setText("积分抵扣");
                break;
            case INTEGRAL_DOUBLE_FROM_REFUEL:
                holder.ivActivityType.setImageResource(R.mipmap.icon_refuel_give_integral);
                holder.tvActivityType.setText("加油积分翻倍");
                break;
            case INTEGRAL_DOUBLE_FROM_RECHARGE:
                holder.ivActivityType.setImageResource(R.mipmap.icon_recharge_give_integral);
                holder.tvActivityType.setText("充值积分翻倍");
                break;
            case MEMBER_QUERY:
                holder.ivActivityType.setImageResource(R.mipmap.icon_collect_text_lottert);
                holder.tvActivityType.setText("集字活动");
                break;
            case FREE_CHARGE:
                holder.ivActivityType.setImageResource(R.mipmap.icon_free_charge);
                holder.tvActivityType.setText("随机免单活动");
                break;
            case GIVE_AWAY_COME_ON:
                holder.ivActivityType.setImageResource(R.mipmap.refueling_optional);
                holder.tvActivityType.setText("加油自选活动");
                break;
            case GIVE_AWAY_RECHARGE:
                holder.ivActivityType.setImageResource(R.mipmap.recharge_optional);
                holder.tvActivityType.setText("充值自选活动");
                break;
            case DEFAULT:
                holder.ivActivityType.setImageResource(R.mipmap.icon_other_aitivity);
                holder.tvActivityType.setText("其它活动");
                break;
        }

        // Only when the list holds exactly one entry, the inner layout gets a fixed width of
        // d_160. Other item counts get the layout's own width back.
        if (mDatas.size() == 1) {
            // getDimension returns pixels as a float, and the cast truncates any fraction.
            holder.llAttendActivity.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.d_160);
        } else {
            // Holders are recycled, so a holder once widened to d_160 would keep that width unless
            // the width captured at creation is written back here.
            holder.llAttendActivity.getLayoutParams().width = holder.llAttendActivityWidth;
        }

        // A new listener is attached on every bind. It captures the item bound now, so a recycled
        // row reports its current entry.
        holder.llParentAttendActivity.setOnClickListener(view -> {
            // Entries that map to DEFAULT, labelled as other activities, do nothing when tapped.
            if (onActivityClickListener != null && ActivityTypeEnum.getActivityType(item.getForeignType()) != ActivityTypeEnum.DEFAULT) {
                onActivityClickListener.onActivityClick(item.getActivityType());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attend_activity;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView ivActivityType;
        private TextView tvActivityType;
        private LinearLayout llAttendActivity;
        private LinearLayout llParentAttendActivity;
        /**
         * This width comes from the inflated layout. It can be the MATCH_PARENT or WRAP_CONTENT
         * constant rather than pixels, and writing it back restores that sizing mode.
         */
        private int llAttendActivityWidth;

        public ViewHolder(View view) {
            super(view);
            ivActivityType = (AppCompatImageView) view.findViewById(R.id.iv_activity_type);
            tvActivityType = (TextView) view.findViewById(R.id.tv_activity_type);
            llAttendActivity = (LinearLayout) view.findViewById(R.id.ll_attend_activity);
            // The width is read at creation, before any bind changes the params, so it holds the
            // layout file's value.
            llAttendActivityWidth = llAttendActivity.getLayoutParams().width;
            llParentAttendActivity = (LinearLayout) view.findViewById(R.id.ll_parent_attend_activity);
        }
    }
}
