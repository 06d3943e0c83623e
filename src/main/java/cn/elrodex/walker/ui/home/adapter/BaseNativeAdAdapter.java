/*
 * Declares an abstract RecyclerView adapter whose subclasses must append a list of arbitrary
 * objects, remove one native ad entry and clear everything.
 */
package cn.elrodex.walker.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;

import java.util.List;

public abstract class BaseNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void addData(List<Object> dataList);

    public abstract void removeData(ADSuyiNativeAdInfo target);

    public abstract void clearData();

}
