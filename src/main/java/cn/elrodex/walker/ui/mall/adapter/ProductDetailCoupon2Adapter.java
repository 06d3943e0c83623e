/*
 * Shows the coupons of one product group as tiles with the coupon name and an "x" count.
 * Background and text colour are chosen by coupon type, and a tap forwards the type and coupon id
 * to a listener. The listener type belongs to ProductDetailCouponAdapter, which creates one of
 * these adapters for each group row and passes its own listener in.
 */
package cn.elrodex.walker.ui.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.ProductCouponBean;

public class ProductDetailCoupon2Adapter extends BaseAdapter<ProductCouponBean, ProductDetailCoupon2Adapter.ViewHolder> {
    /**
     * Used without a null check when a tile is tapped, so a null listener passed to the
     * constructor makes taps throw NullPointerException.
     */
    ProductDetailCouponAdapter.OnCouponClickListener onCouponClickListener;

    public ProductDetailCoupon2Adapter(ProductDetailCouponAdapter.OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, ProductCouponBean item, int position) {
        holder.tvCouponName.setText(item.getCouponName());
        holder.tvCouponNum.setText("x" + item.getGiveNum());
        // Types 1, 2 and 3 each set a background and a matching text colour. Any other type leaves
        // the layout's default styling, or whatever styling the recycled view last had.
        if (item.getType() == 1) {
            holder.llCoupon.setBackgroundResource(R.drawable.shape_product_details_oil_coupon_bg);
            holder.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.cEA8A07));
            holder.tvCouponNum.setTextColor(mContext.getResources().getColor(R.color.cEA8A07));
        } else if (item.getType() == 2) {
            holder.llCoupon.setBackgroundResource(R.drawable.shape_product_details_wash_coupon_bg);
            holder.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.c079FED));
            holder.tvCouponNum.setTextColor(mContext.getResources().getColor(R.color.c079FED));
        } else if (item.getType() == 3) {
            holder.llCoupon.setBackgroundResource(R.drawable.shape_product_details_nooil_coupon_bg);
            holder.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.cE51F1F));
            holder.tvCouponNum.setTextColor(mContext.getResources().getColor(R.color.cE51F1F));
        }

        // Sends the coupon's type together with its id, so the receiver can tell the coupon kinds
        // apart without another lookup.
        holder.llCoupon.setOnClickListener(view-> {
            onCouponClickListener.onCouponClick(item.getType(), item.getCouponId());
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_detail_coupon_children;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Inner holder that keeps the name, count and tile container for convert.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCouponName;
        private TextView tvCouponNum;
        private LinearLayout llCoupon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            tvCouponNum = itemView.findViewById(R.id.tv_coupon_num);
            llCoupon = itemView.findViewById(R.id.ll_coupon);
        }
    }

}
