/*
 * Adapter over a list of fuel options that the caller supplies. Each row shows the product name, a
 * discount label and a price, with a background that marks selection. A tap selects that row and
 * clears every other row's flag, then redraws the list. The caller reads the choice back with
 * getItemData.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.AddFuelBean;

import java.util.List;

public class DialogFuelAdapter extends RecyclerView.Adapter<DialogFuelAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's reference. getItemCount reads it without a null check,
     * so the list must be non-null while the adapter is attached.
     */
    private List<AddFuelBean> mAddFuelBeanList;

    public DialogFuelAdapter(List<AddFuelBean> list){
        mAddFuelBeanList = list;
    }

    @Override
    public int getItemCount() {
        return mAddFuelBeanList.size();
    }

    /**
     * Sets the flag only at nIndex and clears it everywhere else. For a list of size 3 and nIndex
     * 1, the flags become false, true, false. An index outside the list clears them all. A full
     * refresh is used because up to two rows change.
     */
    private void updateItemStatus(int nIndex){
        if(mAddFuelBeanList == null){
            return;
        }
        for (int i = 0; i < mAddFuelBeanList.size(); i++) {
            if(i == nIndex){
                mAddFuelBeanList.get(i).isSelected = true;
            }else{
                mAddFuelBeanList.get(i).isSelected = false;
            }
        }
        DialogFuelAdapter.this.notifyDataSetChanged();
    }

    /**
     * Returns the first non-null bean whose flag is set. It returns null when nothing is selected,
     * such as before any tap if no bean came preselected.
     */
    public AddFuelBean getItemData(){
        if(mAddFuelBeanList == null){
            return null;
        }
        for (int i = 0; i < mAddFuelBeanList.size(); i++) {
            AddFuelBean bean = mAddFuelBeanList.get(i);
            if(bean != null){
                if(bean.isSelected){
                    return bean;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_fuel_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        
        if(mAddFuelBeanList == null){
            return;
        }

        // A null entry returns early, so the holder keeps whatever it showed before.
        AddFuelBean dataBean = mAddFuelBeanList.get(position);
        if(dataBean == null){
            return;
        }

        if(dataBean.isSelected){
            holder.llFuelItem.setBackgroundResource(R.drawable.shape_fuel_item_selected_bg);
        }else{
            holder.llFuelItem.setBackgroundResource(R.drawable.shape_fuel_item_not_selecte_bg);
        }

        holder.tvFuelNum.setText(dataBean.productTypeName);
        //优惠名
        holder.tvFuelName.setText(dataBean.discountType);
        //加油价格
        holder.tvFuelPrice.setText(dataBean.price);

        holder.llFuelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. updateItemStatus triggers
                // notifyDataSetChanged, which rebinds every row, so each listener gets a fresh
                // position.
                updateItemStatus(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llFuelItem;
        private TextView tvFuelNum;
        private TextView tvFuelName;
        private TextView tvFuelPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llFuelItem = (LinearLayout)itemView.findViewById(R.id.ll_fuel_item);
            tvFuelNum = (TextView)itemView.findViewById(R.id.tv_fuel_num);
            tvFuelName = (TextView)itemView.findViewById(R.id.tv_fuel_name);
            tvFuelPrice = (TextView)itemView.findViewById(R.id.tv_fuel_price);
        }
    }
}
