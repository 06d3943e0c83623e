/*
 * Drives the activity's KeyboardView with two keyboards and acts as its key listener. onKey routes
 * each code: delete trims the target's last character, done hides the view, a key on the province
 * keyboard writes the province and switches keyboards, and any other key is appended to the
 * target. showKeyboard and hideKeyboard post their event only when visibility actually changes.
 * hideSoftInputMethod keeps the system keyboard from opening over the target.
 */
package cn.elrodex.walker.ui.my.license_keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.RxBus;

/**
 * Plate keyboard on the screen's R.id.keyboard_view. A province key fills the province view and
 * turns to the letters and digits, which type into the plate field. Showing and hiding post a
 * KeyboardEvent.
 */
public class KeyboardUtils implements KeyboardView.OnKeyboardActionListener {

    private final Activity mActivity;
    private final TextView mTarget;
    private final TextView mProvinceTv;
    private final KeyboardView mKeyboardView;
    private final Keyboard mProvinceKeyboard;
    private final Keyboard mNumberKeyboard;

    public KeyboardUtils(Activity activity, EditText editText, TextView provinceTv) {
        // The public constructor uses the EditText as the target, so the province goes to a
        // separate view.
        this(activity, (TextView) editText, provinceTv);
    }

    /**
     * target and provinceTv may be one view: then the province is the plate's first character.
     */
    KeyboardUtils(Activity activity, TextView target, TextView provinceTv) {
        mActivity = activity;
        mTarget = target;
        mProvinceTv = provinceTv;
        // The activity's content must already contain keyboard_view; otherwise this is null and
        // the calls below throw.
        mKeyboardView = activity.findViewById(R.id.keyboard_view);
        mProvinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        mNumberKeyboard = new Keyboard(activity, R.xml.keyboard_number);
        // With key previews off, pressing a key shows no popup.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
    }

    /**
     * @param isNumber true for letters and digits, false for provinces
     */
    public void changeKeyboard(boolean isNumber) {
        mKeyboardView.setKeyboard(isNumber ? mNumberKeyboard : mProvinceKeyboard);
    }

    public void showKeyboard() {
        // Checking visibility first means repeated calls post no extra events.
        if (!isShow()) {
            mKeyboardView.setVisibility(View.VISIBLE);
            RxBus.getInstance().post(new KeyboardEvent(1));
        }
    }

    public void hideKeyboard() {
        if (isShow()) {
            mKeyboardView.setVisibility(View.GONE);
            RxBus.getInstance().post(new KeyboardEvent(0));
        }
    }

    public void hideSoftInputMethod() {
        // Stops focus from opening the system keyboard later; the call below closes one that is
        // already up.
        mTarget.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTarget.getWindowToken(), 0);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        CharSequence text = mTarget.getText();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (text.length() > 0) {
                // Delete always removes the last character, whatever the cursor position.
                mTarget.setText(text.subSequence(0, text.length() - 1));
            }
            // Only in the shared-view case: when deleting empties the view, the province is gone,
            // so the province keyboard returns. For example, "京A" becomes "京" on the first delete
            // and "" on the second, which switches keyboards.
            if (mTarget == mProvinceTv && mTarget.length() == 0) {
                changeKeyboard(false);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else if (mKeyboardView.getKeyboard() == mProvinceKeyboard) {
            // With one shared view the province is appended as the first character; otherwise it
            // replaces the province view's text and the plate stays untouched.
            if (mTarget == mProvinceTv) {
                // primaryCode is the key's code from the keyboard XML, cast to a char.
                mTarget.append(String.valueOf((char) primaryCode));
            } else {
                mProvinceTv.setText(String.valueOf((char) primaryCode));
            }
            // The letters-and-digits keyboard follows any province key, so each switch to the
            // province keyboard takes one province character.
            changeKeyboard(true);
        } else {
            // Letters and digits are appended at the end of the text, not at the cursor.
            mTarget.append(String.valueOf((char) primaryCode));
        }
    }

    /**
     * The remaining listener callbacks are empty; all input is handled in onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
