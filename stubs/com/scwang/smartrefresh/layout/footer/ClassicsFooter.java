// Stand-in for SmartRefreshLayout's ClassicsFooter: a line of text below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Size of the arrow and progress images, which this footer does not draw. */
    public ClassicsFooter setDrawableSize(float dp) {
        return this;
    }
}
