/*
 * Shows a financing account summary. On each start it checks the network, builds a userId/orgNo
 * map, signs it with the private key from the launching intent and asks ApiClient for the account
 * detail. The reply comes back through the PayCallback methods. showPayInfo acts only on tag 1
 * with a valid signature under the public key and code "10000", and it passes the parsed bean to
 * the handler as message 3. The static accessors give outside classes, such as the handler built
 * with this activity, the dialog, the bean and the text views. Three buttons open other screens
 * and pass each one the same four credentials.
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

import com.alvoria.bean.FinancingDetialBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BackClickListener;
import unnamed.DialogUtil;
import unnamed.FinancingHandler;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.GsonUtils;
import unnamed.ViewIds;
import unnamed.ColorIds;

/**
 * 理财首页
 */
public class JK_FinancingActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {
    /**
     * Built with this activity as its argument; the activity implements PayCallback, whose
     * showErrMsg and showPayInfo receive the replies.
     */
    public ApiClient requestHelper = new ApiClient(this);
    public TextView yesterdayIncome;
    public TextView totalIncome;
    public TextView profitTenThousand;
    public TextView rate;
    public TextView balance;
    /**
     * The four credentials are filled only in loadIntentExtras, so they are null before onCreate
     * finishes and stay null if the launcher left an extra out.
     */
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;
    public Dialog loadingDialog;
    public FinancingDetialBean financingDetail;

    /**
     * Receives message 1 from dismissLoading and message 3 from showPayInfo, which carries the
     * parsed FinancingDetialBean in obj.
     */
    public Handler handler = new FinancingHandler(this);

    /**
     * Static accessors take the activity as an argument and read or write the same public fields
     * directly.
     */
    public static Dialog getLoadingDialog(JK_FinancingActivity activity) {
        return activity.loadingDialog;
    }

    public static FinancingDetialBean getFinancingDetail(JK_FinancingActivity activity) {
        return activity.financingDetail;
    }

    public static TextView getYesterdayIncome(JK_FinancingActivity activity) {
        return activity.yesterdayIncome;
    }

    public static TextView getTotalIncome(JK_FinancingActivity activity) {
        return activity.totalIncome;
    }

    public static TextView getProfitTenThousand(JK_FinancingActivity activity) {
        return activity.profitTenThousand;
    }

    public static TextView getRate(JK_FinancingActivity activity) {
        return activity.rate;
    }

    public static TextView getBalance(JK_FinancingActivity activity) {
        return activity.balance;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static FinancingDetialBean setFinancingDetail(JK_FinancingActivity activity, FinancingDetialBean financingDetail) {
        activity.financingDetail = financingDetail;
        return financingDetail;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Every branch passes orgNo, userId, private_key and public_Key with exactly these spellings
     * (note the capital K), so a receiving screen must read the same keys.
     */
    public void onClick(View v) {
        if (v.getId() == ViewIds.pay_detial) {
            Intent i = new Intent();
            i.putExtra("orgNo", orgNo);
            i.putExtra("userId", userId);
            i.putExtra("private_key", privateKey);
            i.putExtra("public_Key", publicKey);
            i.setClass(this, JK_FinancingTransactionDetailsActivity.class);
            startActivity(i);
        } else if (v.getId() == ViewIds.tv_cz) {
            Intent i = new Intent();
            i.setClass(this, JK_FinancingAccountEntryActivity.class);
            i.putExtra("orgNo", orgNo);
            i.putExtra("userId", userId);
            i.putExtra("private_key", privateKey);
            i.putExtra("public_Key", publicKey);
            // mOrderNo is the current millisecond count as a decimal string, so two launches in
            // the same millisecond would share it; bgUrl is always sent empty.
            i.putExtra("mOrderNo", System.currentTimeMillis() + "");
            i.putExtra("bgUrl", "");
            startActivityForResult(i, 0);
        } else if (v.getId() == ViewIds.tv_tx) {
            Intent i = new Intent();
            i.setClass(this, JK_FinancingAccountTurnOutActivity.class);
            i.putExtra("orgNo", orgNo);
            i.putExtra("userId", userId);
            i.putExtra("private_key", privateKey);
            i.putExtra("public_Key", publicKey);
            i.putExtra("mOrderNo", System.currentTimeMillis() + "");
            i.putExtra("bgUrl", "");
            startActivityForResult(i, 0);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(8192);
        getWindow().setFlags(8192, 8192);
        setContentView(LayoutIds.jklib_activity_financing);
        // On API 23 and above a white status bar is paired with the extra setSystemUiVisibility
        // call; older versions get a darker colour and no visibility change.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(8192);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        // Both setup steps finish before onStart, which reads the credentials that
        // loadIntentExtras fills.
        initViews();
        loadIntentExtras();
    }

    public void onStart() {
        super.onStart();
        // The query runs on every onStart, including a return from the screens opened in onClick;
        // offline, a toast is shown and the activity finishes without sending anything.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            Map<String, String> params = new HashMap();
            params.put("userId", userId);
            params.put("orgNo", orgNo);
            Map requestParams = RequestParamsUtils.prepareParams(params);
            // The same requestParams object that passes through sign is then sent, so the signing
            // step must act on that map.
            RequestParamsUtils.sign(requestParams, privateKey);
            // Tag 1 is the only payway that showPayInfo acts on.
            this.requestHelper.queryFinancingDetail(getApplicationContext(), requestParams, 1);
            return;
        }
        ToastUtil.showToast(getApplicationContext(), "请先连接网络");
        finish();
    }

    public final void loadIntentExtras() {
        this.orgNo = getIntent().getStringExtra("orgNo");
        this.userId = getIntent().getStringExtra("userId");
        this.privateKey = getIntent().getStringExtra("private_key");
        this.publicKey = getIntent().getStringExtra("public_Key");
    }

    public final void initViews() {
        this.loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");
        findViewById(ViewIds.leftButton).setOnClickListener(new BackClickListener(this));
        findViewById(ViewIds.pay_detial).setOnClickListener(this);
        this.yesterdayIncome = (TextView) findViewById(ViewIds.yesterdayIncome);
        this.totalIncome = (TextView) findViewById(ViewIds.totalIncome);
        this.profitTenThousand = (TextView) findViewById(ViewIds.profitTenThousand);
        this.rate = (TextView) findViewById(ViewIds.rate);
        this.balance = (TextView) findViewById(ViewIds.balance);
        findViewById(ViewIds.tv_cz).setOnClickListener(this);
        findViewById(ViewIds.tv_tx).setOnClickListener(this);
    }

    /**
     * The error text is not shown; only the loading-dismiss message is posted.
     */
    public void showErrMsg(String errMsg) {
        dismissLoading();
    }

    /**
     * The loading state is dismissed first on every path. A different payway, a failed signature
     * check or a code other than "10000" ends here with nothing shown, and the bean reaches the
     * screen only through message 3.
     */
    public void showPayInfo(String data, int payway) {
        dismissLoading();
        LogUtils2.log("showPayInfo", data);
        if (payway == 1 && SignVerifier.verify(data, this.publicKey)) {
            FinancingDetialBean result = new GsonUtils().fromJson(data, FinancingDetialBean.class);
            if (result.getCode().equals("10000")) {
                Message mess = new Message();
                mess.what = 3;
                mess.obj = result;
                this.handler.sendMessage(mess);
            }
        }
    }
    /**
     * A fresh Message with what = 1 is posted each time; both callbacks call this first.
     */
    public void dismissLoading() {
        Message mess = new Message();
        mess.what = 1;
        this.handler.sendMessage(mess);
    }

}
