/*
 * Lists oil guns by batch number and keeps single selection through each bean's selected flag. A
 * tap on an unselected gun clears every other flag, refreshes the rows that changed and reports
 * the gun to the listener. A tap on the selected gun only reports it again.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.OilGunBean;

public class ChoiceOilGunAdapter extends BaseAdapter<OilGunBean, ChoiceOilGunAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(OilGunBean oilGun);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, OilGunBean item, int position) {
        // Appending "" forces the CharSequence overload of setText. An int passed alone would be
        // read as a string resource id.
        holder.mTvGunNum.setText(item.getBatchNo() + "");
        if (item.isSelected()) {
            holder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
        } else {
            holder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
        }
        holder.mTvGunNum.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Re-tapping the selected gun changes no state but still fires the callback.
                if (item.isSelected()) {
                    onItemClickListener.onItemClick(item);
                } else {
                    // gunPosition counts indexes in mDatas, so it matches adapter positions only
                    // while mDatas maps one to one onto the rows. For example, with gun 1
                    // selected, a tap on gun 3 clears and refreshes row 1, then selects and
                    // refreshes row 3.
                    int gunPosition = 0;
                    for (OilGunBean oilGunBean : mDatas) {
                        if (oilGunBean.isSelected()) {
                            oilGunBean.setSelected(false);
                            notifyItemChanged(gunPosition);
                        }
                        gunPosition++;
                    }
                    item.setSelected(true);
                    notifyItemChanged(position);
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_oil_gun;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvGunNum;

        public ViewHolder(View view) {
            super(view);
            mTvGunNum = (TextView) view.findViewById(R.id.item_oil_gun_num);
        }
    }
}
