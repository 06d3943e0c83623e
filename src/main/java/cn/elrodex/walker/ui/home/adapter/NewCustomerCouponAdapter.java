/*
 * Shows a list of coupon entries in a RecyclerView, one inflated row per item, and forwards a tap
 * on a row to a single optional listener. updateData replaces the whole list and triggers a full
 * rebind. Each binding uses the coupon's type code to choose which symbol views show and how the
 * amount and rule text are built. It then fills the title, the status label and a start-end date
 * range. The click listener is read when the row is tapped, so it may be set before or after data
 * arrives.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.NewCustomerCouponBean;
import cn.elrodex.walker.utils.BigDecimalUtils;
import cn.elrodex.walker.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 新人红包适配器
 */
public class NewCustomerCouponAdapter extends RecyclerView.Adapter<NewCustomerCouponAdapter.ViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty so getItemCount works before any data arrives. updateData stores the caller's
     * list reference itself, so later edits to that list appear only after another notify.
     */
    private List<NewCustomerCouponBean> mNewCustomerCouponBeanList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public NewCustomerCouponAdapter(Context context) {
        mContext = context;
        // The inflater comes from the constructor context and is used for every row, instead of
        // the parent view's context.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNewCustomerCouponBeanList = new ArrayList<>();
    }

    /**
     * A null list is ignored, and the current rows stay on screen. Any other list, even an empty
     * one, replaces the data and redraws every row.
     */
    public void updateData(List<NewCustomerCouponBean> data) {
        if(data == null) {
            return;
        }
        mNewCustomerCouponBeanList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNewCustomerCouponBeanList != null ? mNewCustomerCouponBeanList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not consulted. attachToRoot is false
        // because RecyclerView attaches the row view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_new_customer_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns early, so that recycled row keeps the texts and click listener of
        // whatever coupon it showed before.
        final NewCustomerCouponBean couponBean = mNewCustomerCouponBeanList.get(position);
        if(couponBean == null) {
            return;
        }
        holder.tvNewCustomerCouponItemTitle.setText(couponBean.activityTitle);
        // useType 1 gets the first label; every other value, including 0, gets the second.
        holder.couponStatus.setText(couponBean.useType == 1 ? "立即领取" : "去加油");
        // 券类型：1:现金券,2:折扣券,3:立减券
        if(couponBean.type == 1) {
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.VISIBLE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.GONE);
            holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.divDouble(couponBean.discount, 100.00, 2)));
            // For a type 1 coupon, limitPrice feeds a minimum-spend line, while the amount shown
            // comes from discount.
            holder.tvNewCustomerCouponItemRule.setText("满" + BigDecimalUtils.div(couponBean.limitPrice, 100.00) + "元可用");
        } else if(couponBean.type == 2) {
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.GONE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.VISIBLE);
            // For type 2 the figure comes from mulDouble with 10.0 and a last argument of 1, not
            // from divDouble. limitPrice then feeds a maximum-saving line instead of a spend
            // threshold.
            holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.mulDouble(couponBean.discount, 10.0, 1)));
            holder.tvNewCustomerCouponItemRule.setText("最高优惠" + BigDecimalUtils.div(couponBean.limitPrice, 100.00) + "元");
        } else if(couponBean.type == 3) {
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.VISIBLE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.GONE);
            holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.divDouble(couponBean.discount, 100.00, 2)));
            // Type 3 builds both the amount and the rule text from discount, and limitPrice is not
            // read.
            holder.tvNewCustomerCouponItemRule.setText("立减" + BigDecimalUtils.div(couponBean.discount, 100.00) + "元");
        }
        // Both dates go through the same formatter and are joined with a hyphen, whatever the
        // coupon type.
        holder.tvNewCustomerCouponItemDate.setText(TimeUtils.getFormatDate(couponBean.startDate) + "-" + TimeUtils.getFormatDate(couponBean.endDate));

        // 设置监听器
        holder.llNewCustomerCouponItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is checked on each tap, so a listener set after binding still gets
                // clicks. The coupon passed is the one captured when the row was bound.
                if(mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(couponBean);
            }
        });
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no view searches.
     * couponStatus is bound to the status id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llNewCustomerCouponItemLayout;
        TextView tvNewCustomerCouponItemDollarSign;
        TextView tvNewCustomerCouponItemDiscount;
        TextView tvNewCustomerCouponItemPrice;
        TextView tvNewCustomerCouponItemTitle;
        TextView tvNewCustomerCouponItemRule;
        TextView tvNewCustomerCouponItemDate;
        TextView couponStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            llNewCustomerCouponItemLayout = itemView.findViewById(R.id.ll_new_customer_coupon_item_layout);
            tvNewCustomerCouponItemDollarSign = itemView.findViewById(R.id.tv_new_customer_coupon_item_dollar_sign);
            tvNewCustomerCouponItemPrice = itemView.findViewById(R.id.tv_new_customer_coupon_item_price);
            tvNewCustomerCouponItemDiscount = itemView.findViewById(R.id.tv_new_customer_coupon_item_discount);
            tvNewCustomerCouponItemTitle = itemView.findViewById(R.id.tv_new_customer_coupon_item_title);
            tvNewCustomerCouponItemRule = itemView.findViewById(R.id.tv_new_customer_coupon_item_rule);
            tvNewCustomerCouponItemDate = itemView.findViewById(R.id.tv_new_customer_coupon_item_date);
            couponStatus = itemView.findViewById(R.id.tv_new_customer_coupon_item_status);
        }
    }

    /**
     * Receives the coupon object of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(NewCustomerCouponBean item);
    }
}
