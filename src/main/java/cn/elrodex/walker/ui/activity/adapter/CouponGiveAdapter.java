/*
 * Shows a list of spending or recharge amount ranges, each followed by a nested list of the gifts
 * granted in that range. For each CouponInforBean row, convert writes the range heading, then
 * groups the row's related prizes by currency type. It wraps each group in a
 * CouponInforBean.Coupon, orders the groups and feeds them to a fresh CouponConsumeTypeAdapter.
 * The coupon source set by setCouponFromSource picks the heading wording and the colours for every
 * row, so it must be set before binding, and the click listener is passed down to the nested
 * adapters.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.CouponInforBean;
import cn.elrodex.walker.model.PrizeBean;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CouponGiveAdapter extends BaseAdapter<CouponInforBean, CouponGiveAdapter.CouponConsumeRangeHolder> {

    /**
     * Shared by this adapter and CouponConsumeTypeAdapter; it is only passed on to the nested
     * adapters that convert builds after it is set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(PrizeBean bean);
    }

    /**
     * Starts at 0, which matches no case below, so rows keep the default colours and leave the
     * heading text unset until a source is given.
     */
    private int mCouponFromSource;

    public void setCouponFromSource(int couponFromSource ){
        this.mCouponFromSource = couponFromSource;
    }

    /**
     * Turning off change animations stops the nested list from cross-fading when a row is rebound.
     */
    @Override
    protected void convert(CouponConsumeRangeHolder holder, CouponInforBean couponBean, int position) {
        ((SimpleItemAnimator) holder.rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each bind gives the nested RecyclerView a new vertical LinearLayoutManager.
        holder.rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        // Source 12 gets a blue heading, a light background and the alternate rule icon; every
        // other source gets the standard icon.
        if (mCouponFromSource == 12){
            holder.tvConsumeRange.setTextColor(Color.parseColor("#114ABE"));
            holder.llCouponGive.setBackgroundColor(Color.parseColor("#E8FDFF"));
            holder.tvConsumeRange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_activity_rule1,0,0,0);
        }else {
            holder.tvConsumeRange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_activity_rule,0,0,0);
        }
        // Sources 3 and 12 read "Recharge A~B (inclusive), gift:", and sources 2 and 8 read "Spend
        // A~B (inclusive), gift:". For any other source the heading text is left as the view
        // already had it.
        switch (mCouponFromSource) {
            case 3:
            case 12:
                holder.tvConsumeRange.setText("充值" + couponBean.getLimitPriceA() + "~" + couponBean.getLimitPriceB() +"(含)，赠送：");
                break;
            case 2:
            case 8:
                holder.tvConsumeRange.setText("消费" + couponBean.getLimitPriceA() + "~" + couponBean.getLimitPriceB() +"(含)，赠送：");
                break;
        }
        // A null or empty prize list detaches the nested adapter instead (see the else branch).
        if (couponBean.getRelatedPrizeList() != null && couponBean.getRelatedPrizeList().size() > 0) {
            CouponConsumeTypeAdapter consumeTypeAdapter = new CouponConsumeTypeAdapter();
            holder.rvCoupon.setAdapter(consumeTypeAdapter);
            List<CouponInforBean.Coupon> list = new ArrayList<>();
            if (mCouponFromSource == 12){
                holder.tvConsumeRange.setTextColor(Color.parseColor("#114ABE"));
            }
            // Prizes with currency type 0 are dropped, and the rest are grouped into one entry per
            // currency type.
            List<Map.Entry<Integer, List<PrizeBean>>> map = Stream.of(couponBean.getRelatedPrizeList())
                    .filter(bean -> bean.getCurrencyType() != 0)
                    .groupBy(PrizeBean::getCurrencyType)
                    .collect(Collectors.toList());

            // The groups are sorted by ascending currency type, so the insertion logic below
            // always sees them in the order 1, 2, 3, 4.
            Collections.sort(map, new Comparator<Map.Entry<Integer, List<PrizeBean>>>() {
                @Override
                public int compare(Map.Entry<Integer, List<PrizeBean>> o1, Map.Entry<Integer, List<PrizeBean>> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            // Trace with types 1, 2, 3 and 4 present: 1 is appended giving [1], 2 goes to index 0
            // giving [2,1], 3 goes to index 1 giving [2,3,1], and 4 is appended giving [2,3,1,4].
            // The result is coupons, coins, physical items, then words.
            for (Map.Entry<Integer, List<PrizeBean>> mapEntry : map) {
                CouponInforBean mBean = new CouponInforBean();
                // Coupon is an inner class, so it needs an enclosing CouponInforBean instance to
                // be created.
                CouponInforBean.Coupon bean1 = mBean.new Coupon();
                bean1.setList(mapEntry.getValue());
                bean1.setCouponType(mapEntry.getKey());
                bean1.setCouponFromSource(mCouponFromSource);
                switch (mapEntry.getKey()) {
                    case 2:  //电子券
                        bean1.setCouponName("电子券：");
                        list.add(0, bean1);
                        break;
                    case 3:  //虚拟币
                        bean1.setCouponName("赠送虚拟币：");
                        // Index 1 is only valid when the list already holds an entry. With types 3
                        // and 4 only, the list is still empty here, so the coin group goes to
                        // index 0.
                        list.add(map.size() == 1 || list.isEmpty() ? 0 : 1, bean1);
                        break;
                    case 4:    //集字文字
                        bean1.setCouponName("集字文字：");
                        list.add(bean1);
                        break;
                    case 1:  //实物
                        bean1.setCouponName("赠送实物：");
                        list.add(bean1);
                        break;
                    // Currency types outside 1 to 4 are grouped but never shown.
                    default:
                        break;
                }
            }
            // Filling the nested adapter after setAdapter is fine, because setNewList is expected
            // to refresh what it displays.
            consumeTypeAdapter.setNewList(list);
            if (onItemClickListener != null){
                consumeTypeAdapter.setOnItemClickListener(onItemClickListener);
            }
        } else {
            // A recycled holder would otherwise keep the previous row's gift list.
            holder.rvCoupon.setAdapter(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_parent;
    }

    @Override
    public CouponConsumeRangeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponConsumeRangeHolder(v);
    }

    /**
     * Only delegates to the base class, so every row uses the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the heading, the nested gift list and the row background container of
     * item_coupon_parent.
     */
    static class CouponConsumeRangeHolder extends RecyclerView.ViewHolder {

        private TextView tvConsumeRange;
        private RecyclerView rvCoupon;
        private LinearLayout llCouponGive;

        public CouponConsumeRangeHolder(View itemView) {
            super(itemView);
            tvConsumeRange = itemView.findViewById(R.id.tv_coupon_type);
            rvCoupon = itemView.findViewById(R.id.rv_coupon_type);
            llCouponGive = itemView.findViewById(R.id.ll_coupon_give);
        }
    }
}
