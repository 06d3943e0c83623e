package cn.elrodex.walker.utils;

import android.content.Context;
import android.widget.Toast;

import cn.elrodex.walker.AppApplication;

/**
 * One Toast is shared by the whole app, so a new message replaces the current text instead of
 * queueing another toast. Calls need a Looper thread, normally the main thread.
 */
public class ToastUitl {

    //单例Toast
    private static Toast toast;
    private static Toast initToast(CharSequence message, int duration) {
        if (toast == null) {
            // Created with the application context, so the shared instance holds no activity.
            toast = Toast.makeText(AppApplication.Companion.getAppApplication(), message, duration);
        } else {
            // setText works here because the instance always comes from makeText.
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    /**
     * 短时间显示Toast
     *
     * @param message 显示的message
     */
    public static void showShort(CharSequence message) {
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param strResId 显示的资源id
     */
    public static void showShort(int strResId) {
        initToast(AppApplication.Companion.getAppApplication().getResources().getText(strResId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param message 显示的message
     */
    public static void showLong(CharSequence message) {
        initToast(message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param strResId 显示的资源id
     */
    public static void showLong(int strResId) {
        initToast(AppApplication.Companion.getAppApplication().getResources().getText(strResId), Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast
     *
     * @param message  显示的message
     * @param duration 时间 {@link Toast#LENGTH_LONG} {@link Toast#LENGTH_SHORT}
     */
    public static void show(CharSequence message, int duration) {
        initToast(message, duration).show();
    }

    /**
     * 自定义显示Toast
     *
     * @param context  上下文
     * @param strResId 显示的资源id
     * @param duration 时间 {@link Toast#LENGTH_LONG} {@link Toast#LENGTH_SHORT}
     */
    public static void show(Context context, int strResId, int duration) {
        // The context only resolves the string. If the toast already exists, it keeps its
        // application context.
        initToast(context.getResources().getText(strResId), duration).show();
    }

    /**
     * 隐藏Toast
     */
     public static void cancel() {
        // Hides the toast but keeps the instance for reuse.
        if (toast != null) {
            toast.cancel();
        }
    }
}
