package cn.elrodex.walker.ui.my.license_keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The plate keyboard's view (R.id.keyboard_view); KeyboardUtils gives it its keys.
 */
public class MyKeyBoardView extends KeyboardView {

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
