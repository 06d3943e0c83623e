/*
 * Runs the password-recovery screen: the user enters a phone number, requests an SMS code, enters
 * the code and a new password, and submits through FindPwdPresenter. The send-code view is locked
 * before the request. A successful send starts a countdown on it; a failed send unlocks it. Text
 * watchers on all three fields enable the submit button only while every field is non-empty.
 * Submitting validates lengths and the password rule and disables the button. A failure re-enables
 * it; a success shows a dialog that closes the screen.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import cn.elrodex.walker.ui.my.presenter.FindPwdPresenter;
import cn.elrodex.walker.ui.my.view.IFindPwdView;
import cn.elrodex.walker.utils.CountDownTimerUtils;
import cn.elrodex.walker.utils.RegexMatchesUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;

/**
 * 用于找回密码界面
 */

public class FindPwdActivity extends BaseMVPActivity<IFindPwdView, FindPwdPresenter> implements IFindPwdView, View.OnClickListener {
    private Button mBtnFindPwd;
    private EditText mEdtPhone, mEdtCode, mEdtPwd;
    private TextView mTvSendCode;
    /**
     * Drives the countdown shown on mTvSendCode. It starts in sendCodeSuccess and is cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils mTimerUtils;
    private BaseDialog mDialog;
    private ImageView ivPwdStatus;
    /**
     * Must match both the password field's input type and the eye icon, which the toggle branch
     * updates together.
     */
    private boolean isPwdVisible = false;//密码默认隐藏状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
        initData();
    }

    /**
     * Reports the event key "index_find_pwd" with its label through UmTrackUtils.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_find_pwd", "找回密码");
    }

    private void initView() {
        mEdtPhone = (EditText) findViewById(R.id.register_phone);
        mEdtCode = (EditText) findViewById(R.id.register_code);
        mEdtPwd = (EditText) findViewById(R.id.register_pwd);
        mTvSendCode = (TextView) findViewById(R.id.register_send_code);
        ivPwdStatus = (ImageView) findViewById(R.id.iv_pwd_status);
        mBtnFindPwd = (Button) findViewById(R.id.findpwd_next);

        mBtnFindPwd.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        ivPwdStatus.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    private void initData() {
        // Starts masked, which matches the isPwdVisible default of false.
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTimerUtils = new CountDownTimerUtils(mTvSendCode, this);
        addRegisterBtnIsClickListener();
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findpwd_next:
                judgeRgisterEdtIsEmpty();
                break;
            case R.id.register_send_code:
                judgeSendCodeEdtIsEmpty();
                break;
            case R.id.iv_pwd_status:
                // Changing the input type can move the cursor, so each branch puts it back at the
                // end of the text.
                if (isPwdVisible) {//可见的改为不可见
                    isPwdVisible = false;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                } else {//不可见改为可见
                    isPwdVisible = true;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_visible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                }
                break;
            case R.id.tv_login:
                finish();
                break;


        }
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only after the server accepts the request. Until then the send-code
        // view stays locked by judgeSendCodeEdtIsEmpty.
        mTimerUtils.start();
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes the lock set in judgeSendCodeEdtIsEmpty, so the user can request again.
        mTvSendCode.setClickable(true);
        mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_clickable_bg);
    }

    @Override
    public void modifyPwdSuccess() {
        showRegisterSuccessDialog();
    }

    @Override
    public void modifyPwdFail(String msg) {
        // Re-enables the button that judgeRgisterEdtIsEmpty disabled. On success it stays disabled
        // while the dialog closes the screen.
        mBtnFindPwd.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    //判断验证码按钮点击条件是否满足
    private void judgeSendCodeEdtIsEmpty() {
        // Checks only that the phone is non-empty and exactly 11 characters long, not what the
        // characters are.
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // The view is locked before the request, so repeated taps cannot send several codes.
        mTvSendCode.setClickable(false);
        mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
        startSendCode(phone);
    }

    //判断修改密码条件是否满足
    private void judgeRgisterEdtIsEmpty() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String pwd = mEdtPwd.getText().toString();
        // Checks stop at the first failure. An empty phone fails here with the length message. The
        // code must be exactly 6 characters. The password must be at least 6 characters and pass
        // RegexMatchesUtils.isPwd. For example, "abc12" fails on length before the regex runs.
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        if (code.length() != 6) {
            ToastUitl.showShort("请输入正确验证码");
            return;
        }
        if (pwd.length() < 6 || !RegexMatchesUtils.isPwd(pwd)) {
            ToastUitl.showShort("请输入正6-16位英文数字组合的密码");
            return;
        }
        mBtnFindPwd.setEnabled(false);
        modifyPwd(phone, code, pwd);
    }

    private void judgeRegisterBtnIsClickable() {
        // No trimming is done, so a field holding only spaces counts as filled.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString())
                || TextUtils.isEmpty(mEdtCode.getText().toString())
                || TextUtils.isEmpty(mEdtPwd.getText().toString())) {
            mBtnFindPwd.setEnabled(false);
        } else {
            mBtnFindPwd.setEnabled(true);
        }
    }

    private void showRegisterSuccessDialog() {
        // Kept in mDialog so onDestroy can dismiss it if the screen closes while the dialog is
        // still showing.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View view = LayoutInflater.from(FindPwdActivity.this).inflate(R.layout.dialog_register_success, null);
                TextView tvBindStation = (TextView) view.findViewById(R.id.tv_sure);
                TextView tvRemindMsg = (TextView) view.findViewById(R.id.tv_remind_msg);
                tvRemindMsg.setText("密码修改成功！");
                tvBindStation.setText("确定");
                tvBindStation.setOnClickListener(v -> {
                    mDialog.dismiss();
                    finish();
                });
                return view;
            }
        };
        mDialog.show();
    }

    //开始发送验证码
    private void startSendCode(String phone) {
        appPresenter.sendCode(phone, this);
    }

    private void modifyPwd(String phone, String code, String pwd) {
        appPresenter.modifyPwd(phone, code, pwd, this);
    }


    private void addRegisterBtnIsClickListener() {
        // All three watchers do the same thing: after each edit they recompute whether the submit
        // button is enabled.
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the view after destroy. Dismissing a dialog
        // that is still showing avoids leaking its window.
        mTimerUtils.cancel();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
