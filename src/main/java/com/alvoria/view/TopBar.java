package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;

/** The title bar of the card code screens; works as MyTopBar does. */
public class TopBar extends MyTopBar {

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
