/*
 * Shows recharge amounts as a single-selection list: each row has the original price and, when
 * present, a recharge price whose decimal part is drawn smaller. Tapping a row marks only that
 * entry as selected, redraws the whole list, then reports the entry to the listener. getItemData
 * later returns the entry the user picked. Selection lives in each bean's isSelected flag, and
 * updateData keeps the caller's list itself, so the caller sees the same flags.
 */
package cn.elrodex.walker.ui.pay.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.RechargePriceBean;

import java.util.ArrayList;
import java.util.List;

//充值金额列表适配器
public class RechargePriceAdapter extends RecyclerView.Adapter<RechargePriceAdapter.ViewHolder> {

    /**
     * Starts empty and is only replaced by a non-null list, so it is never null.
     */
    private List<RechargePriceBean> mRechargePriceBeanList;        //价格列表
    /**
     * Optional; a tap still changes the selection when this is unset.
     */
    private OnClickItemListener mOnClickItemListener;              //监听器

    public RechargePriceAdapter() {
        mRechargePriceBeanList = new ArrayList<>();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * Stores the given list reference instead of copying it, and ignores null so the adapter keeps
     * showing its previous rows.
     */
    public void updateData(List<RechargePriceBean> rechargePriceBeanList) {
        if (rechargePriceBeanList == null) {return;}

        this.mRechargePriceBeanList = rechargePriceBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Never null here, because the constructor creates an empty list and updateData rejects
        // null.
        return mRechargePriceBeanList.size();
    }

    /**
     * Sets isSelected on the entry at nIndex and clears it on every other entry, so at most one
     * row is selected. An index outside the list clears them all.
     */
    private void updateItemStatus(int nIndex) {
        if (mRechargePriceBeanList == null) {return;}

        for (int i = 0; i < mRechargePriceBeanList.size(); i++) {
            if (i == nIndex) {
                mRechargePriceBeanList.get(i).isSelected = true;
            } else {
                mRechargePriceBeanList.get(i).isSelected = false;
            }
        }

        notifyDataSetChanged();
    }

    //获取被选中的数据，当前最多1个，返回第1条被选中的数据
    public RechargePriceBean getItemData() {
        // Returns the first selected bean, skipping null entries, or null when nothing is selected
        // or the list is empty.
        if (mRechargePriceBeanList == null) {return null;}

        for (int i = 0; i < mRechargePriceBeanList.size(); i++) {
            RechargePriceBean rechargePriceBean = mRechargePriceBeanList.get(i);
            if (rechargePriceBean == null) {continue;}

            if (rechargePriceBean.isSelected) {
                return rechargePriceBean;
            }
        }

        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recharge_price_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (mRechargePriceBeanList == null) {
            return;
        }

        final RechargePriceBean rechargePriceBean = mRechargePriceBeanList.get(position);
        if (rechargePriceBean == null) {return;}


        // The background reflects the bean's flag, so calling notifyDataSetChanged after
        // updateItemStatus repaints both the old and the new selection.
        if (rechargePriceBean.isSelected) {
            holder.mLLRechargePriceItem.setBackgroundResource(R.drawable.shape_recharge_price_selected_bg);
        } else {
            holder.mLLRechargePriceItem.setBackgroundResource(R.drawable.shape_recharge_price_not_selecte_bg);
        }

        //会服原价
        holder.mTVRechargeOldPrice.setText(rechargePriceBean.oldPrice);

        //充值价格
        if (TextUtils.isEmpty(rechargePriceBean.price)) {
            // With no recharge price, the whole price block is removed from the row's layout
            // instead of showing an empty value.
            holder.mLLRechargePriceLayout.setVisibility(View.GONE);
        } else {
            holder.mLLRechargePriceLayout.setVisibility(View.VISIBLE);
            holder.mTVRechargePrice.setText(changSize(rechargePriceBean.price));
        }

        // The click handler captures the row's position and bean as they were when the row was
        // bound.
        holder.mLLRechargePriceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener check, so the highlight moves even
                // when no listener is set.
                updateItemStatus(position);

                if (mOnClickItemListener == null) {return;}

                mOnClickItemListener.onClickItem(rechargePriceBean);
            }
        });
    }

    /**
     * Caches the four row views once per inflated row, so binding does not repeat the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLLRechargePriceItem;         //充值Item
        private TextView mTVRechargeOldPrice;              //会服原价
        private LinearLayout mLLRechargePriceLayout;       //充值价格layout
        private TextView mTVRechargePrice;                 //充值价格

        public ViewHolder(View itemView) {
            super(itemView);
            mLLRechargePriceItem = itemView.findViewById(R.id.ll_recharge_price_item);
            mTVRechargeOldPrice = itemView.findViewById(R.id.tv_recharge_old_price);
            mLLRechargePriceLayout = itemView.findViewById(R.id.ll_recharge_price_layout);
            mTVRechargePrice = itemView.findViewById(R.id.tv_recharge_price);
        }
    }

    /**
     * Receives the tapped bean after its isSelected flag has already been set.
     */
    public interface OnClickItemListener {
        void onClickItem(RechargePriceBean rechargePriceBean);
    }


    //处理文字大小规则
    public SpannableString changSize(String value) {
        // A "0" is appended first, so "99.9" becomes "99.90". The span then runs from the dot to
        // the end, drawing ".90" at 0.6 of the normal size while "99" stays full size. A value
        // without a dot gets no span.
        value = value + "0";
        SpannableString spannableString = new SpannableString(value);
        if (value.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), value.indexOf("."), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
