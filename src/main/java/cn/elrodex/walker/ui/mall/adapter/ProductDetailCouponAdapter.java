/*
 * Lists a product's coupons grouped by heading. Each row is a map from a heading to its coupons
 * and is shown as a title above a two-column nested grid. Every bind builds a fresh
 * ProductDetailCoupon2Adapter for the nested grid and passes on the same click listener.
 */
package cn.elrodex.walker.ui.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.ProductCouponBean;

import java.util.List;
import java.util.Map;

public class ProductDetailCouponAdapter extends BaseAdapter<Map<String, List<ProductCouponBean>>, ProductDetailCouponAdapter.ViewHolder> {
    private OnCouponClickListener onCouponClickListener;

    /**
     * Replaces the listener only for rows bound after the call. Nested adapters already created
     * keep the listener they were given.
     */
    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public ProductDetailCouponAdapter(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, List<ProductCouponBean>> item, int position) {
        // A new two-column grid manager is set on each bind. The cast that follows assumes the
        // nested list's animator is a SimpleItemAnimator, as RecyclerView's default is, and turns
        // off its change animations.
        holder.rvCoupon.setLayoutManager(new GridLayoutManager(mContext, 2));
        ((SimpleItemAnimator) holder.rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        // A fresh child adapter per bind keeps a recycled row from showing the previous row's
        // coupons.
        ProductDetailCoupon2Adapter productDetailCoupon2Adapter = new ProductDetailCoupon2Adapter(onCouponClickListener);
        holder.rvCoupon.setAdapter(productDetailCoupon2Adapter);
        // Each pass replaces both the heading and the child list, so each map is expected to hold
        // one entry. With several entries, only the last one in iteration order is shown. An empty
        // map leaves the child list empty and the heading unchanged.
        for (Map.Entry<String, List<ProductCouponBean>> entry : item.entrySet()) {
            holder.tvCouponType.setText(entry.getKey());
            productDetailCoupon2Adapter.setNewList(entry.getValue());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_detail_coupon;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    public interface OnCouponClickListener{
        void onCouponClick(int type,String couponId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCouponType;
        private RecyclerView rvCoupon;

        public ViewHolder(View itemView) {
            super(itemView);
            rvCoupon = itemView.findViewById(R.id.rv_item_coupon);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
        }
    }
}
