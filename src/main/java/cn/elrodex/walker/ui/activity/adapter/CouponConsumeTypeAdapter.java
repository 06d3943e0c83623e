/*
 * Renders one gift category as a row: a category title, an optional pickup-time line and a flow
 * layout of prize tags drawn by CouponTypeFlowAdapter. Rows are built by CouponGiveAdapter, which
 * groups prizes by currency type and passes its click listener down so that a tapped tag reports
 * its PrizeBean.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.CouponInforBean;

import com.zhy.view.flowlayout.TagFlowLayout;

public class CouponConsumeTypeAdapter extends BaseAdapter<CouponInforBean.Coupon, CouponConsumeTypeAdapter.CouponTicketTypeHolder> {

    /**
     * Listener type is borrowed from CouponGiveAdapter so the parent can hand its own listener
     * straight through.
     */
    private CouponGiveAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CouponGiveAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(CouponTicketTypeHolder holder, CouponInforBean.Coupon couponBean, int position) {
        holder.tvCouponType.setText(couponBean.getCouponName());
        // Rows from coupon source 12 switch both text views to an alternate colour; other sources
        // keep the layout's colours.
        if (couponBean.getCouponFromSource() == 12){
            holder.tvCouponType.setTextColor(Color.parseColor("#114ABE"));
            holder.tvTime.setTextColor(Color.parseColor("#114ABE"));
        }
        // Type 1 rows show a pickup deadline, read from the first prize only; for example a
        // receiveTime of 7 gives "…至领取日7天内". A receiveTime of 0 or an empty list shows nothing.
        if (couponBean.getCouponType() == 1){
            if (couponBean.getList().size() > 0 && couponBean.getList().get(0).getReceiveTime() > 0){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText("实物领取时间：至领取日" + couponBean.getList().get(0).getReceiveTime() + "天内");
            }
        }
        // A new tag adapter is built on every bind, so the tags always match this row's list.
        holder.flowLayoutCoupon.setAdapter(new CouponTypeFlowAdapter(mContext,couponBean.getList()));
        if (onItemClickListener != null){
            // The tag index i matches the list index because the tag adapter was built from the
            // same list.
            holder.flowLayoutCoupon.setOnTagClickListener((view, i, flowLayout) -> {
                onItemClickListener.onItemClick(couponBean.getList().get(i));
                return true;
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_children;
    }

    @Override
    public CouponTicketTypeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponTicketTypeHolder(v);
    }

    /**
     * Caches the title, the tag flow layout and the pickup-time view of item_coupon_children.
     */
    static class CouponTicketTypeHolder extends RecyclerView.ViewHolder {


        private TagFlowLayout flowLayoutCoupon;
        private TextView tvCouponType;
        private TextView tvTime;

        public CouponTicketTypeHolder(View itemView) {
            super(itemView);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            flowLayoutCoupon = itemView.findViewById(R.id.flowlayout_coupon);
            tvTime = itemView.findViewById(R.id.tv_use_time);
        }
    }
}
