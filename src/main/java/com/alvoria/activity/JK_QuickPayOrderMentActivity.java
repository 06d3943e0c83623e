/*
 * Runs a quick-pay checkout screen: the launching Intent supplies payer and payee ids, a key pair,
 * an order number and an amount, which initData checks before it shows the order and starts the
 * first queries. Each request goes through PayHttpClient with a numeric type, and the reply comes
 * back to showPayInfo under that same type, where it is checked with publicKey before use.
 * Selecting a bank card fills bankCardNo, and the OK button then opens a six-digit PassGuard
 * password dialog that ends in submitPay. Every outcome goes back to the caller through
 * ResultUtils.returnResult together with the caller's returnCode. onCreate must call initViews
 * before initData, because initData writes into views that initViews looks up.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alvoria.R;
import com.alvoria.adapter.SelectPayAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.BindBankCardBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.openapi.QuickPayBindingBankCardsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddNewBankListener;
import unnamed.AmountUtils;
import unnamed.AmountValidator;
import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CancelClickListener;
import unnamed.DialogBackListener;
import unnamed.DialogUtils2;
import unnamed.ItemClickListener;
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.MessageHandler;
import unnamed.NameMaskUtils;
import unnamed.NavigationClickListener;
import unnamed.NetworkUtils;
import unnamed.PayCallback;
import unnamed.PayClickListener;
import unnamed.PayHttpClient;
import unnamed.PayPasswordDialog;
import unnamed.PayResultListener;
import unnamed.PayerInfoQuery;
import unnamed.PasswordWatcher;
import unnamed.RequestEncryptor;
import unnamed.ResultUtils;
import unnamed.ShowFailureMessageRunnable;
import unnamed.ShowFailureRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ShowNetworkErrorRunnable;
import unnamed.ShowSuccessRunnable;
import unnamed.SignVerifier;
import unnamed.UpdateBankListRunnable;

/**
 * The overridden callbacks come from the implemented interfaces: showErrMsg and showPayInfo
 * receive the PayHttpClient replies, onClick serves the select_Pay row and the OK button, and the
 * two onXxxLoaded methods receive user data.
 */
public class JK_QuickPayOrderMentActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, PayResultListener {

    /**
     * Payer identity, read from the "payOrgNo" and "payUserId" extras; balance and bank-card
     * queries are made for this user.
     */
    public String merchOrgNo;
    public String merchUserId;
    /**
     * Payee identity, read from the "receivablesPayOrgNo" and "receivablesPayUserId" extras;
     * submitPay sends these as merchantOrgNo and userId.
     */
    public String orgNo;
    public String userId;
    /**
     * privateKey goes with every outgoing request into RequestEncryptor.encrypt, and publicKey is
     * passed to SignVerifier.verify for every reply.
     */
    public String privateKey;
    public String publicKey;
    public String orderNo = "";
    public String payMoney = "";
    public String bgUrl = "";
    public String remark = "";
    /**
     * Read with a default of 0, passed to every returnResult call, and compared with the result
     * code in onActivityResult.
     */
    public Integer returnCode;

    public TextView withdrawView;
    public TextView payTypeView;
    public TextView payCompanyView;
    public TextView balanceView;
    public Button okButton;
    public PassGuardEdit edtPass;
    public RelativeLayout selectPayLayout;
    public Dialog selectPayDialog;
    public RecyclerView recyclerView;
    /**
     * Receives this activity as its callback target, so its replies arrive in showPayInfo or
     * showErrMsg.
     */
    public PayHttpClient presenter = new PayHttpClient(this);
    public String payType = "1";
    public String defaultValue = AppConfig.DEFAULT_VALUE;
    public Dialog dialog;
    public PayPasswordDialog payDialog;
    /**
     * Filled from type-9 replies by appending; nothing in this class clears it, so each
     * queryBankCards adds more entries.
     */
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    public SelectPayAdapter quickPayAdapter;
    /**
     * An empty string means no card is selected, and the OK button refuses to open the password
     * dialog in that state; it is written through setBankCardNo.
     */
    public String bankCardNo = "";
    public String bankName = "";
    public TextView orderNoView;
    public TextView payMoneyView;
    public UserInfoBean userInfoBean;

