/*
 * Pushes its contents below the system status bar by setting the top padding to the status bar
 * height on API 19 and later, keeping the left, right and bottom paddings.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.elrodex.walker.view.statusbar.StatusBarCompat;

/**
 * view沉浸式状态栏
 */
public class SinkStatusBarLayout extends RelativeLayout {

    public SinkStatusBarLayout(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);

        // On these versions any top padding from XML is replaced, not added to.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(),
                    getPaddingBottom());
        }
    }

}
