/*
 * Lists hot activities in a RecyclerView and reports taps. updateData swaps in the list and
 * redraws it. onBindViewHolder gives each row a click handler that passes that row's bean to the
 * listener set through setOnClickItemListener.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.model.HotActivitiesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门活动; each cell hands its activity to the click listener.
 */
public class HotActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first updateData.
     */
    private List<HotActivitiesBean> mList = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;

    public void updateData(List<HotActivitiesBean> list) {
        // Keeps the caller's list itself rather than a copy.
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotActivitiesBean bean = mList.get(position);
        // The handler captures the bean bound now but reads the listener only when tapped, so a
        // listener set after binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickItemListener != null) {
                mOnClickItemListener.onClickItem(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnClickItemListener {
        void onClickItem(HotActivitiesBean data);
    }
}
