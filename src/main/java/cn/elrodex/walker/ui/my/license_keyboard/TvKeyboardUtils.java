package cn.elrodex.walker.ui.my.license_keyboard;

import android.app.Activity;
import android.widget.TextView;

/**
 * The plate keyboard typing into one TextView, province first; a tap on the view opens it.
 */
public class TvKeyboardUtils extends KeyboardUtils {

    public TvKeyboardUtils(Activity activity, TextView textView) {
        super(activity, textView, textView);
        textView.setOnClickListener(v -> {
            changeKeyboard(textView.length() > 0);
            showKeyboard();
        });
    }
}
