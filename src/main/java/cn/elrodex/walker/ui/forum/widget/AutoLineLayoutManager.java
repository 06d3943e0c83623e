package cn.elrodex.walker.ui.forum.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Topic chips one after another. Wrapping them into lines needs RecyclerView's child-layout
 * hooks, which the stand-in RecyclerView (stubs/) does not have.
 */
public class AutoLineLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineLayoutManager(Context context) {
    }
}
