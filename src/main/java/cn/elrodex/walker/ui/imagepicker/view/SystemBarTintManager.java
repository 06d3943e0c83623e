/*
 * Sets the status bar colour of one activity's window, but only once tinting is turned on.
 */
package cn.elrodex.walker.ui.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Colours the status bar while tinting is enabled; resource 0 makes it transparent.
 */
public class SystemBarTintManager {

    private final Window mWindow;
    private boolean mEnabled;

    public SystemBarTintManager(Activity activity) {
        mWindow = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setStatusBarTintResource(int res) {
        // Calls made while disabled are dropped rather than stored, so tinting must be enabled
        // before the resource is set.
        if (mEnabled) {
            mWindow.setStatusBarColor(res == 0 ? Color.TRANSPARENT : mWindow.getContext().getResources().getColor(res));
        }
    }
}
