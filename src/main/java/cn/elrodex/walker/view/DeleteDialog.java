/*
 * Bottom sheet dialog with a delete row and a cancel row, built the same way by all three
 * constructors. init() inflates the layout and wires both rows to this class's onClick, then
 * setting() pins the window to the bottom at full width with a menu animation style. Cancel
 * dismisses, while delete only calls the registered listener and leaves dismissal to it.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.elrodex.walker.R;

/**
 *************************
 * 底部删除框
 *************************
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set through setOnOkClickListener before the delete row is tapped, as onClick calls
     * it without a null check.
     */
    public onOkClickListener mListener;
    private Context mContext;
    private String delete;
    private TextView  tvDel;

    public DeleteDialog(Context context) {
        super(context);
        this.mContext = context;

        init();
        setting();
    }

    public DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        init();
        setting();
    }

    protected DeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

        init();
        setting();
    }

    private void init() {

        View view = View.inflate(mContext, R.layout.dialog_delete, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        tvDel = (TextView) view.findViewById(R.id.delete);
        tvDel.setOnClickListener(this);
        setContentView(view);
    }

    private void setting() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id; the delete and cancel views are the only ones registered with
        // this listener.
        switch (v.getId()) {

            case R.id.delete:
            mListener.onClick();

            break;
            case R.id.cancel:
                dismiss();
                break;

        }
    }
    /**
     * Only changes the visible label; the delete action itself stays the same.
     */
    public void setDeleteText(String delete){
        this.delete=delete;
        tvDel.setText(delete);
    }
    public void setOnOkClickListener(onOkClickListener listener) {
        this.mListener = listener;
    }

    public interface onOkClickListener {
        void onClick();
    }
}
