/*
 * Binds member welfare groups. Each row shows a group name and an optional pickup-time line, and
 * it holds a TagFlowLayout whose tags come from the group's list of MemberBenefitsListDTO entries.
 * A tag click passes the matching entry to the OnItemClickListener, but only when that listener
 * was set before the row was bound.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.my.model.MemberWelfare;
import cn.elrodex.walker.ui.my.model.WelfareBean;

import com.zhy.view.flowlayout.TagFlowLayout;

public class MemberWelfareTypeAdapter extends BaseAdapter<WelfareBean,MemberWelfareTypeAdapter.CouponTicketTypeHolder> {
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(CouponTicketTypeHolder holder, WelfareBean item, int position) {
        holder.tvCouponType.setText(item.getCouponName());
        // The size check runs before get(0), so an empty list falls through to the other branches.
        // For example, type 1 with a first entry of 7 days shows "实物领取时间：至领取日7天内".
        if(item.getCouponType() == 1 && item.getList().size()>0 && item.getList().get(0).getReceiveDayNum()>0 ){
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("实物领取时间：至领取日"+item.getList().get(0).getReceiveDayNum()+"天内");
        }else if(item.getCouponType() == 4){
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("领取时间："+item.getReceiveStartTime()+"-"+item.getReceiveEndTime());
        }else{
            holder.tvTime.setVisibility(View.GONE);
        }
        // Each bind builds a new flow adapter from item.getList(). That is the same list the tag
        // click indexes, so position1 lines up with it.
        holder.flowLayoutCoupon.setAdapter(new WelfareTypeFlowAdapter(mContext,item.getList()));
        // The tag listener is attached only when a listener already exists at bind time; rows
        // bound earlier stay without one until they are bound again.
        if (onItemClickListener != null){
            holder.flowLayoutCoupon.setOnTagClickListener((view, position1, parent) -> {
                onItemClickListener.onItemClick(item.getList().get(position1));
                // Returning true marks the tag click as handled.
                return true;
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_welfare_children;
    }

    @Override
    public CouponTicketTypeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponTicketTypeHolder(v);
    }

    static class CouponTicketTypeHolder extends RecyclerView.ViewHolder {
        private TextView tvCouponType;
        private TagFlowLayout flowLayoutCoupon;
        private TextView tvTime;

        public CouponTicketTypeHolder(View itemView) {
            super(itemView);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            flowLayoutCoupon = itemView.findViewById(R.id.flowlayout_coupon);
            tvTime  = itemView.findViewById(R.id.tv_use_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MemberWelfare.MemberBenefitsListDTO dto);
    }
}
