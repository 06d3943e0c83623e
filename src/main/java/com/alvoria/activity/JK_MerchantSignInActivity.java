/*
 * Binds a merchant account to the current user in two server steps: a verification code request
 * keyed by the typed merchant number, then a bind request that carries the number and the code.
 * Both requests are signed with the intent's private key and answered through showPayInfo, which
 * tells them apart by tag (1 for the code, 2 for the bind) and checks each reply against the
 * public key. A successful bind writes the merchant number and business fields into the cached
 * user info, returns result 99 with resultString 99 and finishes. Key code 4 returns result 99
 * with resultString 98. Loading state is driven by messages 2 and 1 to MerchantSignInHandler.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.bean.MainBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.ClearEditText;
import com.alvoria.view.MyTopBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MainSuccessRunnable;
import unnamed.MerchantSignInHandler;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RegisterFailedRunnable;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.SmsFailedRunnable;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.TopBarListener;
import unnamed.UserInfoCache;
import unnamed.UserInfoRunnable;
import unnamed.ColorIds;
import unnamed.ViewIds;

/**
 * 商户绑定界面
 */
public class JK_MerchantSignInActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {
    public ApiClient requestHelper = new ApiClient(this);
    public ClearEditText merchantNoInput;
    public ClearEditText passwordInput;
    public ClearEditText smsCodeInput;
    public Button sendSmsButton;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;
    public ClearEditText idCardInput;
    public Button registerButton;
    public Dialog loadingDialog;

    /**
     * Receives message 2 from showLoading and message 1 from dismissLoading; the static getters
     * let outside classes reach the dialog and the code button.
     */
    public Handler handler = new MerchantSignInHandler(this);

    public static Button getSendSmsButton(JK_MerchantSignInActivity activity) {
        return activity.sendSmsButton;
    }

    public static Dialog getLoadingDialog(JK_MerchantSignInActivity activity) {
        return activity.loadingDialog;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (99 == resultCode) {
            if (intent != null) {
                intent.getExtras().getInt("resultString");
            }
        }
    }

