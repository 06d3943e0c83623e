package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.elrodex.walker.base.BaseAdapter;

/**
 * Rows of the framework's two-line simple_list_item (or the layout a subclass names), held by TextRowHolder.
 */
abstract class TextRowAdapter<T> extends BaseAdapter<T, TextRowHolder> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public TextRowHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new TextRowHolder(v);
    }
}
