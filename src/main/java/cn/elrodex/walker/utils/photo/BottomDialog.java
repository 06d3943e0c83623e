/*
 * A full-width sheet anchored to the bottom of the window, with two option rows and a cancel row.
 * The caller sets both labels and one listener. Tapping either option closes the sheet and then
 * reports 0 or 1; cancel only closes it.
 */
package cn.elrodex.walker.utils.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.R;

/**
 * A sheet at the bottom with two choices and cancel. Choosing the first reports type 0, the
 * second type 1.
 */
public class BottomDialog extends Dialog {

    private final TextView tvText1;
    private final TextView tvText2;
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm(int type);
    }

    /**
     * All views are found and wired here, so setText1, setText2 and the listener can be set right
     * after construction.
     */
    public BottomDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_bottom);
        // The window is adjusted after setContentView so the sheet spans the full width and takes
        // the height of its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvText1 = findViewById(R.id.tv_text1);
        tvText2 = findViewById(R.id.tv_text2);
        tvText1.setOnClickListener(v -> confirm(0));
        tvText2.setOnClickListener(v -> confirm(1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses first and then reports. With no listener set, a tap only closes the sheet.
     */
    private void confirm(int type) {
        dismiss();
        if (mListener != null) {
            mListener.onConfirm(type);
        }
    }

    public void setText1(String text) {
        tvText1.setText(text);
    }

    public void setText2(String text) {
        tvText2.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }
}
