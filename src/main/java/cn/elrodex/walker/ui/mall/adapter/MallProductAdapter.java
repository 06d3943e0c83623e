/*
 * Binds mall products into grid cards showing name, sold count, a picture and a price whose form
 * depends on the mall type given at construction. The image height is derived from screen width so
 * that two cards fit across. The picture is a bundled resource when the first coupon has no image
 * path, and otherwise a remote image with rounded corners. A tap on a card reports the product and
 * the mall type to an optional listener.
 */
package cn.elrodex.walker.ui.mall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.ProductCouponBean;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.utils.DensityUtils;
import cn.elrodex.walker.utils.GlideUtil.CornerTransform;

import com.bumptech.glide.Glide;

public class MallProductAdapter extends BaseAdapter<MallProductBean, MallProductAdapter.HotProductViewHolder> {
    /**
     * Fixed for the adapter's life; it selects the price branch in convert and is passed back on
     * every click.
     */
    private int mallType;
    /**
     * Optional; while it is null, card taps do nothing.
     */
    private HotProductClickListener listener;

    public MallProductAdapter(int type) {
        this.mallType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_home_hot_pro;
    }

    @Override
    public HotProductViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new HotProductViewHolder(v);
    }

    @Override
    protected void convert(HotProductViewHolder holder, MallProductBean item, int position) {
        holder.proName.setText(item.getActivityName());
        // The price set here is overwritten by cases 1 to 3 below. For any other mallType it stays
        // as the ￥ sign plus giveCondition.
        holder.proCount.setText("已售：" + item.getTotalConversionNum());
        holder.tvProductPrice.setText("￥" + item.getGiveCondition());
        // The picture height is half of the screen width minus 34dp. For example, 1080 px wide at
        // density 3 gives (1080 - 102) / 2 = 489 px. The cast requires mContext to be an Activity,
        // or it throws ClassCastException.
        holder.proPic.getLayoutParams().height = (Utils.getScreenPix((Activity) mContext).widthPixels - DensityUtils.dip2px(mContext, 34)) / 2;
        final CornerTransform transform = new CornerTransform(mContext, 5.0f);
        // The 5.0 radius transform is applied only on the remote-image branch below; bundled
        // images load without it.
        transform.setExceptCorner(false, false, true, true);

        // The coupon list must be non-empty: an empty list throws IndexOutOfBoundsException and a
        // null list throws NullPointerException.
        ProductCouponBean firstCoupon = item.getCouponDTOList().get(0);
        if (TextUtils.isEmpty(firstCoupon.getImgUrl())) {
            // presentType 1 picks the coupon artwork and any other value picks the entity artwork.
            // The same resource serves as both image and placeholder.
            Glide.with(mContext).load(item.getPresentType() == 1 ? R.mipmap.mall_circle_coupon_sall_image : R.mipmap.mall_circle_entity_small_image)
                    .placeholder(item.getPresentType() == 1 ? R.mipmap.mall_circle_coupon_sall_image : R.mipmap.mall_circle_entity_small_image)
                    .into(holder.proPic);
        } else {
            // The stored image path is appended to a fixed file host. If loading fails, the same
            // presentType-based artwork is shown. A 30% size thumbnail loads first, and
            // dontAnimate turns off the transition.
            Glide.with(mContext).load("http://files.fuelmall.example/" + firstCoupon.getImgUrl())
                    .error(item.getPresentType() == 1 ? R.mipmap.mall_circle_coupon_sall_image : R.mipmap.mall_circle_entity_small_image)
                    .transform(transform).dontAnimate().thumbnail(0.3f).into(holder.proPic);
        }

        switch (mallType) {
            // Points only: the currency sign is hidden, the amount is giveCondition followed by
            // the points label, and both are tinted blue.
            case 1:
                holder.tvPriceSymbol.setVisibility(View.GONE);
                holder.tvIntegral.setVisibility(View.VISIBLE);
                holder.tvProductPrice.setText(item.getGiveCondition() + "");
                holder.tvIntegral.setText("积分");
                holder.tvProductPrice.setTextColor(mContext.getResources().getColor(R.color.c079FED));
                holder.tvIntegral.setTextColor(mContext.getResources().getColor(R.color.c079FED));
                break;

            // Money only: the sign is shown, the points label is hidden, and the amount is
            // salePrice.
            case 2:
                holder.tvPriceSymbol.setVisibility(View.VISIBLE);
                holder.tvIntegral.setVisibility(View.GONE);
                holder.tvProductPrice.setText(item.getSalePrice() + "");
                break;

            // Money plus points: salePrice next to the sign, and a label such as "+50积分" when
            // giveCondition is 50.
            case 3:
                holder.tvPriceSymbol.setVisibility(View.VISIBLE);
                holder.tvIntegral.setVisibility(View.VISIBLE);
                holder.tvProductPrice.setText(item.getSalePrice() + "");
                holder.tvIntegral.setText("+" + item.getGiveCondition() + "积分");
                break;

        }


        // A new listener is set on every bind. Because it captures this item, a recycled card
        // reports the product it currently shows.
        holder.llMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.hotProductItemClick(item, mallType);
            }
        });
    }

    public void setOnHotProductClickListener(HotProductClickListener onHotProductClickListener) {
        this.listener = onHotProductClickListener;
    }

    public interface HotProductClickListener {
        void hotProductItemClick(MallProductBean productBean, int mallType);
    }

    /**
     * Inner holder that caches the card's views once, so that convert does no lookups.
     */
    class HotProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMall;
        AppCompatImageView proPic;
        TextView proName, proCount;
        TextView tvPriceSymbol, tvProductPrice, tvIntegral;

        public HotProductViewHolder(View itemView) {
            super(itemView);
            llMall = itemView.findViewById(R.id.ll_mall);
            proPic = itemView.findViewById(R.id.item_mall_hot_pro_pic);
            proName = itemView.findViewById(R.id.item_mall_hot_pro_name);
            proCount = itemView.findViewById(R.id.item_mall_hot_pro_count);
            tvProductPrice = itemView.findViewById(R.id.item_mall_product_price);
            tvPriceSymbol = itemView.findViewById(R.id.product_detail_price_sombol);
            tvIntegral = itemView.findViewById(R.id.product_detail_price_text);

        }
    }

}
