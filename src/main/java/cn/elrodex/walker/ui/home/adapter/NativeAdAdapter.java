/*
 * Keeps a list of feed ad items and gives each one a blank FrameLayout row. addData appends,
 * removeData drops one ad and clearData empties the list, and each of them then redraws the whole
 * list.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息流广告; each loaded ad gets an empty container row.
 */
public class NativeAdAdapter extends BaseNativeAdAdapter {

    /**
     * Holds the Objects exactly as handed over, so getItemCount counts every entry.
     */
    private final List<Object> mDataList = new ArrayList<>();

    @Override
    public void addData(List<Object> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void removeData(ADSuyiNativeAdInfo target) {
        // List.remove(Object) drops only the first entry equal to the target, and does nothing if
        // the target is absent.
        mDataList.remove(target);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
