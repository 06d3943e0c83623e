/*
 * Runs the SDK login screen with SMS-code and password modes. onCreate secures the window and
 * builds the views. It then configures two PassGuardEdit fields, an unencrypted SMS code field of
 * up to 6 characters and a keyed password field, and reads orgNo, the key pair and an index from
 * the intent. The login button validates the phone and the active mode's field, builds a parameter
 * map, signs it with privateKey and calls ApiClient with request type 2; the send-code button does
 * the same with type 1. showPayInfo verifies each reply with publicKey, parses it by request type
 * and posts the outcome to UI-thread runnables. A successful login caches the user info and
 * finishes with result 99.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.passguard.PassGuardEdit;

import com.alvoria.bean.MainBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.ClearEditText;
import com.alvoria.view.MyTopBar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.NetworkUtil;
import unnamed.PassGuardConfig;
import unnamed.PayCallback;
import unnamed.PhoneValidator;
import unnamed.RequestParamsUtils;
import unnamed.SignInMessageHandler;
import unnamed.SignInTopBarListener;
import unnamed.SignInUserInfoErrorRunnable;
import unnamed.SignInUserInfoRunnable;
import unnamed.SignInLoginSuccessRunnable;
import unnamed.SignInLoginFailRunnable;
import unnamed.SignInPayErrorRunnable;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoCache;
import unnamed.ViewIds;

public class JK_SignInActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    // ── Views ────────────────────────────────────────────────────────────────
    public ClearEditText  phoneEdit;
    /**
     * Both inputs are PassGuardEdit widgets with their own keyboard, configured in initPassGuard.
     * The password is sent as pwdEdit.getMD5() rather than its text.
     */
    public PassGuardEdit  pwdEdit;
    public PassGuardEdit  smsCodeEdit;
    public Button         sendSmsButton;
    public Button         registerButton;
    public TextView       registerLink;
    /**
     * The mode buttons are driven through setSelected, not setChecked. onClick reads
     * quickLoginRadio.isSelected() for validation, while loginMode chooses the request.
     */
    public RadioButton    passwordLoginRadio;
    public RadioButton    quickLoginRadio;
    public LinearLayout   smsCodeLayout;
    public LinearLayout   pwdLayout;
    public ImageView      passwordLoginIcon;
    public ImageView      quickLoginIcon;
    public Dialog         loadingDialog;

    // ── SDK session fields ───────────────────────────────────────────────────
    public String orgNo;
    public String privateKey;
    public String publicKey;

    // ── State ────────────────────────────────────────────────────────────────
    public int loginMode    = 0;
    /**
     * loginMode 0 is SMS login and 1 is password login, set together with the radio selection in
     * onClick. initialIndex is copied from the index extra, default 0, and is only read through
     * getInitialIndex.
     */
    public int initialIndex = 0;

    // ── Infrastructure ───────────────────────────────────────────────────────
    public ApiClient apiClient      = new ApiClient(this);
    public Handler   messageHandler = new SignInMessageHandler(this);

    static {
        // Loads the native PassGuard library when the class is first initialised, so it is present
        // before onCreate configures the PassGuardEdit fields.
        System.loadLibrary("PassGuard");
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE prevents screenshots and screen recording
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.jklib_activity_signin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(JK_SignInActivity.this, ColorIds.c_ffffff);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(JK_SignInActivity.this, ColorIds.c_4d4d4d);
        }
        // The order matters: initPassGuard configures pwdEdit and smsCodeEdit, which initViews
        // must look up first. readIntentExtras runs last because setup does not need the extras.
        initViews();
        initPassGuard();
        readIntentExtras();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen without a connection closes it with a
        // toast.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 with data is examined. 99 is also the request code for
        // JK_RegisterActivity and this screen's own success result.
        if (99 == resultCode && data != null) {
            Bundle extras = data.getExtras();
            extras.getInt("resultString"); // consumed; no action needed
        }
    }

    /**
     * Intercepts the hardware back button, goes to the home screen and exits the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // System.exit(0) does not return, so super.onKeyDown only ever sees keys other than back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils2.log("用户点击返回", String.valueOf(keyCode));
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    // =========================================================================
    // Initialisation helpers
    // =========================================================================

    public final void initViews() {
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");

        MyTopBar topBar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        // Both top-bar buttons are hidden, so the only way out is the back key handled in
        // onKeyDown.
        topBar.setLeftButtonVisibility(false);
        topBar.setRightButtonVisibility(false);
        topBar.setOnLeftAndRightClickListener(new SignInTopBarListener(this));
        topBar.setTitle("登录");

        registerLink = (TextView) findViewById(ViewIds.txt_login);
        // setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG, which clears the anti-alias
        // bit; the next line sets it again.
        registerLink.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        registerLink.getPaint().setAntiAlias(true);
        registerLink.setOnClickListener(this);

        phoneEdit     = (ClearEditText) findViewById(ViewIds.user_login_phone);
        pwdEdit       = (PassGuardEdit) findViewById(ViewIds.user_login_pwd);
        smsCodeEdit   = (PassGuardEdit) findViewById(ViewIds.user_login_sms_code);
        registerButton = (Button) findViewById(ViewIds.btn_register);
        registerButton.setOnClickListener(this);
        sendSmsButton  = (Button) findViewById(ViewIds.send_sms_code);
        sendSmsButton.setOnClickListener(this);

        passwordLoginRadio = (RadioButton) findViewById(ViewIds.mmdl);
        passwordLoginRadio.setOnClickListener(this);
        quickLoginRadio = (RadioButton) findViewById(ViewIds.kjdl);
        quickLoginRadio.setOnClickListener(this);
        // The selected state, not the checked state, marks the active mode. This default agrees
        // with loginMode 0 and with quickLoginIcon being visible below.
        quickLoginRadio.setSelected(true); // default: quick (SMS) login

        smsCodeLayout    = (LinearLayout) findViewById(ViewIds.yzm_lin);
        pwdLayout        = (LinearLayout) findViewById(ViewIds.pwd_lin);
        passwordLoginIcon = (ImageView) findViewById(ViewIds.mmdl_img);
        quickLoginIcon    = (ImageView) findViewById(ViewIds.kjdl_img);
        quickLoginIcon.setVisibility(View.VISIBLE);
    }

    public final void initPassGuard() {
        // setLicense is a static call shared by both fields, made before either keyboard is
        // initialised.
        PassGuardEdit.setLicense(PassGuardConfig.getLicense());

        // The SMS code field keeps plain text via setEncrypt(false), so onClick can send getText()
        // directly as code. It takes at most 6 characters from a number pad.
        smsCodeEdit.setEncrypt(false);
        smsCodeEdit.useNumberPad(true);
        smsCodeEdit.setMaxLength(6);
        smsCodeEdit.initPassGuardKeyBoard();

        // The password field gets its keys from PassGuardConfig and the same 16-character limit
        // that onClick checks; long-press is disabled.
        pwdEdit.setCipherKey(PassGuardConfig.cipherKey);
        pwdEdit.setPublicKey(PassGuardConfig.publicKey);
        pwdEdit.setEccKey(PassGuardConfig.eccKey);
        pwdEdit.setMaxLength(16);
        pwdEdit.setButtonPress(true);
        pwdEdit.initPassGuardKeyBoard();
        pwdEdit.setLongClickable(false);
    }

    public final void readIntentExtras() {
        orgNo      = getIntent().getStringExtra("orgNo");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey  = getIntent().getStringExtra("public_Key");
        initialIndex = getIntent().getIntExtra("index", 0);
        // Logs whatever UserInfoCache holds right now; showPayInfo writes this same cache through
        // saveUserInfo.
        LogUtils2.log("getUserInfo", UserInfoCache.getUserInfo(getApplicationContext()));
    }

    // =========================================================================
    // PayCallback
    // =========================================================================

    @Override
    public void showErrMsg(String errMsg) {
        // Only the loading state is cleared; the message is logged, not shown to the user.
        dismissLoading();
        LogUtils2.log("showErrMsg", errMsg);
    }

    @Override
    public void showPayInfo(String payInfo, int requestType) {
        dismissLoading();

        // Request type 2 is the login call from onClick, parsed as UserInfoBean. Type 1 is
        // sendSmsCode, parsed as MainBean.
        if (requestType == 2) {
            boolean verified = SignVerifier.verify(payInfo, publicKey);
            if (verified) {
                GsonUtils gson = new GsonUtils();
                UserInfoBean userInfo = gson.fromJson(payInfo, UserInfoBean.class);
                // When code is "10000", the raw payInfo is saved to UserInfoCache, result 99 is
                // set and finish() is called. finish() does not end this method, so the runnable
                // below runs on success and on failure alike.
                if (userInfo.code.equals("10000")) {
                    UserInfoCache.saveUserInfo(getApplicationContext(), payInfo);
                    Intent result = new Intent();
                    result.putExtra("resultString", 99);
                    setResult(99, result);
                    finish();
                }
                runOnUiThread(new SignInUserInfoRunnable(this, userInfo));
                LogUtils2.log("0x2showPayInfo", payInfo);
            } else {
                runOnUiThread(new SignInUserInfoErrorRunnable(this));
            }

        } else if (requestType == 1) {
            boolean verified = SignVerifier.verify(payInfo, publicKey);
            if (verified) {
                GsonUtils gson = new GsonUtils();
                MainBean result = gson.fromJson(payInfo, MainBean.class);
                // The send-code reply chooses the success or failure runnable by the same "10000"
                // code, but nothing is cached and the screen stays open.
                if (result.getCode().equals("10000")) {
                    runOnUiThread(new SignInLoginSuccessRunnable(this, result));
                } else {
                    runOnUiThread(new SignInLoginFailRunnable(this, result));
                }
                LogUtils2.log("0x2showPayInfo", payInfo);
            } else {
                runOnUiThread(new SignInPayErrorRunnable(this));
            }
        }
    }

    // =========================================================================
    // Click handling
    // =========================================================================

    @Override
    public void onClick(View view) {
        // The soft keyboard is hidden on every click, before any branch is chosen.
        ToastUtil.hideSoftKeyboard(this);

        if (ViewIds.btn_register == view.getId()) {
            // login
            if (phoneEdit.getText().toString().equals("")) {
                phoneEdit.a();
                ToastUtil.show(getApplicationContext(), "手机号码不能为空");
                return;
            }
            if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                phoneEdit.a();
                ToastUtil.show(getApplicationContext(), "手机号码错误，请重新输入");
                return;
            }

            // Validation follows the radio selection while the request below follows loginMode.
            // Both tab branches set the two together, and their defaults agree (quickLoginRadio
            // selected, loginMode 0).
            if (quickLoginRadio.isSelected()) {
                // SMS mode: validate code field
                if (smsCodeEdit.getText().toString().equals("")) {
                    ToastUtil.show(getApplicationContext(), "验证码不能为空");
                    return;
                }
            } else {
                // Password mode: validate password field
                if (pwdEdit.getText().toString().equals("")) {
                    ToastUtil.show(getApplicationContext(), "密码不能为空");
                    return;
                }
                if (pwdEdit.getText().toString().length() > 16) {
                    ToastUtil.show(getApplicationContext(), "密码长度不能超过16位");
                    return;
                }
            }

            if (loginMode == 0) {
                // SMS quick login
                showLoading();
                // Each map goes through RequestParamsUtils.buildParams and is signed with
                // privateKey. Request type 2 routes the reply to the UserInfoBean branch of
                // showPayInfo.
                Map<String, String> params = new HashMap<>();
                params.put("orgNo", orgNo);
                params.put("phone", phoneEdit.getText().toString());
                params.put("code", smsCodeEdit.getText().toString());
                // Both login kinds send the registrationId held in UserInfoCache.
                params.put("registrationId", UserInfoCache.getRegistrationId(getApplicationContext()));
                Map signedParams = RequestParamsUtils.buildParams(params);
                RequestParamsUtils.sign(signedParams, privateKey);
                apiClient.loginBySmsCode(getApplicationContext(), signedParams, 2);

            } else {
                // Password login
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("orgNo", orgNo);
                params.put("phone", phoneEdit.getText().toString());
                // The password is sent as the value returned by PassGuardEdit.getMD5(), not as its
                // plain text.
                params.put("loginPwd", pwdEdit.getMD5());
                params.put("registrationId", UserInfoCache.getRegistrationId(getApplicationContext()));
                Map signedParams = RequestParamsUtils.buildParams(params);
                RequestParamsUtils.sign(signedParams, privateKey);
                apiClient.loginByPassword(getApplicationContext(), signedParams, 2);
            }

        } else if (ViewIds.send_sms_code == view.getId()) {
            // send SMS verification code
            if (phoneEdit.getText().toString().equals("")) {
                ToastUtil.show(getApplicationContext(), "手机号码不能为空");
                return;
            }
            if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                ToastUtil.show(getApplicationContext(), "手机号码错误，请重新输入");
                return;
            }
            // Unlike the login branch, phone errors here only show a toast and do not call
            // phoneEdit.a().
            sendSmsCode();

        } else if (ViewIds.mmdl == view.getId()) {
            // switch to password mode
            loginMode = 1;
            // Switching tabs updates loginMode, the selection, which input row is visible, which
            // indicator icon shows and the tab text colours. The kjdl branch below mirrors this
            // step by step.
            passwordLoginRadio.setSelected(true);
            quickLoginRadio.setSelected(false);
            pwdLayout.setVisibility(View.VISIBLE);
            smsCodeLayout.setVisibility(View.GONE);
            passwordLoginIcon.setVisibility(View.VISIBLE);
            quickLoginIcon.setVisibility(View.INVISIBLE);
            passwordLoginRadio.setTextColor(getResources().getColor(ColorIds.c_BB1E23));
            quickLoginRadio.setTextColor(getResources().getColor(ColorIds.c_666666));

        } else if (ViewIds.kjdl == view.getId()) {
            // switch to SMS quick login mode
            loginMode = 0;
            passwordLoginRadio.setSelected(false);
            quickLoginRadio.setSelected(true);
            pwdLayout.setVisibility(View.GONE);
            smsCodeLayout.setVisibility(View.VISIBLE);
            passwordLoginIcon.setVisibility(View.INVISIBLE);
            quickLoginIcon.setVisibility(View.VISIBLE);
            quickLoginRadio.setTextColor(getResources().getColor(ColorIds.c_BB1E23));
            passwordLoginRadio.setTextColor(getResources().getColor(ColorIds.c_666666));

        } else if (ViewIds.txt_login == view.getId()) {
            // navigate to registration screen
            Intent intent = new Intent();
            intent.setClass(this, JK_RegisterActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            // Opens registration with request code 99, passing orgNo and the key pair but no
            // phone.
            startActivityForResult(intent, 99);
        }
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    public final void sendSmsCode() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        // msgType is fixed to "denglu" here, and the reply comes back as request type 1.
        params.put("msgType", "denglu");
        params.put("phone", phoneEdit.getText().toString());
        Map signedParams = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.sign(signedParams, privateKey);
        apiClient.sendSmsCode(getApplicationContext(), signedParams, 1);
    }

    // =========================================================================
    // Loading helpers
    // =========================================================================

    public void showLoading() {
        // Posts what code 2 to SignInMessageHandler, while dismissLoading posts 1. Every request
        // path in onClick and sendSmsCode calls showLoading first, and both callbacks call
        // dismissLoading before anything else.
        Message msg = new Message();
        msg.what = 2;
        messageHandler.sendMessage(msg);
    }

    public void dismissLoading() {
        Message msg = new Message();
        msg.what = 1;
        messageHandler.sendMessage(msg);
    }

    // =========================================================================
    // Static accessors
    // =========================================================================

    public static Dialog getLoadingDialog(JK_SignInActivity activity)   { return activity.loadingDialog;  }
    /**
     * These static getters expose the loading dialog, the send-code button and initialIndex to any
     * class given an activity reference.
     */
    public static Button getSendSmsButton(JK_SignInActivity activity)   { return activity.sendSmsButton;  }
    public static int    getInitialIndex(JK_SignInActivity activity)    { return activity.initialIndex;   }
}