    /**
     * Added to the password field each time a password dialog is built in onClick.
     */
    public TextWatcher textWatcher = new PasswordWatcher(this);
    public BankCardBean bankCardBean;
    public UserBalanceBean userBalanceBean;
    /**
     * Set to false after the first opening of the card-selection dialog, so only that first
     * opening binds bankCardList and attaches the adapter.
     */
    public boolean isFrist = true;
    public String tempValue = "";
    /**
     * showProgress and hideProgress post message codes 2 and 1 here instead of touching the
     * loading dialog themselves.
     */
    public Handler handler = new MessageHandler(this);

    /**
     * Static accessors read a field of the given activity, and the setters below store a value and
     * return it.
     */
    public static String getOrderNo(JK_QuickPayOrderMentActivity activity) {
        return activity.orderNo;
    }

    public static Integer getReturnCode(JK_QuickPayOrderMentActivity activity) {
        return activity.returnCode;
    }

    public static String getMerchOrgNo(JK_QuickPayOrderMentActivity activity) {
        return activity.merchOrgNo;
    }

    public static String getMerchUserId(JK_QuickPayOrderMentActivity activity) {
        return activity.merchUserId;
    }

    public static String getPrivateKey(JK_QuickPayOrderMentActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_QuickPayOrderMentActivity activity) {
        return activity.publicKey;
    }

