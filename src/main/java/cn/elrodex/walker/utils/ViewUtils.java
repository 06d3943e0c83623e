package cn.elrodex.walker.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Small setters the theme switching uses.
 */
public class ViewUtils {

    /**
     * An ImageView shows the image; any other view takes it as its background.
     */
    public static void setViewImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public static void setViewText(TextView view, String text) {
        view.setText(text);
    }

    public static void setViewTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setViewBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Puts the drawable at the left of the text.
     */
    public static void setCompoundDrawables(Context context, TextView view, int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(resId), null, null, null);
    }
}
