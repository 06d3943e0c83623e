/*
 * Lists fuel product prices in a RecyclerView, and setNewData replaces the whole list. A row that
 * has a price and a nonzero discount shows the price minus the discount, rounded through
 * DoubleUtil. That row also shows the original price struck through and a price-drop label. Any
 * other row shows only the raw price and hides both extras.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class OilPriceAdapter extends RecyclerView.Adapter<OilPriceAdapter.ViewHolder> {
    private Context mContext;
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Starts empty so getItemCount works before data arrives. setNewData keeps the caller's list
     * itself, not a copy.
     */
    private List<OilPriceBean> mList = new ArrayList<>();

    public OilPriceAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<OilPriceBean> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil_price, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        OilPriceBean bean = mList.get(position);
        holder.tvOilTypeName.setText(bean.getProductTypeName());
        // The null checks come first and short-circuit, so parseDouble only ever sees a non-null
        // discount. A non-numeric discount string still throws NumberFormatException here. An
        // empty price also takes this branch. A discount of "0" or "0.00" parses to zero and lands
        // here, while price "7.50" with discount "0.30" takes the other branch.
        if (bean.getPrice() == null || "".equals(bean.getPrice()) || bean.getDiscount() == null ||
                Double.parseDouble(bean.getDiscount()) == 0) {
            // A null price shows as blank instead of the text "null".
            holder.tvOilPrice.setText(bean.getPrice() == null ? "" : "" + bean.getPrice());
            holder.tvOilOriginalPrice.setVisibility(View.GONE);
            holder.tvPriceDown.setVisibility(View.GONE);
        } else {
            // The difference from DoubleUtil.sub is turned into a string and passed to round3.
            // Printing the resulting double drops trailing zeros, so a result of 7.20 is shown as
            // 7.2.
            double actualPrice = DoubleUtil.round3("" + DoubleUtil.sub(bean.getPrice(), bean.getDiscount()));
            holder.tvOilPrice.setText("" + actualPrice);
            holder.tvOilOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOilOriginalPrice.setText("" + bean.getPrice());
            // setFlags replaces all paint flags with the strike-through flag alone, which clears
            // anti-aliasing. The next line sets anti-aliasing again, so the order of these two
            // calls matters.
            holder.tvOilOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvOilOriginalPrice.getPaint().setAntiAlias(true);//去除锯齿

            holder.tvPriceDown.setVisibility(View.VISIBLE);
            // The label shows the raw discount string as received, not a rounded value.
            holder.tvPriceDown.setText("↓已降" + bean.getDiscount());
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ItemClickListener {
        void onItemClick(OilPriceBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOilTypeName, tvOilPrice, tvOilOriginalPrice, tvPriceDown;

        public ViewHolder(View view) {
            super(view);
            tvOilTypeName = view.findViewById(R.id.tv_oil_type_name);
            tvOilPrice = view.findViewById(R.id.tv_oil_price);
            tvOilOriginalPrice = view.findViewById(R.id.tv_oil_original_price);
            tvPriceDown = view.findViewById(R.id.tv_price_down);
        }
    }
}
