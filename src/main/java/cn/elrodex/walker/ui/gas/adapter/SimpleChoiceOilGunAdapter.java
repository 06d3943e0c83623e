/*
 * Shows oil gun numbers as a single-choice list whose rows switch background according to each
 * bean's selected flag. Tapping an unselected gun clears every other selected bean, refreshes
 * those rows, selects the tapped gun and reports it to the listener. Tapping the gun that is
 * already selected only reports it again.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.OilGunBean;

public class SimpleChoiceOilGunAdapter extends BaseAdapter<OilGunBean, SimpleChoiceOilGunAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, OilGunBean bean, int position) {
        // Adding an empty string makes setText receive a string whatever type getBatchNo returns,
        // so the number is never looked up as a resource id.
        viewHolder.mTvGunNum.setText(bean.getBatchNo() + "");
        if (bean.isSelected()) {
            viewHolder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
        } else {
            viewHolder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
        }
        // Selection changes only when a listener is set; without one, taps do nothing. position is
        // the value captured when this row was bound.
        viewHolder.mTvGunNum.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (bean.isSelected()) {
                    onItemClickListener.onItemClick(bean);
                } else {
                    // index follows mDatas order, so notifyItemChanged refreshes exactly the rows
                    // that were just deselected before the tapped row is marked.
                    int index = 0;
                    for (OilGunBean entity : mDatas) {
                        if (entity.isSelected()) {
                            entity.setSelected(false);
                            notifyItemChanged(index);
                        }
                        index++;
                    }
                    bean.setSelected(true);
                    notifyItemChanged(position);
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_oil_gun_simple;
    }

    @Override
    public SimpleChoiceOilGunAdapter.ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvGunNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvGunNum = itemView.findViewById(R.id.item_oil_gun_num);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OilGunBean data);
    }
}
