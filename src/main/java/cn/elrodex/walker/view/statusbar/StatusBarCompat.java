package cn.elrodex.walker.view.statusbar;

import android.content.Context;

public class StatusBarCompat {

    /**
     * The system's status bar height in pixels, or 0 when the platform does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
