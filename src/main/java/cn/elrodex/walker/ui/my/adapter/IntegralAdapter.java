package cn.elrodex.walker.ui.my.adapter;

import cn.elrodex.walker.model.Integral;

import java.util.List;

/**
 * Points history: what the points were for and how many, then when.
 */
public class IntegralAdapter extends TextRowAdapter<Integral> {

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
}