    public static PayPasswordDialog getPayDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.payDialog;
    }

    public static Dialog getDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.dialog;
    }

    public static String getBankCardNo(JK_QuickPayOrderMentActivity activity) {
        return activity.bankCardNo;
    }

    public static List<BankCardListBean> getBankCardList(JK_QuickPayOrderMentActivity activity) {
        return activity.bankCardList;
    }

    public static String getBankName(JK_QuickPayOrderMentActivity activity) {
        return activity.bankName;
    }

    public static TextView getWithdrawView(JK_QuickPayOrderMentActivity activity) {
        return activity.withdrawView;
    }

    public static PassGuardEdit getEdtPass(JK_QuickPayOrderMentActivity activity) {
        return activity.edtPass;
    }

    public static String getPayMoney(JK_QuickPayOrderMentActivity activity) {
        return activity.payMoney;
    }

    public static Dialog getSelectPayDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.selectPayDialog;
    }

    public static String setBankCardNo(JK_QuickPayOrderMentActivity activity, String value) {
        activity.bankCardNo = value;
        return value;
    }

    public static String setBankName(JK_QuickPayOrderMentActivity activity, String value) {
        activity.bankName = value;
        return value;
    }

    /**
     * Forwards to submitPay with the password from the PassGuard field and the value that
     * submitPay sends as tokenKey.
     */
    public static void callSubmitPay(JK_QuickPayOrderMentActivity activity, String payPass, String sign) {
        activity.submitPay(payPass, sign);
    }

    @Override
    public void onActivityResult(int i, int x, Intent intent) {
        // Acts only when the result code equals returnCode and an Intent came back; an exception
        // anywhere in the body closes the activity.
        super.onActivityResult(i, x, intent);
        try {
            if (x == returnCode) {
                if (intent != null) {
                    Integer resultCode = intent.getIntExtra("resultCode", 0);
                    String resultJson = intent.getExtras().getString("resultJson");
                    Log.i("MPayActivity主程序调用", "onActivityResult");
                    // 10000 from the card-binding screen refreshes the payer checks, and the card
                    // list is queried again only if the returned bean also has code "10000" and a
                    // non-empty bankCardNo.
                    if (resultCode == 10000) {
                        startVerification();
                        Gson gson = new Gson();
                        BindBankCardBean addBank = gson.fromJson(resultJson, BindBankCardBean.class);
                        if (addBank.getCode() == null || addBank.getCode().equals("") || !addBank.getCode().equals("10000")) {
                            return;
                        }
                        if (addBank.getBankCardNo() == null || addBank.getBankCardNo().equals("")) {
                            return;
                        }
                        queryBankCards();
                    } else if (resultCode == 90001) {
                        try {
                            JSONObject error = new JSONObject(resultJson);
                            error.put("mOrderNo", orderNo);
                            ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, error.toString(), 90001, returnCode);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The selection dialog is created once and reused, but its views are looked up again and
        // their listeners are set again on each opening.
        if (view.getId() == R.id.select_Pay) {
            if (selectPayDialog == null) {
                selectPayDialog = DialogUtils2.createSelectPayDialog(this);
            }
            selectPayDialog.show();
            TextView titleBack = selectPayDialog.findViewById(R.id.titlebar_back_textview);
            TextView titleText = selectPayDialog.findViewById(R.id.titlebar_title_textview);
            titleText.setText("选择付款方式");
            recyclerView = selectPayDialog.findViewById(R.id.recyclerView);
            titleBack.setOnClickListener(new BackClickListener(this));
            RelativeLayout addNewBank = selectPayDialog.findViewById(R.id.add_new_bank);
            addNewBank.setOnClickListener(new AddNewBankListener(this));
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            quickPayAdapter = new SelectPayAdapter(this);
            recyclerView.setLayoutManager(manager);
            // bankCardList is handed over by reference, so cards appended later reach the adapter
            // once UpdateBankListRunnable runs.
            if (isFrist) {
                quickPayAdapter.setData(bankCardList);
                recyclerView.setAdapter(quickPayAdapter);
                isFrist = false;
            }
            quickPayAdapter.setOnItemClickListener(new ItemClickListener(this));
        } else if (view.getId() == R.id.ok_btn) {
            if (null != userInfoBean) {
                // When payPwd is "0" or an ID name or number is missing, the payer checks are
                // started again, but the checks below still run in the same click.
                if (userInfoBean.getPayPwd().equals("0")) {
                    startVerification();
                } else if (userInfoBean.getIdCardName() == null || userInfoBean.getIdCardName().equals("") || userInfoBean.getIdCardNo() == null || userInfoBean.getIdCardNo().equals(""))
                    startVerification();
                // userId is the payee and merchUserId the payer, so this blocks paying oneself and
                // reports 90001 inside a result sent with status 90000.
                if (userId.equals(merchUserId)) {
                    ResultUtils.showToast(getApplicationContext(), "自己不能给自己付款");
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "自己不能给自己付款", orderNo), 90000, returnCode);
                    return;
                }
                // The amount is checked again in the units returned by AmountUtils.toCents; the
                // message gives the upper limit as 50000, while the comparison uses 5000000.
                int payMoney_ = AmountUtils.toCents(payMoney);
                if (payMoney_ <= 0) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "付款金额错误", orderNo), 90000, returnCode);
                    return;
                }
                if (payMoney_ > 5000000) {
                    ResultUtils.showToast(getApplicationContext(), "付款金额不能大于50000");
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildSimpleResult(90001, "付款金额不能大于50000"), 90001, returnCode);
                    return;
                }
                if (bankCardNo.equals("")) {
                    ResultUtils.showToast(getApplicationContext(), "未选择付款银行卡");
                    return;
                }


                // A new dialog and a new edtPass are made on every press, so the text watcher and
                // listeners below go onto that new instance.
                payDialog = new PayPasswordDialog(this);
                payDialog.show();
                edtPass = (PassGuardEdit) payDialog.findViewById(R.id.pw_EditText);
                TextView titleBack = payDialog.findViewById(R.id.titlebar_back_textview);
                titleBack.setOnClickListener(new DialogBackListener(this));
                Button pay = payDialog.findViewById(R.id.pay);
                pay.setOnClickListener(new PayClickListener(this));
                Button quxiao = payDialog.findViewById(R.id.quxiao);
                quxiao.setOnClickListener(new CancelClickListener(this));

                // The license is set before the field is set up, and initPassGuardKeyBoard runs
                // after encryption, the number pad and the six-character limit are configured.
                PassGuardEdit.setLicense(AppConfig.getLicense());
                edtPass.setEncrypt(true);
                edtPass.useNumberPad(true);
                edtPass.setMaxLength(6);

                edtPass.initPassGuardKeyBoard();
                edtPass.addTextChangedListener(textWatcher);
            } else {
                ResultUtils.showToast(getApplicationContext(), "用户信息错误");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, as Android requires, and
        // FLAG_SECURE is set on the window before the content is shown.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_quick_pay_order_ment);
        // Above API 18 the layout extends under the status bar, so the top bar gets layout params
        // built from the status-bar height to stay below it.
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout rl = findViewById(R.id.toptop);
            RelativeLayout.LayoutParams layoutParams = LayoutUtils.createTopLayoutParams(this, LayoutUtils.getStatusBarHeight(this));
            rl.setLayoutParams(layoutParams);

        }
        initViews();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a 90001 cancellation to the caller first, then passes the key on so the
        // default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "用户取消", orderNo), 90001, returnCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The balance is queried on every resume for the payer and tagged type 4; showPayInfo
        // writes the result into balanceView.
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("userId", merchUserId);
        params.put("orgNo", merchOrgNo);
        String json = RequestEncryptor.buildJson(params);
        String sign = RequestEncryptor.encrypt(json, privateKey);
        // 获取余额
        presenter.queryUserBalance(getApplicationContext(), sign, 4);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a connection the screen shows a message and closes before any request is sent.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            ResultUtils.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    @Override
    public void showErrMsg(String errMsg) {
        Logger.debug("showErrMsg:", errMsg);
        hideProgress();
    }

    @Override
    public void showPayInfo(String result, int type) {
        hideProgress();
        if (type == 1) {

            // A reply that fails verification is dropped without a result in every branch except
            // type 6.
            if (SignVerifier.verify(result, publicKey)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("mOrderNo", orderNo);
                    // Concatenating with an empty string turns a numeric or string code into text;
                    // a missing code or msg key throws JSONException, which is caught below.
                    String code = "" + jsonObject.get("code");
                    String msg = "" + jsonObject.get("msg");

                    if (code.equals("10000")) {

                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, jsonObject.toString(), 10000, returnCode);
                    } else if (code.equals("20033") || code.equals("90001")) {

                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, jsonObject.toString(), 90000, returnCode);
                    } else {
                        runOnUiThread(new ShowMessageRunnable(this, msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 3) {
            Logger.debug("0x3showPayInfo", result);
            if (SignVerifier.verify(result, publicKey)) {
                Logger.debug("0x1", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Here the code is parsed as an int, and the raw reply is returned without
                    // mOrderNo; any parse failure is swallowed silently.
                    int code = Integer.parseInt("" + object.get("code"));
                    String msg = "" + object.get("msg");

                    if (code == 10000) {
                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, result, 10000, returnCode);
                        runOnUiThread(new ShowSuccessRunnable(this, msg));

                    } else {
                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, result, 90000, returnCode);
                        runOnUiThread(new ShowFailureRunnable(this, msg));
                    }
                } catch (Exception e) {
                }
            }
        } else if (type == 4) {
            Logger.debug("0x4:", result);
            if (SignVerifier.verify(result, publicKey)) {
                Gson gson = new Gson();
                userBalanceBean = gson.fromJson(result, UserBalanceBean.class);
                // A successful reply shows useMoney formatted by AmountUtils plus the currency
                // suffix, and any other code shows a fixed zero balance.
                if (userBalanceBean.getCode().equals("10000")) {
                    balanceView.setText(AmountUtils.formatAmount(userBalanceBean.getUseMoney()) + "元");
                } else {
                    balanceView.setText("余额:0.00元");
                }
            }
        } else if (type == 9) {
            if (SignVerifier.verify(result, publicKey)) {
                Logger.debug("http:", result);
                Gson gson = new Gson();
                bankCardBean = gson.fromJson(result, BankCardBean.class);
                if (bankCardBean.getBankCardList() != null) {
                    // bankCardList arrives as a JSON string inside the reply and is parsed a
                    // second time; null or the literal text "null" leaves the list unchanged.
                    if (!bankCardBean.getBankCardList().equals("null")) {
                        JsonParser jsonParser = new JsonParser();
                        JsonArray jsonArray = jsonParser.parse(bankCardBean.getBankCardList()).getAsJsonArray();
                        if (jsonArray.size() > 0) {
                            for (JsonElement account : jsonArray) {
                                Gson gson1 = new Gson();
                                BankCardListBean bankCardListBean = gson1.fromJson(account, BankCardListBean.class);
                                bankCardList.add(bankCardListBean);
                            }
                            runOnUiThread(new UpdateBankListRunnable(this));
                        } else {
                            // An empty card array opens the binding screen with the same payer,
                            // keys and returnCode, and its result comes back through
                            // onActivityResult.
                            QuickPayBindingBankCardsAPI.startActivity(JK_QuickPayOrderMentActivity.this, merchOrgNo, merchUserId, privateKey, publicKey, returnCode);
                        }
                    }
                }
            }
        } else if (type == 6) {
            Logger.debug("0x6http:", result);
            // Unlike the other branches, a failed signature here is reported to the caller as
            // 90000 and shown as a network error.
            if (SignVerifier.verify(result, publicKey)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("mOrderNo", orderNo);
                    String code = "" + jsonObject.get("code");
                    String msg = "" + jsonObject.get("msg");
                    if (code.equals("10000")) {
                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, jsonObject.toString(), 10000, returnCode);
                    } else {
                        ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, jsonObject.toString(), 90000, returnCode);
                        runOnUiThread(new ShowFailureMessageRunnable(this, msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, result, 90000, returnCode);
                runOnUiThread(new ShowNetworkErrorRunnable(this));
            }
        }
    }

    public final void initData() {
        // All inputs come from Intent extras; returnCode defaults to 0 when absent.
        merchOrgNo = getIntent().getStringExtra("payOrgNo");
        merchUserId = getIntent().getStringExtra("payUserId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        orgNo = getIntent().getStringExtra("receivablesPayOrgNo");
        userId = getIntent().getStringExtra("receivablesPayUserId");
        orderNo = getIntent().getStringExtra("mOrderNo");
        payMoney = getIntent().getStringExtra("payMoney");
        bgUrl = getIntent().getStringExtra("bgUrl");
        remark = getIntent().getStringExtra("remark");
        returnCode = getIntent().getIntExtra("returnCode", 0);
        try {

            // Each required value is rejected when null, empty or the literal text "null"; the
            // first failure reports 90001 and returns before the views are filled or any query is
            // sent.
            if (merchOrgNo == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "机构号不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (merchOrgNo.equals("") || merchOrgNo.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "机构号不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (privateKey == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "私钥不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (privateKey.equals("") || privateKey.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "私钥不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (publicKey == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "公钥不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (publicKey.equals("") || publicKey.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "公钥不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (merchUserId == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "用户编号不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (merchUserId.equals("") || merchUserId.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "用户编号不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (orgNo == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "收款者机构号不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (orgNo.equals("") || orgNo.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "收款者机构号不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (userId == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "收款者用户编号不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (userId.equals("") || userId.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "收款者用户编号不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (orderNo == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "订单号不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (orderNo.equals("") || orderNo.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "订单号不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }
            if (payMoney == null) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "付款金额不能为空", orderNo), 90001, returnCode);
                return;
            } else {
                if (payMoney.equals("") || payMoney.equals("null")) {
                    ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "付款金额不能为空", orderNo), 90001, returnCode);
                    return;
                }
            }

            // The amount must pass AmountValidator and convert to more than zero in
            // AmountUtils.toCents units; for example, a value that converts to 0 is rejected here.
            if (!AmountValidator.isValid(payMoney)) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "付款金额错误", orderNo), 90001, returnCode);
                return;
            }
            int payMoney_ = AmountUtils.toCents(payMoney);
            if (payMoney_ <= 0) {
                ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "付款金额错误", orderNo), 90001, returnCode);
                return;
            }
            Logger.debug("sf", payMoney_ + "");
        } catch (Exception exception) {
            ResultUtils.returnResult(JK_QuickPayOrderMentActivity.this, ResultUtils.buildResult(90001, "有必传参数为空", orderNo), 90001, returnCode);
            return;
        }
        // Reached only when every check passes: the order is shown, the payer checks start, and
        // the card list is requested.
        orderNoView.setText(orderNo);
        payMoneyView.setText(payMoney + "元");
        startVerification();
        queryBankCards();
    }

    public final void queryBankCards() {
        // Progress is shown here and hidden when the type-9 reply or an error arrives.
        showProgress();
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", merchUserId);
        params1.put("orgNo", merchOrgNo);
        // The payer's user and org ids and the isKuaijie flag of "1" are built into JSON, run
        // through RequestEncryptor.encrypt with privateKey, and the result is sent as the request.
        params1.put("isKuaijie", "1");
        String json = RequestEncryptor.buildJson(params1);
        String sign = RequestEncryptor.encrypt(json, privateKey);
        presenter.queryBankCardList(getApplicationContext(), sign, 9);
    }

    public final void initViews() {
        // The loading dialog is created here, so initViews has to run before any showProgress
        // call.
        dialog = DialogUtils2.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = this.findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        TextView textView = this.findViewById(R.id.toolbar_img_title);
        textView.setText("快捷付款");
        selectPayLayout = findViewById(R.id.select_Pay);
        balanceView = findViewById(R.id.keyonyue);
        selectPayLayout.setOnClickListener(this);
        withdrawView = findViewById(R.id.wd_textView);
        payTypeView = findViewById(R.id.pay_type);
        payCompanyView = findViewById(R.id.pay_company);
        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        orderNoView = findViewById(R.id.order_no);
        payMoneyView = findViewById(R.id.pay_money);
    }

    /**
     * 提交订单
     * @param payPass
     */
    public final void submitPay(String payPass, String sign) {
        // orgNo here carries the payer org and merchantOrgNo the payee org, while userId is the
        // payee and payUserId the payer.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("rechargeAmt", payMoney);
        params.put("mOrderNo", orderNo);
        params.put("orgNo", merchOrgNo);
        params.put("merchantOrgNo", orgNo);
        params.put("userId", userId);
        params.put("payUserId", merchUserId);
        params.put("bankCardNo", bankCardNo);
        params.put("bgUrl", bgUrl);
        params.put("remark", remark);
        params.put("payPassWord", payPass);
        // The incoming sign is sent as tokenKey inside the payload, and the whole payload is then
        // processed again with privateKey; the reply arrives as type 1.
        params.put("tokenKey", sign);
        String json = RequestEncryptor.buildPayJson(params);
        String sign_ = RequestEncryptor.encrypt(json, privateKey);
        presenter.submitQuickPayOrder(getApplicationContext(), sign_, 1);
    }

    public final void startVerification() {
        // The query object is not kept; it receives both user ids, both keys, 0, returnCode and
        // this activity as its listener.
        new PayerInfoQuery(this, merchOrgNo, merchUserId, userId, orgNo, privateKey, publicKey, 0, returnCode, this);
    }

    public void showProgress() {
        // Message code 2 asks the handler to show the loading dialog, and hideProgress below sends
        // code 1.
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public void hideProgress() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean bean) {
        // Stored for the OK button, which shows an error toast and does nothing else while this is
        // still null.
        userInfoBean = bean;
    }

    @Override
    public void onMerchUserInfoLoaded(MerchUserInfoBean bean) {
        // A real name of three or more characters becomes "**" plus its last character (for
        // example, "ABC" becomes "**C"), and shorter names become "*" plus their last character.
        if (bean.getIdCardName() != null && !bean.getIdCardName().equals("") && !bean.getIdCardName().equals("null")) {
            String txt = "";
            if (bean.getIdCardName().length() >= 3) {
                txt = "**" + bean.getIdCardName().substring(bean.getIdCardName().length() - 1);
            } else {
                txt = "*" + bean.getIdCardName().substring(bean.getIdCardName().length() - 1);
            }
            payCompanyView.setText(txt);
        } else if (!NameMaskUtils.needsMask(bean.getUserName())) {
            String txt = bean.getUserName();
            payCompanyView.setText(txt);
        } else {
            String txt = NameMaskUtils.mask(bean.getUserName());
            payCompanyView.setText(txt);
        }
    }

    static {
        // Loads the native PassGuard library when the class is initialized, so it is present
        // before any PassGuardEdit is configured.
        System.loadLibrary("PassGuard");
    }
}
