package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for the framework's simple_list_item layouts: text1, and text2 in the two-line one.
 */
class TextRowHolder extends RecyclerView.ViewHolder {

    final TextView text1;
    final TextView text2;

    TextRowHolder(View itemView) {
        super(itemView);
        text1 = itemView.findViewById(android.R.id.text1);
        text2 = itemView.findViewById(android.R.id.text2);
    }
}
