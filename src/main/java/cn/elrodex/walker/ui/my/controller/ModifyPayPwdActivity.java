/*
 * Changes the payment password: the user types the old password and the new one twice, then
 * submits. A watcher on each field calls setBtnStatus, which enables the button only while all
 * three fields are non-empty. A click runs judgeEdtInputData, which requires six characters in
 * each field and two matching new entries before it calls setOrResetPayPwd. Success opens a dialog
 * whose button dismisses it and closes the screen; failure shows the message as a toast.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.presenter.ModifyPayPwdPresenter;
import cn.elrodex.walker.ui.my.view.IModifyPayPwdView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.TitleView;

/**
 * <pre>
 *     desc   : 支付密码更改页
 * </pre>
 */
public class ModifyPayPwdActivity extends BaseMVPActivity<IModifyPayPwdView,ModifyPayPwdPresenter> implements IModifyPayPwdView {

    private Button btnModify;
    private EditText edtOldPayPwd;
    private EditText edtPayPwd;
    private EditText edtMorePayPwd;

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private BaseDialog mDialog;

    @Override
    protected ModifyPayPwdPresenter createPresenter() {
        return new ModifyPayPwdPresenter();
    }

    @Override
    public void modifyPayPwdSuccess() {
        showBindingSuccessDialog();
    }

    @Override
    public void modifyPayPwdFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnStatus();
            }
        });
    }

    private void setBtnStatus() {
        // Checks only that no field is empty; the length and match rules wait for the click.
        if (!TextUtils.isEmpty(edtPayPwd.getText().toString()) &&
                !TextUtils.isEmpty(edtMorePayPwd.getText().toString()) &&
                !TextUtils.isEmpty(edtOldPayPwd.getText().toString())) {
            btnModify.setEnabled(true);
        } else {
            btnModify.setEnabled(false);
        }
    }

    private void judgeEdtInputData() {
        String oldPayPwd = edtOldPayPwd.getText().toString();
        String payPwd = edtPayPwd.getText().toString();
        String payMorePwd = edtMorePayPwd.getText().toString();

        // The checks run in order and the first failure shows its toast and stops: old 123456 with
        // new 12345 fails at the second check.
        if (oldPayPwd.length() != 6) {
            ToastUitl.showShort("请输入原支付密码");
            return;
        } else if (payPwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的新支付密码");
            return;
        } else if (payMorePwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        } else if (!payPwd.equals(payMorePwd)) {
            ToastUitl.showShort("两次支付密码不一致");
            // Clearing the repeat field fires its watcher, which disables the button until the
            // field is filled again.
            edtMorePayPwd.setText("");
            return;
        } else {
            // Sends the old and new password with the user id; the result arrives in
            // modifyPayPwdSuccess or modifyPayPwdFailed.
            appPresenter.setOrResetPayPwd(oldPayPwd,payPwd,mConfig.getTuyouUserId(),this);
        }
    }

    // 支付密码修改成功提示框
    private void showBindingSuccessDialog() {
        // Builds a new dialog each time and replaces the mDialog reference.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View view = LayoutInflater.from(ModifyPayPwdActivity.this).inflate(R.layout.dialog_register_success, null);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tvRemindMsg = (TextView) view.findViewById(R.id.tv_remind_msg);
                TextView tvBinding = (TextView) view.findViewById(R.id.tv_sure);

                tvRemindMsg.setText("支付密码修改成功");
                ivIcon.setImageResource(R.mipmap.icon_register_success);
                tvBinding.setText("返回");
                // Dismisses the dialog before finishing, so it does not outlive the activity.
                tvBinding.setOnClickListener(v -> {
                    mDialog.dismiss();
                    finish();
                });
                return view;
            }
        };
        mDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so its window is not leaked when the activity
        // goes away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(ModifyPayPwdActivity.this,"index_modify_pay_pwd","修改支付密码");
    }

    private void initView() {
        new TitleView(this, "修改支付密码").showBackButton();
        edtOldPayPwd = (EditText)findViewById(R.id.edt_old_pay_pwd);
        edtMorePayPwd = (EditText) findViewById(R.id.edt_new_pay_pwd);
        edtPayPwd = (EditText) findViewById(R.id.edt_new_more_pay_pwd);
        btnModify = (Button) findViewById(R.id.btn_modify);

        // All three fields are watched, so the button state follows an edit in any of them.
        addTextChangeListener(edtOldPayPwd);
        addTextChangeListener(edtMorePayPwd);
        addTextChangeListener(edtPayPwd);
    }

    private void initData() {

        // Every click goes through judgeEdtInputData, never straight to the presenter.
        btnModify.setOnClickListener(v -> judgeEdtInputData());
    }
}
