/*
 * Shows a merchant account's balances and routes to the withdrawal, recharge, payment-password,
 * bank-card, card-code, transaction and unbinding screens. Identity comes from two sources: the
 * orgNo, userId and key pair passed in the intent, and the user and merchant info parsed from
 * UserInfoCache. initData and onStart both request the balance using the cached merchant userId
 * and the intent orgNo, signed with privateKey. showPayInfo verifies the reply with publicKey
 * before filling the five amount views. When cached info is missing, initData sends the user to
 * sign in, and a child screen can close this one by returning result code 10000.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.bean.MerchantUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.MyTopBar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BusinessServicesHandler;
import unnamed.BusinessServicesTopBarListener;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MoneyFormatter;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.UnbindCancelListener;
import unnamed.UnbindConfirmListener;
import unnamed.UserInfoCache;
import unnamed.ViewIds;

public class JK_BusinessServicesActivity extends AppCompatActivity implements View.OnClickListener,PayCallback {
    /**
     * Built with this activity as its only argument; replies for request code 1 arrive in
     * showPayInfo.
     */
    public ApiClient presenter = new ApiClient(this);
    public Dialog loadingDialog;
    /**
     * Created on the first tap on the help view and reused after that.
     */
    public Dialog infoDialog;

    public TextView allMoneyView;
    public TextView useMoneyView;
    public TextView fixMoneyView;
    public TextView frozenMoneyView;
    public TextView agentMoneyView;

    public UserBalanceBean userBalance;
    public MerchantUserInfoBean merchantUserInfo;
    public UserInfoBean userInfo;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;

    /**
     * Receives code 2 from showLoading and code 1 from hideLoading.
     */
    public Handler handler = new BusinessServicesHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.jklib_activity_business_services);
        // API 23 is the first level with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status
        // icons so a white bar stays readable. Older devices get a darker bar color instead,
        // because their icons stay light.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(this,ColorIds.c_4d4d4d);
        }
        // initViews runs first. initData may call showLoading and issue the request whose reply
        // fills the amount views, so loadingDialog and those views must already exist.
        initViews();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a connection the activity shows a toast and closes itself, even if an earlier
        // start succeeded.
        if (NetworkUtil.isConnected(getApplicationContext())) {
            // The cache is read again on every start, so changes made while another screen was on
            // top are picked up.
            userInfo = new GsonUtils().fromJson(UserInfoCache.getUserInfo(getApplicationContext()), UserInfoBean.class);
            merchantUserInfo = new GsonUtils().fromJson(UserInfoCache.getMerchantUserInfo(getApplicationContext()), MerchantUserInfoBean.class);
            // The balance is requested only when both cached objects parse. initData checks
            // the same two.
            if (userInfo != null && merchantUserInfo != null) {
                showLoading();
                Map<String, String> map = new HashMap<>();
                // Sends the cached merchant userId, not the userId extra. Unlike initData, a
                // missing cache here opens no sign-in screen.
                map.put("userId", merchantUserInfo.getUserId());
                map.put("orgNo", orgNo);
                Map params = RequestParamsUtils.buildParams(map);
                RequestParamsUtils.signParams(params, privateKey);
                presenter.requestUserBalance(getApplicationContext(), params, 1);
            }
        } else {
            ToastUtil.show(getApplicationContext(),"请先连接网络");
            finish();
        }
    }

    public final void initData() {
        // The extra keys must match exactly, including "private_key" and "public_Key".
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        //用户基本信息
        userInfo = new GsonUtils().fromJson(UserInfoCache.getUserInfo(getApplicationContext()), UserInfoBean.class);
        merchantUserInfo = new GsonUtils().fromJson(UserInfoCache.getMerchantUserInfo(getApplicationContext()), MerchantUserInfoBean.class);
        if (userInfo != null && merchantUserInfo != null) {
            // On the first launch onStart follows onCreate and sends this same request again.
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("userId", merchantUserInfo.getUserId());
            map.put("orgNo", orgNo);
            Map params = RequestParamsUtils.buildParams(map);
            RequestParamsUtils.signParams(params, privateKey);
            presenter.requestUserBalance(getApplicationContext(), params, 1);
        } else {
            // With either cached info missing the user is sent to sign in. The four extras are passed
            // on under the same keys.
            Intent intent = new Intent();
            intent.setClass(this, JK_MerchantSignInActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            // Request code 0. onActivityResult looks only at the result code, so a sign-in screen
            // returning 10000 with resultString 10000 closes this screen too.
            startActivityForResult(intent, 0);
        }
    }

    public final void initViews() {
        // Created once here. showLoading and hideLoading never use it directly; they post codes to
        // the Handler.
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");
        MyTopBar mytoolbar = findViewById(ViewIds.mytoolbar);
        mytoolbar.setRightButtonVisibility(true);
        mytoolbar.setRightButtonText("退出登录");
        // Clicks on both top-bar buttons go to this listener, which is given the activity.
        mytoolbar.setOnLeftAndRightClickListener(new BusinessServicesTopBarListener(this));
        mytoolbar.setTitle("账户总额");

        //提现
        findViewById(ViewIds.tv_tx).setOnClickListener(this);

        //充值
        findViewById(ViewIds.tv_cz).setOnClickListener(this);

        //业务帮助
        findViewById(ViewIds.yw_img).setOnClickListener(this);

        //添加支付密码
        findViewById(ViewIds.add_pay_pwd).setOnClickListener(this);

        //更新支付密码
        findViewById(ViewIds.update_pay_pwd).setOnClickListener(this);

        //查看银行卡
        findViewById(ViewIds.bank_list).setOnClickListener(this);

        //卡券码
        findViewById(ViewIds.kaquanma).setOnClickListener(this);

        allMoneyView = findViewById(ViewIds.allMoney);
        useMoneyView = findViewById(ViewIds.useMoney);
        fixMoneyView = findViewById(ViewIds.fixMoney);
        frozenMoneyView = findViewById(ViewIds.frozenMoney);
        agentMoneyView = findViewById(ViewIds.agentMoney);

        // All three are handled in onClick; login_out_services is the entry for merchant
        // transaction details there.
        findViewById(ViewIds.login_out_services).setOnClickListener(this);
        findViewById(ViewIds.business_un_bind).setOnClickListener(this);
        findViewById(ViewIds.business_kaquan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_tx) {
            //提现
            Intent intent = new Intent();
            intent.setClass(this, WalletCashWithdrawalActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            // The order number is the current time in milliseconds as decimal text, so it differs
            // per tap unless two taps fall in the same millisecond.
            intent.putExtra("mOrderNo", System.currentTimeMillis() + "");
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.tv_cz) {
            //充值
            Intent intent = new Intent();
            intent.setClass(this, RechargeActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            intent.putExtra("mOrderNo", System.currentTimeMillis() + "");
            // bgUrl is always sent as an empty string.
            intent.putExtra("bgUrl", "");
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.yw_img) {
            //点击业务帮助
            if (infoDialog == null) {
                infoDialog = DialogUtil.createInfoDialog(this);
            }
            infoDialog.show();
            // Registered again each time the dialog opens. The click comes back into this onClick,
            // where the titlebar_right_textview branch dismisses the dialog.
            infoDialog.findViewById(ViewIds.titlebar_right_textview).setOnClickListener(this);
        } else if (v.getId() == ViewIds.titlebar_right_textview) {
            // Only reachable after the help branch has created infoDialog, since this view belongs
            // to that dialog.
            infoDialog.dismiss();
        } else if (v.getId() == ViewIds.add_pay_pwd) {
            //添加支付密码
            Intent intent = new Intent();
            intent.setClass(this, JK_SetPayPassWordActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.update_pay_pwd) {
            //更新支付密码
            Intent intent = new Intent();
            // Same target activity and the same extras as the add_pay_pwd branch.
            intent.setClass(this, JK_SetPayPassWordActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.bank_list) {
            //查看银行卡
            Intent intent = new Intent();
            intent.setClass(this, JK_MyBankCardListActivity.class);
            intent.putExtra("orgNo", orgNo);
            // Here userId comes from the cached userInfo rather than from the intent extra.
            intent.putExtra("userId", userInfo.getUserId());
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.kaquanma) {
            //卡券码
            Intent intent = new Intent();
            intent.setClass(this, JK_CreateBusinessQCRActivity.class);
            // orgNo is the cached business org number, not the orgNo extra.
            intent.putExtra("orgNo", userInfo.getBusinessOrgNo());
            intent.putExtra("userId", userInfo.getUserId());
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);
        } else if (v.getId() == ViewIds.login_out_services) {
            //交易明细
            Intent intent = new Intent();
            intent.setClass(this, JK_MerchantTransactionDetailsActivity.class);
            // Passes the cached merchant user id as userId, plus businessOrgId.
            intent.putExtra("userId", userInfo.getMerUserId());
            intent.putExtra("businessOrgId", userInfo.getBusinessOrgNo());
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            // Request code 98 differs from the 0 used elsewhere, but onActivityResult ignores
            // request codes.
            startActivityForResult(intent, 98);
        } else if (ViewIds.business_un_bind == v.getId()) {
            // A new confirm dialog is built on each tap. Both button listeners receive this
            // activity and that dialog instance.
            Dialog dialogConfirm = DialogUtil.createConfirmDialog(this);
            dialogConfirm.show();
            TextView mContentTextView = dialogConfirm.findViewById(ViewIds.contentTextView);
            mContentTextView.setText("确定要解除商户绑定吗？");
            dialogConfirm.findViewById(ViewIds.text_ok).setOnClickListener(new UnbindConfirmListener(this, dialogConfirm));
            dialogConfirm.findViewById(ViewIds.text_qx).setOnClickListener(new UnbindCancelListener(this, dialogConfirm));
        } else if (ViewIds.business_kaquan == v.getId()) {
            //交易明细
            Intent intent = new Intent();
            intent.setClass(this, JK_CardTradingDetailsActivity.class);
            // This screen gets both the cached userId and the cached merUserId.
            intent.putExtra("businessOrgId", userInfo.getBusinessOrgNo());
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userInfo.getUserId());
            intent.putExtra("merUserId", userInfo.getMerUserId());
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the int extra resultString must equal 10000. getInt returns 0
        // for a missing key, so a result of 10000 without that extra keeps this screen open.
        if (10000 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                int resultString = bundle.getInt("resultString");
                if (resultString == 10000) {
                    finish();
                }
            }
        }
    }

    public  void showLoading() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public  void hideLoading() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showErrMsg(String msg) {
        // The error text is ignored, and the amount views keep their previous values.
        hideLoading();
    }

    @Override
    public void showPayInfo(String str, int requestCode) {
        // Loading ends before verification, so a rejected reply still ends the loading state.
        hideLoading();
        if (requestCode == 1) {
            LogUtils2.log("0x1" + "showPayInfo", str);
            LogUtils2.log("0x1" + "http:", str);
            // Verification covers the raw reply string before anything is parsed.
            boolean verify = SignVerifier.verify(str, publicKey);
            if (verify) {
                userBalance = new GsonUtils().fromJson(str, UserBalanceBean.class);
                 // The code is compared as text against "10000".
                 if (userBalance.getCode().equals("10000")) {
                     // parseDouble throws NumberFormatException on non-numeric text such as an
                     // empty string.
                     Double useMoney = Double.parseDouble(userBalance.getUseMoney());
                     Double fixMoney = Double.parseDouble(userBalance.getFixMoney());
                     Double agentMoney = Double.parseDouble(userBalance.getAgentMoney());
                     // The total is usable + fixed + agent; frozen money is shown but not added.
                     // For example, "100", "20.5" and "5" give 125.5, passed on as the text
                     // "125.5".
                     Double allMoney = useMoney + fixMoney+ agentMoney;
                     allMoneyView.setText(""+MoneyFormatter.format(""+allMoney));
                     // The individual amounts are formatted from the server's original strings,
                     // not from the parsed doubles.
                     useMoneyView.setText(""+MoneyFormatter.format(userBalance.getUseMoney()));
                     fixMoneyView.setText(""+MoneyFormatter.format(userBalance.getFixMoney()));
                     frozenMoneyView.setText(""+MoneyFormatter.format(userBalance.getFrozenMoney()));
                     agentMoneyView.setText(""+MoneyFormatter.format(userBalance.getAgentMoney()));
                 }
            }
        }
    }

    public static MerchantUserInfoBean getMerchantUserInfo(JK_BusinessServicesActivity activity) {
        // Each static accessor returns the field as it stands, which is null before initData or
        // initViews has set it.
        return activity.merchantUserInfo;
    }

    public static String getUserId(JK_BusinessServicesActivity activity) {
        return activity.userId;
    }

    public static String getOrgNo(JK_BusinessServicesActivity activity) {
        return activity.orgNo;
    }

    public static String getPrivateKey(JK_BusinessServicesActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_BusinessServicesActivity activity) {
        return activity.publicKey;
    }

    public static Dialog getLoadingDialog(JK_BusinessServicesActivity activity) {
        return activity.loadingDialog;
    }
}
