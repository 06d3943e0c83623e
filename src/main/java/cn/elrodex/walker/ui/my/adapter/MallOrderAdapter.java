/*
 * Binds mall order rows: convert fills each row's picture, name, pickup station, collection status
 * and deadline from a MallOrderBean, then fills the price, points and time fields by the order
 * type fixed at construction. getLayoutId and getHolder give BaseAdapter the row layout and a
 * ViewHolder that looks up its child views once. A row click hands the bound item to the
 * OnClickItemListener given to the constructor, or does nothing when that listener is null.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.MallOrderBean;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;

public class MallOrderAdapter extends BaseAdapter<MallOrderBean,MallOrderAdapter.ViewHolder> {
    /**
     * Chooses which price and time layout convert writes: 2 shows points only with the exchange
     * time, 3 shows a cash price with the purchase time, and 4 shows cash plus points with the
     * exchange time.
     */
    private int mOrderType;
    private MallOrderAdapter.OnClickItemListener mOnClickItemListener;

    public MallOrderAdapter(int orderType,  MallOrderAdapter.OnClickItemListener onClickItemListener) {
        mOrderType = orderType;
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    protected void convert(MallOrderAdapter.ViewHolder holder, MallOrderBean item, int position) {
        // The same ImageView is loaded again further down, with a placeholder chosen by item type.
        GlideImgManager.glideLoader("http://file.images.example/" + item.getImgUrl(), R.mipmap.ic_home_coupon_default, holder.ivMallOrderItemImage);
        holder.tvMallOrderItemGoodsName.setText(item.getCouponName());
        holder.tvMallOrderItemGoodsStation.setText("领取站点："+item.getStationName());
        // A collected item hides the status badge and shows "collected" in place of a deadline.
        // Otherwise status 3 shows the expired badge and the plain deadline, and every other
        // status shows the not-collected badge.
        if (item.isReceive()) {
            holder.tvMallOrderItemGoodsGetTime.setText("领取截止时间：已领取");
            holder.tvMallOrderItemStatus.setVisibility(View.GONE);
        } else {
            holder.tvMallOrderItemStatus.setVisibility(View.VISIBLE);
            if (item.getStatus() == 3) {
                holder.tvMallOrderItemStatus.setBackgroundResource(R.mipmap.mall_order_overdue_bg);
                holder.tvMallOrderItemStatus.setText("已过期");
                holder.tvMallOrderItemGoodsGetTime.setText("领取截止时间："+item.getConvertDeadline());
            } else {
                holder.tvMallOrderItemStatus.setBackgroundResource(R.mipmap.mall_order_bg);
                holder.tvMallOrderItemStatus.setText("未领取");
                // String.format fills the string resource's placeholder with the deadline, and
                // Html.fromHtml renders any markup in that resource, so the styling of this line
                // lives in the resource.
                holder.tvMallOrderItemGoodsGetTime.setText(Html.fromHtml(String.format(mContext.getString(R.string.tv_mall_order_receive_time), item.getConvertDeadline())));
            }

        }
        // Type 1 is a coupon and gets the small coupon placeholder; every other type gets the
        // physical goods placeholder.
        if (item.getType() == 1) {
            //券，显示小图片
            GlideImgManager.glideImageLoader("http://file.images.example/" + item.getImgUrl(),R.mipmap.mall_coupon_sall_image,holder.ivMallOrderItemImage);
        } else {
            //实体
            GlideImgManager.glideImageLoader("http://file.images.example/" + item.getImgUrl(),R.mipmap.mall_entity_small_iamge,holder.ivMallOrderItemImage);
        }
        // For example, type 4 with sale price 9.9 and 100 points shows "￥9.9" and "+100积分". Any
        // type other than 2, 3 or 4 writes none of these three fields, so they keep whatever text
        // the view already held.
        switch (mOrderType) {
            case 2:
                // Joining the value to an empty string turns it into text before setText sees it.
                holder.tvMallOrderItemGoodsPrice.setText(""+item.getCostIntrgral());//显示积分信息
                holder.tvMallOrderItemGoodsIntegral.setText("积分");
                holder.tvMallOrderItemGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.c079FED));
                holder.tvMallOrderItemGoodsTime.setText("兑换时间：" +item.getCreatedTime());
                break;
            case 3:
                holder.tvMallOrderItemGoodsPrice.setText("￥" + item.getSalePrice());
                holder.tvMallOrderItemGoodsIntegral.setText("");
                holder.tvMallOrderItemGoodsTime.setText("购买时间：" + item.getCreatedTime());
                break;
            case 4:
                holder.tvMallOrderItemGoodsPrice.setText("￥" + item.getSalePrice());
                holder.tvMallOrderItemGoodsIntegral.setText("+" + item.getCostIntrgral()+"积分");
                holder.tvMallOrderItemGoodsTime.setText("兑换时间：" + item.getCreatedTime());
                break;

        }


        // A new listener is set on every bind, so it captures the item for this position. The null
        // check lets a null listener turn clicks into no-ops.
        holder.rlMallOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mOnClickItemListener) {
                    return;
                }
                mOnClickItemListener.onClickItem(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_mall_order_item;
    }

    @Override
    public MallOrderAdapter.ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new MallOrderAdapter.ViewHolder(v);
    }

    public interface OnClickItemListener {
        void onClickItem(MallOrderBean item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMallOrderItem;  //全部
        private ImageView ivMallOrderItemImage;  //商品图片
        private TextView tvMallOrderItemGoodsName; //商品名称
        private TextView tvMallOrderItemGoodsStation; // 领取站点
        private TextView tvMallOrderItemStatus; //领取状态
        private TextView tvMallOrderItemGoodsGetTime; //领取截止时间
        private TextView tvMallOrderItemGoodsTime; //兑换或购买时间
        private TextView tvMallOrderItemGoodsPrice; //价格
        private TextView tvMallOrderItemGoodsIntegral; //积分


        public ViewHolder(View itemView) {
            super(itemView);
            rlMallOrderItem = itemView.findViewById(R.id.rl_mall_order_item);
            tvMallOrderItemStatus = itemView.findViewById(R.id.tv_mall_order_item_status);
            ivMallOrderItemImage = itemView.findViewById(R.id.iv_mall_order_item_image);
            tvMallOrderItemGoodsName = itemView.findViewById(R.id.tv_mall_order_item_goods_name);
            tvMallOrderItemGoodsPrice = itemView.findViewById(R.id.tv_mall_order_item_goods_price);
            // One view, the buy-time id, shows either the exchange time or the purchase time,
            // depending on the order type.
            tvMallOrderItemGoodsTime = itemView.findViewById(R.id.tv_mall_order_item_goods_buy_time);

            tvMallOrderItemGoodsStation = itemView.findViewById(R.id.tv_mall_order_item_goods_station);
            tvMallOrderItemGoodsGetTime = itemView.findViewById(R.id.tv_mall_order_item_goods_get_time);
            tvMallOrderItemGoodsIntegral = itemView.findViewById(R.id.tv_mall_order_item_goods_integral);

        }
    }
}
