/*
 * Presents a payment password entry dialog built on BaseDialog around a PayPwdInputLayout. When
 * the layout reports a completed password, it is forwarded to the registered listener, if one is
 * set. Closing through the close icon or dismiss() empties the entered digits and hides the soft
 * keyboard.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.controller.PayPwdInputLayout;
import cn.elrodex.walker.utils.AppUtils;

/**
 * 支付密码输入框
 */
public class PayPwdInputDialog extends BaseDialog {

    private static final int DELAY_TIME = 100;

    private PayPwdInputLayout payPwdInputLayout;

    private OnJumpToActivityEventListener onJumpToActivityEventListener;

    /**
     * Whatever message arrives, it focuses the password field and opens the soft keyboard; created
     * with the no-argument constructor, it runs on the looper of the thread that built the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            payPwdInputLayout.getEditText().requestFocus();
            AppUtils.showSoftInputMethod(mContext, payPwdInputLayout.getEditText());
        }
    };

    @Override
    protected View getLayoutView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_pwd_input, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        payPwdInputLayout = view.findViewById(R.id.layout_pay_pwd_input);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(view1 -> {
            //隐藏软键盘
            dismiss();
        });
        // Without a registered listener, a completed password is dropped silently.
        payPwdInputLayout.setOnPayPwdInputCompleteListener(payPwd -> {
            if (onJumpToActivityEventListener != null) {
                onJumpToActivityEventListener.jumpToActivityEvent(payPwd);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        payPwdInputLayout.getEditText().requestFocus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is cleared on every dismiss, so a reopened dialog starts empty.
        payPwdInputLayout.clearData();
        AppUtils.hideSoftInputMethod(mContext,payPwdInputLayout.getEditText());
    }

    public PayPwdInputDialog(Context context) {
        super(context, R.style.PayPwdInputDialogStyle);
    }

    public void clearData() {
        payPwdInputLayout.clearData();
    }

    public void setOnJumpToActivityEventListener(OnJumpToActivityEventListener listener) {
        onJumpToActivityEventListener = listener;
    }

    public interface OnJumpToActivityEventListener {
        void jumpToActivityEvent(String pin);
    }

}
