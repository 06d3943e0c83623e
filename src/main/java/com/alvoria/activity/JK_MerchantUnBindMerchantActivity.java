/*
 * Unbinds the merchant from the current user in three signed requests, each checked against
 * publicKey when its reply arrives in showPayInfo. initData fetches user info with code 3, which
 * fills the merchant-number field and sets userInfo. sendSmsCode requests a code with code 1 for
 * that number. Submitting the code sends the unbind request with code 2. When that reply has code
 * "10000", the merchant fields are removed from the cached user info and the activity finishes
 * with result 10000. Pressing back instead finishes with RESULT_CANCELED.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.bean.MainBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.ClearEditText;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MainErrorCallback;
import unnamed.MainInfoCallback;
import unnamed.NetErrorCallback;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.TopBarListener;
import unnamed.UnbindDialogCallback;
import unnamed.UnbindFailCallback;
import unnamed.UnbindHandler;
import unnamed.UserInfoCache;
import unnamed.UserInfoCallback;
import unnamed.ViewIds;

/**
 * 商户解绑页面
 */
public class JK_MerchantUnBindMerchantActivity extends AppCompatActivity implements View.OnClickListener, PayCallback{

    public ClearEditText smsCodeEdit;
    public Button sendSmsButton;
    public Button submitButton;
    public String userId;
    public TextView phoneView;
    public String orgNo;
    public String merUserId;
    public String publicKey;
    public String privateKey;
    /**
     * Built with this activity, so all three replies arrive in showPayInfo, each told apart by its
     * request code.
     */
    public ApiClient presenter = new ApiClient(this);
    public Dialog loadingDialog;
    /**
     * Receives code 2 from showLoading and code 1 from hideLoading.
     */
    public Handler handler = new UnbindHandler(this);
    /**
     * Set only by the code-3 reply. The unbind request reads merUserId from it.
     */
    public UserInfoBean userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.jklib_activity_un_bind_merchant);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(JK_MerchantUnBindMerchantActivity.this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setColor(JK_MerchantUnBindMerchantActivity.this, ColorIds.c_4d4d4d);
        }

        initViews();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (99 == resultCode){
            if (data != null) {
                data.getExtras().getInt("resultString");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The soft keyboard is hidden before any click is handled, including clicks that fail
        // validation.
        ToastUtil.hideSoftInput(this);
        if (ViewIds.btn_register == view.getId()) {
            // phoneView gets its text only in the code-3 branch of showPayInfo. Once it is
            // non-empty, userInfo is set and can be read below.
            if (phoneView.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "商户编号不能为空");
                return;
            } else if (smsCodeEdit.getText().toString().equals("")) {
                smsCodeEdit.shake();
                ToastUtil.showToast(getApplicationContext(), "验证码不能为空");
                return;
            }

            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("orgNo", orgNo);
            params.put("userId", userId);
            // The merchant id sent here comes from the user-info reply, not from the merUserId
            // extra.
            params.put("merchantUserId", userInfo.getMerUserId());
            params.put("code", smsCodeEdit.getText().toString());

            Map signedParams = RequestParamsUtils.buildParams(params);
            RequestParamsUtils.addSign(signedParams, privateKey);
            presenter.unbindMerchant(getApplicationContext(), signedParams, 2);
        } else if (ViewIds.send_sms_code == view.getId()) {
            if (phoneView.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "商户编号不能为空");
                return;
            } else {
                sendSmsCode();
            }
        }
    }

    /**
     * 回退按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The log is written, then super still runs, so the default back handling happens as
            // well.
            LogUtils2.log("用户点击返回", "4");
            Intent intent = new Intent();
            // Back sets a cancelled result, distinct from a successful unbind.
            this.setResult(RESULT_CANCELED, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    /**
     * Posts code 2. UnbindHandler acts on it.
     */
    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Posts code 1. showPayInfo and showErrMsg call it first thing.
     */
    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public final void initViews() {
        loadingDialog = DialogUtil.createLoadingDialog(JK_MerchantUnBindMerchantActivity.this, "请稍后");
        MyTopBar topBar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        // Only the left button is used. TopBarListener handles its clicks.
        topBar.setRightButtonVisibility(false);
        topBar.setOnLeftAndRightClickListener(new TopBarListener(this));
        topBar.setTitle("商户解绑");

        // 商户编号
        phoneView = (TextView) findViewById(ViewIds.user_login_phone);

        submitButton = (Button) findViewById(ViewIds.btn_register);
        submitButton.setOnClickListener(this);

        sendSmsButton = (Button) findViewById(ViewIds.send_sms_code);
        sendSmsButton.setOnClickListener(this);

        // 验证码
        smsCodeEdit = (ClearEditText) findViewById(ViewIds.user_login_sms_code);
    }

    /**
     * The extra keys must match the caller exactly, including "private_key" and "public_Key".
     */
    public final void initData() {
        orgNo = getIntent().getStringExtra("orgNo");
        merUserId = getIntent().getStringExtra("merUserId");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        LogUtils2.log("getUserInfo", UserInfoCache.getUserInfo(getApplicationContext()));

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);
        showLoading();
        Map signedParams = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.addSign(signedParams, privateKey);
        // Code 3 sends the reply to the user-info branch, which fills phoneView and sets userInfo.
        presenter.getUserInfo(getApplicationContext(), signedParams, 3);

    }

    public final void sendSmsCode() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        // The message type string is sent as written.
        params.put("msgType", "bangding");
        // The userId sent here is the merchant number from phoneView, not the userId field.
        params.put("userId", phoneView.getText().toString());

        Map signedParams = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.addSign(signedParams, privateKey);
        presenter.sendSmsCode(getApplicationContext(), signedParams, 1);
    }

    /**
     * Failures only hide the loading state and are logged. The user sees no message.
     */
    @Override
    public void showErrMsg(String msg) {
        hideLoading();
        LogUtils2.log("showErrMsg", msg);
    }

    @Override
    public void showPayInfo(String msg, int what) {
        hideLoading();
        if (what == 2) {
            if (SignVerifier.verify(msg, publicKey)) {
                UserInfoBean bean = new Gson().fromJson(msg, UserInfoBean.class);
                // Only "10000" counts as success. Other codes skip the cache update and the
                // finish, but still reach UserInfoCallback below.
                if (bean.code.equals("10000")) {
                    try {
                        // The cached JSON loses its three merchant keys, then the cache is cleared
                        // and saved again. A JSONException from parsing happens before the clear,
                        // which leaves the cache as it was.
                        JSONObject object = new JSONObject(UserInfoCache.getUserInfo(getApplicationContext()));
                        object.remove("businessName");
                        object.remove("businessOrgNo");
                        object.remove("merUserId");
                        UserInfoCache.clear(getApplicationContext());
                        UserInfoCache.saveUserInfo(getApplicationContext(), object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Result code 10000, with the same value in the "resultString" extra, tells
                    // the caller the unbind succeeded. This is distinct from RESULT_CANCELED on
                    // back.
                    Intent intent = new Intent();
                    intent.putExtra("resultString", 10000);
                    this.setResult(10000, intent);
                    finish();
                }
                runOnUiThread(new UserInfoCallback(JK_MerchantUnBindMerchantActivity.this, bean));
                LogUtils2.log("0x2showPayInfo", msg);
            } else {
                runOnUiThread(new NetErrorCallback(JK_MerchantUnBindMerchantActivity.this));
            }
        } else if (what == 1) {
            // Code 1 is the SMS-code reply. For a non-"10000" code, the server's message is shown
            // as a toast.
            if (SignVerifier.verify(msg, publicKey)) {
                MainBean mainBean = new Gson().fromJson(msg, MainBean.class);
                if (mainBean.getCode().equals("10000")) {
                    runOnUiThread(new MainInfoCallback(JK_MerchantUnBindMerchantActivity.this, mainBean));
                } else {
                    ToastUtil.showToast(getApplicationContext(), mainBean.getMsg());
                }
                LogUtils2.log("0x1showPayInfo", msg);
            } else {
                runOnUiThread(new MainErrorCallback(JK_MerchantUnBindMerchantActivity.this));
            }
        } else if (what == 3) { // 获取用户信息
            if (SignVerifier.verify(msg, publicKey)) { // 验证签名
                userInfo = new Gson().fromJson(msg, UserInfoBean.class);
                if (userInfo.getCode().equals("10000")) {
                    // && binds tighter than ||, so this reads (merUserId and businessOrgNo both
                    // non-empty) or businessName non-empty. For example, empty ids with
                    // businessName "X" still take the first branch and put "" into phoneView.
                    if (!userInfo.getMerUserId().equals("") && !userInfo.getBusinessOrgNo().equals("") || !userInfo.getBusinessName().equals("")) {
                        phoneView.setText(userInfo.getMerUserId());
                    } else {
                        runOnUiThread(new UnbindDialogCallback(JK_MerchantUnBindMerchantActivity.this));
                    }
                } else {
                    runOnUiThread(new UnbindFailCallback(JK_MerchantUnBindMerchantActivity.this));
                }
            }
            // If the signature check fails, this reply only hides the loading state and logs, and
            // phoneView stays empty.
            LogUtils2.log("0x3showPayInfo", msg);
        }
    }
}
