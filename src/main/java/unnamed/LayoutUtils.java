/*
 * Gets the status bar height and builds RelativeLayout params whose top margin equals that height,
 * for a top bar under a translucent status bar. Status bar colouring is passed to StatusBarUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/** The payment screens draw under the status bar: their top bar is moved down by its height. */
public class LayoutUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name; getIdentifier returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0, so the margin then adds nothing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(Activity activity, int statusBarHeight) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With a height of, for example, 72 px, the bar starts 72 px below the top.
        params.topMargin = statusBarHeight;
        return params;
    }

    public static RelativeLayout.LayoutParams createTopLayoutParams(Activity activity, int statusBarHeight) {
        // Gives the same params as createLayoutParams.
        return createLayoutParams(activity, statusBarHeight);
    }

    public static RelativeLayout.LayoutParams buildParams(Activity activity, int statusBarHeight) {
        // Gives the same params as createLayoutParams.
        return createLayoutParams(activity, statusBarHeight);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        StatusBarUtils.setStatusBarColor(activity, colorRes);
    }
}
