/*
 * Small helpers for the current window and the soft keyboard: window brightness, weekday names,
 * and showing or hiding the input method for a view.
 */
package cn.elrodex.walker.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    /**
     * Sets this window's screen brightness, 0 to 1.
     */
    public static void changeAppBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Applies only to this activity's window; the system brightness setting is left as it is.
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The weekday's name after "周": 1 gives "一" ... 6 "六", 7 (or 0) "日".
     */
    public static String getDayOfWeek(int day) {
        // day % 7 maps 7 to index 0, so 7 and 0 both give 日; a negative day gives a negative index
        // and throws.
        return String.valueOf("日一二三四五六".charAt(day % 7));
    }

    public static void showSoftInputMethod(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInputMethod(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
