/*
 * Adds nothing to RecyclerView except the constructor that layout inflation calls with XML
 * attributes.
 */
package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The bank card list. */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
