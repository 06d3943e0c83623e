package cn.elrodex.walker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.elrodex.walker.view.statusbar.StatusBarCompat;

/**
 * 沉浸式状态栏占位view：放在布局顶部，高度等于状态栏
 */
public class ImmersiveView extends View {

    public ImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the activity under a transparent status bar and sizes this view to the bar. With
     * showColor the view is filled with colorRes, otherwise it stays transparent.
     */
    public void openImmersive(Activity activity, int colorRes, boolean showColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = StatusBarCompat.getStatusBarHeight(activity);
        setLayoutParams(params);
        if (showColor) {
            setBackgroundColor(activity.getResources().getColor(colorRes));
        }
    }
}
