/*
 * Behaves as a plain NestedScrollView; only the two-argument constructor used when inflating from
 * a layout is provided.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
