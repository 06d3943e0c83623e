/*
 * Logs in by phone number and SMS code. Getting a code validates the phone, makes the code button
 * unclickable and asks the presenter to send an SMS. onCodeSent starts a 60-second timer and
 * stores the returned smsToken, and login later sends it with the phone and code. Each request
 * disables its own button, and the success or failure callback enables it again. On success the
 * user's details go into appComponent, and the activity returns RESULT_OK to its caller. The
 * password-login link swaps to LoginPwdActivity and finishes this one.
 */
package com.jalberen.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.GetUserInfoBean;
import com.jalberen.walker.ui.home.TitleWebActivity;
import com.jalberen.walker.utils.ToastUitl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LoginCountDownTimer;
import unnamed.LoginPresenter;
import unnamed.LoginView;

/**
 * 登录页
 */
public class LoginActivity extends BaseMVPActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    public Button loginButton;

    public EditText phoneInput;

    public EditText codeInput;

    public TextView getCodeButton;

    /**
     * 获取验证码计时器
     */
    public CountDownTimer countDownTimer;

    /**
     * Null until onCodeSent stores the token from the code request; doLogin passes whatever value
     * is here.
     */
    public String smsToken;

    public TextView pwdLoginLink;

    public View closeButton;
    public TextView agreementLink;

    /**
     * 供计时器访问获取验证码按钮
     */
    public static TextView getVerifyCodeButton(LoginActivity activity) {
        // Static accessor used by the timer class, which receives this activity, to reach the code
        // button.
        return activity.getCodeButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initCountDown();
    }

    /**
     * 初始化计时器
     */
    public final void initCountDown() {
        // Built once here but started only in onCodeSent. It lasts 60300 ms, with a tick every
        // 1000 ms.
        countDownTimer = new LoginCountDownTimer(this, 60300, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer once the activity is gone, even if it is still counting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public final void initView() {
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_sCode);
        loginButton = findViewById(R.id.btn_login);
        getCodeButton = findViewById(R.id.tv_getCode);
        pwdLoginLink = findViewById(R.id.tv_passwdLogin);
        agreementLink = findViewById(R.id.tv_agreement);
        closeButton = findViewById(R.id.iv_close);
        pwdLoginLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        pwdLoginLink.getPaint().setAntiAlias(true);// 抗锯齿
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        agreementLink.getPaint().setAntiAlias(true);// 抗锯齿
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        pwdLoginLink.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_getCode:
                requestVerifyCode();
                break;
            case R.id.tv_passwdLogin:
                startActivity(new Intent(LoginActivity.this, LoginPwdActivity.class));
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, TitleWebActivity.class);
                intent.putExtra("loadUrl", "file:///android_asset/Ragreement.html");
                intent.putExtra("urlTitle", "用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求验证码
     */
    public final void requestVerifyCode() {
        // Not trimmed here, unlike in login, so surrounding spaces count toward the length and
        // make the number fail the checks below.
        String phone = phoneInput.getText().toString();
        if ("".equals(phone)) {
            ToastUitl.showShort("用户手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        if (!isValidPhone(phone)) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        // The button stays unclickable after a successful send. onCodeFailed makes it clickable
        // again when the request fails.
        getCodeButton.setClickable(false);
        presenter.sendCode(this, phone);
    }

    public final boolean isValidPhone(String phone) {
        // The first three digits must match one listed prefix, then exactly eight digits follow.
        // Example: "13812345678" passes as 138 plus 8 digits. "15412345678" fails because 154 is
        // excluded. "16612345678" passes, while "16512345678" fails because only 166 is listed for
        // 16x.
        String tempregex = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern pPatt = Pattern.compile(tempregex);
        Matcher pMatcher = pPatt.matcher(phone);
        return pMatcher.matches();
    }

    public final void login() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if ("".equals(phone)) {
            ToastUitl.showShort("用户手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }

        if (!isValidPhone(phone)) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }

        if ("".equals(code)) {
            ToastUitl.showShort("请输入验证码");
            return;
        }

        // Codes of six or more characters pass. Example: "12345" is rejected, and "123456" is
        // sent.
        if (code.length() < 6) {
            ToastUitl.showShort("请输入6位数的验证码");
            return;
        }

        doLogin(phone, code);
    }

    /**
     * 请求登录
     *
     * @param phone    手机号码
     * @param password 验证码
     */
    public final void doLogin(String phone, String password) {
        //请求登录
        loginButton.setEnabled(false);
        // The button stays disabled until onUserInfoReceived or onLoginFailed enables it again, so
        // a login cannot be sent twice at once.
        presenter.login(this, phone, password, smsToken);

    }

    /**
     * 获取用户信息回调
     *
     * @param userBean
     */
    @Override
    public void onUserInfoReceived(GetUserInfoBean userBean) {
        loginButton.setEnabled(true);
        ToastUitl.showShort("登录成功");
        //保存用户信息
        appComponent.setUserId(userBean.getUserId());
        appComponent.setNickName(userBean.getNickName());
        appComponent.setBindCardStatus(userBean.getBindCardStatus());
        appComponent.setExistPayPassword(userBean.getExistPayPassword());
        appComponent.setRegisterOrgNo(userBean.getRegisterOrgNo());
        //返回原来页面
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onCodeSent(String smsToken) {
        //获取验证码回调
        countDownTimer.start();
        this.smsToken = smsToken;
        ToastUitl.showShort("获取短信成功！");
    }

    @Override
    public void onLoginFailed(String msg) {
        //登录异常回调
        ToastUitl.showShort(msg);
        loginButton.setEnabled(true);
    }

    @Override
    public void onCodeFailed(String msg) {
        //验证码返回异常
        getCodeButton.setClickable(true);
        ToastUitl.showShort(msg);
    }
}