    /**
     * The keyboard is hidden before any branch. For the bind, the merchant number is checked
     * before the code, so when both are empty only the number field shakes. passwordInput and
     * idCardInput are neither checked nor sent.
     */
    public void onClick(View v) {
        ToastUtil.hideSoftInput(this);
        if (ViewIds.btn_register == v.getId()) {
            // equals("") matches only truly empty text, so input of only spaces passes.
            if (this.merchantNoInput.getText().toString().equals("")) {
                this.merchantNoInput.startShakeAnimation();
                ToastUtil.showToast(getApplicationContext(), "商户编号不能为空");
                return;
            }else if (this.smsCodeInput.getText().toString().equals("")) {
                this.smsCodeInput.startShakeAnimation();
                ToastUtil.showToast(getApplicationContext(), "验证码不能为空");
                return;
            }
            // Loading is shown before sending; both reply callbacks post dismissLoading first.
            showLoading();
            Map<String, String> params = new HashMap();
            params.put("orgNo", this.orgNo);
            params.put("userId", this.userId);
            // merchantUserId is the typed merchant number, while userId comes from the launching
            // intent.
            params.put("merchantUserId", this.merchantNoInput.getText().toString());
            params.put("code", this.smsCodeInput.getText().toString());
            Map requestParams = RequestParamsUtils.prepareParams(params);
            RequestParamsUtils.sign(requestParams, privateKey);
            // Tag 2 selects the bind branch in showPayInfo.
            this.requestHelper.bindMerchant(getApplicationContext(), requestParams, 2);
            return;
        } else if (ViewIds.send_sms_code == v.getId()) {
            if (this.merchantNoInput.getText().toString().equals("")) {
                this.merchantNoInput.startShakeAnimation();
                ToastUtil.showToast(getApplicationContext(), "商户编号不能为空");
                return;
            }
            // A code request needs only the merchant number, not the code field.
            requestSmsCode();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(8192);
        getWindow().setFlags(8192, 8192);
        setContentView(LayoutIds.jklib_activity_merchant_signin);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(8192);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        initViews();
        loadIntentExtras();
    }

    /**
     * For key code 4, result 99 with resultString 98 lets the caller tell this exit from a
     * successful bind (resultString 99); super.onKeyDown still runs afterwards, and other keys go
     * straight to it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            LogUtils2.log("用户点击返回", "4");
            Intent intent = new Intent();
            intent.putExtra("resultString", 98);
            setResult(99, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    public final void initViews() {
        this.loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");
        MyTopBar toolBar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        toolBar.setRightButtonVisibility(false);
        toolBar.setOnLeftAndRightClickListener(new TopBarListener(this));
        toolBar.setTitle("商户绑定");
        // The merchant number is read from the view with id user_login_phone.
        this.merchantNoInput = (ClearEditText) findViewById(ViewIds.user_login_phone);
        this.passwordInput = (ClearEditText) findViewById(ViewIds.user_login_pwd);
        this.registerButton = (Button) findViewById(ViewIds.btn_register);
        this.registerButton.setOnClickListener(this);
        this.idCardInput = (ClearEditText) findViewById(ViewIds.idCardNo);
        this.sendSmsButton = (Button) findViewById(ViewIds.send_sms_code);
        this.sendSmsButton.setOnClickListener(this);
        this.smsCodeInput = (ClearEditText) findViewById(ViewIds.user_login_sms_code);
    }

    public final void loadIntentExtras() {
        this.orgNo = getIntent().getStringExtra("orgNo");
        this.userId = getIntent().getStringExtra("userId");
        this.privateKey = getIntent().getStringExtra("private_key");
        this.publicKey = getIntent().getStringExtra("public_Key");
        // The same cached user info string is later parsed as JSON in showPayInfo.
        LogUtils2.log("getUserInfo", UserInfoCache.getUserInfo(getApplicationContext()));
    }

    public final void requestSmsCode() {
        showLoading();
        Map<String, String> params = new HashMap();
        params.put("orgNo", this.orgNo);
        // Unlike the bind request, userId here is the typed merchant number, not this.userId, and
        // msgType is fixed to "bangding".
        params.put("msgType", "bangding");
        params.put("userId", this.merchantNoInput.getText().toString());
        Map requestParams = RequestParamsUtils.prepareParams(params);
        RequestParamsUtils.sign(requestParams, privateKey);
        // Tag 1 selects the code branch in showPayInfo.
        this.requestHelper.sendSmsCode(getApplicationContext(), requestParams, 1);
    }

    public void showErrMsg(String errMsg) {
        dismissLoading();
        LogUtils2.log("showErrMsg", errMsg);
    }

    public void showPayInfo(String data, int payway) {
        dismissLoading();
        if (payway == 2) {
            if (SignVerifier.verify(data, this.publicKey)) {
                UserInfoBean result = new GsonUtils().fromJson(data, UserInfoBean.class);
                // Only code "10000" counts as a successful bind.
                if (result.code.equals("10000")) {
                    JSONObject jsonObject;
                    try {
                        // If the cached string is not valid JSON, the JSONException is caught and
                        // the cache update is skipped, but the result and finish below still run.
                        jsonObject = new JSONObject(UserInfoCache.getUserInfo(getApplicationContext()));
                        jsonObject.put("userId", this.merchantNoInput.getText().toString());
                        UserInfoCache.setUserInfo(getApplicationContext(), jsonObject.toString());

                        // The cache is read back after the write, so the bean already holds the
                        // new userId. For example, typed "M001" becomes merUserId "M001",
                        // alongside the business name and org number from the reply.
                        UserInfoBean userInfoBean = new GsonUtils().fromJson(UserInfoCache.getUserInfo(getApplicationContext()), UserInfoBean.class);
                        userInfoBean.setBusinessName(result.getBusinessName());
                        userInfoBean.setBusinessOrgNo(result.getBusinessOrgNo());
                        userInfoBean.setMerUserId(jsonObject.get("userId") + "");
                        String gsons = new GsonUtils().toJson(userInfoBean);
                        LogUtils2.log("Gsons", gsons);
                        UserInfoCache.saveUserInfoBean(getApplicationContext(), gsons);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // finish does not end this method, so UserInfoRunnable below still runs after
                    // the result is set.
                    Intent intent = new Intent();
                    intent.putExtra("resultString", 99);
                    setResult(99, intent);
                    finish();
                }
                // Runs for every reply that passes the signature check, whatever its code.
                runOnUiThread(new UserInfoRunnable(this, result));
                LogUtils2.log("0x2showPayInfo", data);
            } else {
                runOnUiThread(new RegisterFailedRunnable(this));
            }
        } else if (payway == 1) {
            if (SignVerifier.verify(data, this.publicKey)) {
                MainBean result2 = new GsonUtils().fromJson(data, MainBean.class);
                // Success goes to MainSuccessRunnable on the UI thread; any other code is shown as
                // a toast directly from the thread that called showPayInfo.
                if (result2.getCode().equals("10000")) {
                    runOnUiThread(new MainSuccessRunnable(this, result2));
                } else {
                    ToastUtil.showToast(getApplicationContext(), result2.getMsg());
                }
                LogUtils2.log("0x1showPayInfo", data);
            } else {
                // A reply that fails the signature check goes to SmsFailedRunnable instead.
                runOnUiThread(new SmsFailedRunnable(this));
            }
        }
    }

    /**
     * Posts a fresh Message with what = 2; dismissLoading uses 1.
     */
    public void showLoading() {
        Message mess = new Message();
        mess.what = 2;
        this.handler.sendMessage(mess);
    }

    public void dismissLoading() {
        Message mess = new Message();
        mess.what = 1;
        this.handler.sendMessage(mess);
    }

}
