/*
 * Logs in by phone number and password through the presenter. A PasswordTextWatcher built with
 * this activity is added to both inputs; the static getters give it the two inputs and the login
 * button. The register and find-password screens are started with request code 111. If either
 * returns result code 111, this activity opens MainActivity and closes. The code-login link swaps
 * to LoginActivity, and a successful login goes straight to MainActivity.
 */
package com.jalberen.walker.ui.my.controller;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.controller.FindPwdActivity;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.ui.my.controller.RegisterActivity;
import cn.elrodex.walker.utils.ToastUitl;

import unnamed.LoginPwdPresenter;
import unnamed.LoginPwdView;
import unnamed.PasswordTextWatcher;

/**
 * 登录页
 */
public class LoginPwdActivity extends BaseMVPActivity<LoginPwdView, LoginPwdPresenter> implements LoginPwdView, View.OnClickListener {

    public EditText phoneInput;
    public EditText passwordInput;
    public Button loginButton;
    /**
     * 注册
     */
    public TextView registerLink;
    /**
     * 验证码登录
     */
    public TextView codeLoginLink;
    /**
     * 忘记密码
     */
    public TextView findPwdLink;

    /**
     * 供输入监听访问手机号输入框
     */
    public static EditText getPhoneInput(LoginPwdActivity activity) {
        // Static accessor so the text watcher, which receives only this activity, can read the
        // inputs and the login button.
        return activity.phoneInput;
    }

    public static EditText getPasswordInput(LoginPwdActivity activity) {
        return activity.passwordInput;
    }

    public static Button getLoginButton(LoginPwdActivity activity) {
        return activity.loginButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        initView();
        // Watchers are added after initView, because the input fields must already have been
        // looked up.
        bindTextWatchers();
    }

    @Override
    public LoginPwdPresenter createPresenter() {
        return new LoginPwdPresenter();
    }

    /**
     * 绑定输入框事件
     */
    public final void bindTextWatchers() {
        addTextWatcher(phoneInput);
        addTextWatcher(passwordInput);
    }


    public final void initView() {
        phoneInput = findViewById(R.id.et_pwdPhone);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_pwdLogin);
        registerLink = findViewById(R.id.tv_register);
        codeLoginLink = findViewById(R.id.tv_verifyLogin);
        findPwdLink = findViewById(R.id.tv_findPasswd);
        registerLink.setOnClickListener(this);
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        registerLink.getPaint().setAntiAlias(true);// 抗锯齿
        findPwdLink.setOnClickListener(this);
        findPwdLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        findPwdLink.getPaint().setAntiAlias(true);// 抗锯齿
        codeLoginLink.setOnClickListener(this);
        codeLoginLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        codeLoginLink.getPaint().setAntiAlias(true);// 抗锯齿
        loginButton.setOnClickListener(this);
    }

    public final void login() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Only emptiness is checked for the phone here, with no length or format test, unlike the
        // code-login screen.
        if ("".equals(phone)) {
            ToastUitl.showShort("用户名不能为空");
            return;
        }

        if ("".equals(password)) {
            ToastUitl.showShort("密码不能为空");
            return;
        }

        // Length is counted after trimming. Example: "  abc12 " becomes "abc12", which has five
        // characters and is rejected.
        if (password.length() < 6) {
            ToastUitl.showShort("请输入至少6位数的密码");
            return;
        }
        doLogin(phone, password);
    }


    /**
     * 请求登录
     *
     * @param phone    手机号码
     * @param password 密码
     */
    public final void doLogin(String phone, String password) {
        //请求登录
        loginButton.setEnabled(false);
        // The button stays disabled until loginSuccess enables it again.
        presenter.login(phone, password);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 111. A child that returns RESULT_OK or is closed with back leaves
        // this screen open.
        if (requestCode == 111 && resultCode == 111) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Register and find-password share request code 111, so a result from either one
                // is handled the same way in onActivityResult.
                startActivityForResult(new Intent(LoginPwdActivity.this, RegisterActivity.class), 111);
                break;
            case R.id.tv_findPasswd:
                startActivityForResult(new Intent(LoginPwdActivity.this, FindPwdActivity.class), 111);
                break;
            case R.id.tv_verifyLogin:
                // This activity is finished, so the back key does not return here from code login.
                startActivity(new Intent(LoginPwdActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_pwdLogin:
                login();
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // The button is enabled again before leaving, then MainActivity opens and this screen
        // closes.
        loginButton.setEnabled(true);
        ToastUitl.showShort("登录成功");
        startActivity(new Intent(LoginPwdActivity.this, MainActivity.class));
        finish();
    }

    public final void addTextWatcher(EditText editText) {
        // Each input gets its own watcher instance, and each instance gets this activity.
        editText.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
