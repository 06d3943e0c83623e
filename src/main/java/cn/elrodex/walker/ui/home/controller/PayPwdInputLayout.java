/*
 * Wraps one numeric password EditText, capped at six digits, in a FrameLayout and calls the
 * completion listener whenever the text reaches six characters. Callers read or style the field
 * through getEditText and reset it with clearData.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Six-digit pay password field; the listener gets the password once all six are typed.
 */
public class PayPwdInputLayout extends FrameLayout {

    private static final int PWD_LENGTH = 6;

    private final EditText mEditText;
    private OnPayPwdInputCompleteListener mListener;

    public PayPwdInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops typing or pasting past six characters, so the text never exceeds
        // PWD_LENGTH.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six digits, so deleting one digit and typing
                // another calls the listener again. clearData leaves zero characters and so never
                // triggers it.
                if (s.length() == PWD_LENGTH && mListener != null) {
                    mListener.onPayPwdInputComplete(s.toString());
                }
            }
        });
        addView(mEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnPayPwdInputCompleteListener(OnPayPwdInputCompleteListener listener) {
        mListener = listener;
    }

    public void clearData() {
        mEditText.setText("");
    }

    public interface OnPayPwdInputCompleteListener {
        void onPayPwdInputComplete(String payPwd);
    }
}
