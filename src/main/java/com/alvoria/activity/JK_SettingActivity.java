/*
 * Runs the SDK's settings screen. onCreate secures the window, styles the status bar, wires the
 * top bar and the setting rows, then reads orgNo, userId, the key pair and phone from the
 * launching intent. Each navigation row passes those session values to another activity with
 * startActivityForResult and request code 0. The logout row opens a confirmation dialog whose
 * buttons are handled by separate listener objects. ApiClient replies arrive through showPayInfo,
 * which checks the signature against publicKey before parsing and hands the outcome to runnables
 * on the UI thread. Static accessors expose the dialogs, the client and the session values to
 * those helper classes.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.bean.MainBean;
import com.alvoria.view.MyTopBar;

import unnamed.ApiClient;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogoutCancelListener;
import unnamed.LogoutConfirmListener;
import unnamed.LogUtils2;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.SettingMessageHandler;
import unnamed.SettingPayErrorRunnable;
import unnamed.SettingPayInfoRunnable;
import unnamed.SettingTopBarListener;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.ViewIds;

public class JK_SettingActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    // ── Views ────────────────────────────────────────────────────────────────
    public RelativeLayout setPayPwdLayout;
    public RelativeLayout setLoginPwdLayout;
    public RelativeLayout idCardBindLayout;
    public Dialog loadingDialog;
    public Dialog logoutDialog;

    // ── SDK session fields ───────────────────────────────────────────────────
    public String orgNo;
    public String userId;
    public String privateKey;
    /**
     * publicKey is read by showPayInfo to check reply signatures. privateKey is only forwarded to
     * child activities in onClick and exposed through getPrivateKey.
     */
    public String publicKey;
    public String phone;

    // ── Infrastructure ───────────────────────────────────────────────────────
    public ApiClient    apiClient      = new ApiClient(this);
    /**
     * Built together with the activity. showLoading sends it what code 2 and dismissLoading sends
     * 1, so callbacks request dialog changes through SettingMessageHandler rather than touching
     * the dialog directly.
     */
    public Handler      messageHandler = new SettingMessageHandler(this);

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE prevents screenshots and screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        setContentView(LayoutIds.jklib_activity_setting);
        // From API 23 the bar is c_ffffff with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons.
        // Older versions get c_4d4d4d instead, because the light-status-bar flag exists only from
        // M onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(JK_SettingActivity.this, ColorIds.c_ffffff);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(JK_SettingActivity.this, ColorIds.c_4d4d4d);
        }
        // initViews must come after setContentView because it looks up views in that layout.
        // readIntentExtras only fills fields that onClick reads later.
        initViews();
        readIntentExtras();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from a child screen. Without a connection the
        // activity shows a toast and finishes instead of staying open.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so this branch runs only when a child
        // finishes with that code and returns an intent.
        if (resultCode == 0 && data != null) {
            Bundle extras = data.getExtras();
            extras.getInt("resultString"); // consumed; no action needed
        }
    }

    // =========================================================================
    // Initialisation helpers
    // =========================================================================

    public final void initViews() {
        // Created once here. getLoadingDialog exposes it to helper classes.
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");

        MyTopBar topBar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        topBar.setRightButtonVisibility(false);
        // SettingTopBarListener receives this activity. The right button is hidden, so only the
        // left one can reach it.
        topBar.setOnLeftAndRightClickListener(new SettingTopBarListener(this));
        topBar.setTitle("设置");

        setPayPwdLayout = findViewById(ViewIds.set_pay_pass_word_rl);
        setPayPwdLayout.setOnClickListener(this);
        setLoginPwdLayout = findViewById(ViewIds.set_login_pwd);
        setLoginPwdLayout.setOnClickListener(this);
        idCardBindLayout = findViewById(ViewIds.rl_id_card_bind);
        idCardBindLayout.setOnClickListener(this);

        // Both logout rows share this listener, but onClick acts only on login_out. A tap on
        // login_out_services matches no branch and changes nothing.
        findViewById(ViewIds.login_out_services).setOnClickListener(this);
        findViewById(ViewIds.login_out).setOnClickListener(this);
    }

    /**
     * A missing extra leaves its field null. The keys private_key and public_Key are
     * case-sensitive and must match the ones the launcher uses and the ones onClick passes on.
     */
    public final void readIntentExtras() {
        orgNo      = getIntent().getStringExtra("orgNo");
        userId     = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey  = getIntent().getStringExtra("public_Key");
        phone      = getIntent().getStringExtra("phone");
    }

    // =========================================================================
    // PayCallback
    // =========================================================================

    @Override
    public void showErrMsg(String errMsg) {
        // An error reply only clears the loading state; errMsg is neither shown nor logged here.
        dismissLoading();
    }

    @Override
    public void showPayInfo(String payInfo, int requestType) {
        dismissLoading();
        // Only request type 1 is handled; any other type just dismisses loading. Verification with
        // publicKey comes before parsing, so a payload that fails the check is never turned into a
        // MainBean.
        if (requestType == 1) {
            boolean verified = SignVerifier.verify(payInfo, publicKey);
            if (verified) {
                GsonUtils gson = new GsonUtils();
                MainBean result = gson.fromJson(payInfo, MainBean.class);
                // runOnUiThread runs the runnable at once on the main thread and posts it
                // otherwise, so this works whichever thread ApiClient calls back on.
                runOnUiThread(new SettingPayInfoRunnable(this, result));
                LogUtils2.log("0x2showPayInfo", payInfo);
            } else {
                runOnUiThread(new SettingPayErrorRunnable(this));
            }
        }
    }

    // =========================================================================
    // Click handling
    // =========================================================================

    @Override
    public void onClick(View view) {
        // Both password rows open JK_PayPassWordTypeActivity and differ only in pwd_type. All
        // three navigation rows use request code 0, which onActivityResult does not tell apart.
        if (view.getId() == ViewIds.set_pay_pass_word_rl) {
            Intent intent = new Intent();
            intent.setClass(this, JK_PayPassWordTypeActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("phone", phone);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            intent.putExtra("pwd_type", 0); // payment password
            startActivityForResult(intent, 0);

        } else if (view.getId() == ViewIds.set_login_pwd) {
            Intent intent = new Intent();
            intent.setClass(this, JK_PayPassWordTypeActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("phone", phone);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            intent.putExtra("pwd_type", 1); // login password
            startActivityForResult(intent, 0);

        } else if (view.getId() == ViewIds.rl_id_card_bind) {
            // Unlike the password screens, the identity-binding screen gets no phone extra.
            Intent intent = new Intent();
            intent.setClass(this, JK_RealNameAuthenticationActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);

        } else if (view.getId() != ViewIds.login_out_services && view.getId() == ViewIds.login_out) {
            // Each tap creates a fresh dialog and stores it in logoutDialog, replacing any earlier
            // one; getLogoutDialog exposes it.
            logoutDialog = DialogUtil.createConfirmDialog(this);
            logoutDialog.show();

            TextView contentText = logoutDialog.findViewById(ViewIds.contentTextView);
            contentText.setText("确定退出登录吗？");
            logoutDialog.findViewById(ViewIds.text_ok).setOnClickListener(new LogoutConfirmListener(this));
            logoutDialog.findViewById(ViewIds.text_qx).setOnClickListener(new LogoutCancelListener(this));
        }
    }

    // =========================================================================
    // Loading helpers
    // =========================================================================

    public void showLoading() {
        // The handler decides what code 2 does to the dialog, and dismissLoading sends code 1 for
        // the opposite step.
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

    public static Dialog    getLoadingDialog(JK_SettingActivity activity) { return activity.loadingDialog; }
    /**
     * These static getters hand out this activity's public state to any class given an activity
     * reference.
     */
    public static Dialog    getLogoutDialog(JK_SettingActivity activity)  { return activity.logoutDialog;  }
    public static ApiClient getApiClient(JK_SettingActivity activity)     { return activity.apiClient;     }
    public static String    getPrivateKey(JK_SettingActivity activity)    { return activity.privateKey;    }
    public static String    getOrgNo(JK_SettingActivity activity)         { return activity.orgNo;         }
    public static String    getUserId(JK_SettingActivity activity)        { return activity.userId;        }
}
