package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.Integral;

import java.util.List;

/**
 * Points history: what the points were for and how many, then when.
 */
public class IntegralAdapter extends BaseAdapter<Integral, TextRowHolder> {

    public void updateData(List<Integral> list) {
        setNewList(list);
    }

    public void addData(List<Integral> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(TextRowHolder holder, Integral item, int position) {
        holder.text1.setText(item.content + "  " + item.integral);
        holder.text2.setText(item.createTime);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public TextRowHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new TextRowHolder(v);
    }
}
