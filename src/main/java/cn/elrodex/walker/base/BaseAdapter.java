/*
 * Binds a list of items to RecyclerView rows. onCreateViewHolder inflates the subclass layout and
 * wraps it with getHolder, and onBindViewHolder passes the item at that position to convert.
 * getItemCount reads the same mDatas, so one list drives both the row count and the row content.
 */
package cn.elrodex.walker.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row inflates getLayoutId, gets its holder from getHolder
 * and is filled by convert.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The paged-list bases change this list directly: they append a page and then call
     * notifyDataSetChanged themselves. setNewList keeps the list it is given and does not copy it.
     */
    public List<T> mDatas = new ArrayList<>();
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract VH getHolder(View v, ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item, int position);

    /**
     * Replaces the rows; null empties the list.
     */
    public void setNewList(List<T> list) {
        mDatas = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set again each time a holder is created, so it is null until the first row exists.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return getHolder(v, parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
