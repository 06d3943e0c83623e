/*
 * Lets a user move money into the financing account. Extras from the launching Intent are read
 * once in onCreate, and the available balance is requested again on each onResume. On confirm, the
 * typed amount is validated and a six-digit PassGuard password dialog opens. Requests go through
 * presenter as parameter maps signed with privateKey and tagged with an int type. Replies come
 * back to showPayInfo, which verifies each one against publicKey before parsing it: type 3 fills
 * the balance line, and type 4 reports the transfer result and finishes the activity on success.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.passguard.PassGuardEdit;

import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.RechargeBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.view.MyTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.SignVerifier;
import unnamed.PassGuardConfig;
import unnamed.DialogUtil;
import unnamed.RequestParamsUtils;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.AmountInputFilter;
import unnamed.PasswordDialog;
import unnamed.GsonUtils;
import unnamed.ApiClient;
import unnamed.JsonElement;
import unnamed.TopBarListener;
import unnamed.BackClickListener;
import unnamed.PayClickListener;
import unnamed.CancelClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.BalanceRunnable;
import unnamed.EntryHandler;
import unnamed.LogUtils2;
import unnamed.JsonParser;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.PayCallback;
import unnamed.MoneyFormatter;

/**
 * 转入
 */
public class JK_FinancingAccountEntryActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {
    static {
        // Loads the native PassGuard library when the class is first loaded, before onClick
        // configures any PassGuardEdit.
        System.loadLibrary("PassGuard");
    }

    public EditText amountEdit;
    public String userId;
    public String orgNo;
    public PasswordDialog passwordDialog;
    public PassGuardEdit passwordEdit;
    /**
     * privateKey signs every outgoing parameter map, and publicKey is checked against every reply
     * in showPayInfo; both stay null if the Intent lacks the extra.
     */
    public String privateKey;
    public String publicKey;
    /**
     * The activity passes itself as callback, so replies arrive in showErrMsg or showPayInfo
     * together with the int type given at request time.
     */
    public ApiClient presenter = new ApiClient(this);
    public String orderNo = "";
    public String bgUrl = "";
    /**
     * Written through setPendingPassword; starts empty.
     */
    public String pendingPassword = "";//待提交密码
    public RechargeBean rechargeBean;
    public UserBalanceBean balanceBean;
    public BankCardBean bankCardBean;
    /**
     * Each verified type 2 reply appends one entry per card it lists.
     */
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    public TextView walletTextView;
    public Button confirmButton;
    /**
     * Despite its name, this watcher is a PasswordTextWatcher and is attached to the password
     * field in onClick, not to amountEdit.
     */
    public TextWatcher amountWatcher = new PasswordTextWatcher(this);//密码框输入监听
    public Dialog loadingDialog;
    /**
     * Copy of the amount field's text, refreshed by TransferInAmountWatcher after each edit.
     */
    public String amountText = "";
    public TextView balanceText;

    /**
     * Posts what=2 to handler instead of touching loadingDialog directly; submitTransferIn calls
     * this before sending its request.
     */
    public void showLoading() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Posts what=1; showPayInfo and showErrMsg both call this first, so any reply or error ends
     * the state that showLoading started.
     */
    public void dismissLoading() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    public Handler handler = new EntryHandler(this);

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure with a toast; the password dialog
        // opens only when every check passes.
        if (ViewIds.ok_btn == v.getId()) {
            if (amountEdit.getText().toString().equals("")) {
                ToastUtil.show(getApplicationContext(), "转入金额不能为空");
                return;
            }
            // Catches only these three literal spellings of zero; any other zero form is left to
            // the compare check below.
            if (amountEdit.getText().toString().equals("0") || amountEdit.getText().toString().equals("0.0") || amountEdit.getText().toString().equals("0.00")) {
                ToastUtil.show(getApplicationContext(), "转入金额不能为0");
                return;
            }
            if (!MoneyFormatter.isValidAmount(amountEdit.getText().toString())) {
                ToastUtil.show(getApplicationContext(), "转入金额最小为" + 0.01 + "元");
                return;
            }
            // Per the comment below, compare returns -1 when its first argument is smaller, so a
            // result of 0 or 1 means the amount is not above 0.00 and is rejected.
            int compareTo = MoneyFormatter.compare( 0 + ".00", amountEdit.getText().toString());
            LogUtils2.log("compareTo", compareTo + "");
            if (compareTo == 0 || compareTo == 1) {
                ToastUtil.show(getApplicationContext(), "请输入正确的金额");
                return;
            }
            // With "60000", 50000.00 is the smaller side, so the result is -1 and the amount is
            // rejected; "50000" compares equal and passes.
            int compareToma = MoneyFormatter.compare("50000.00", amountEdit.getText().toString());
            //-1代表前者小
            if (compareToma == -1) {
                ToastUtil.show(getApplicationContext(), "转入金额不能大于五万");
                return;
            }

            if (amountEdit.getText().toString().replaceAll(".", "").length() > 6) {
                ToastUtil.show(getApplicationContext(), "转出金额不能大于五万");
                return;
            }
            // A new dialog is built on every valid confirm and replaces the previous
            // passwordDialog reference used by the reply handlers.
            passwordDialog = new PasswordDialog(this);
            passwordDialog.show();
            passwordEdit = (PassGuardEdit) passwordDialog.findViewById(ViewIds.pw_EditText);
            TextView titlebar_back_textview = (TextView) passwordDialog.findViewById(ViewIds.titlebar_back_textview);
            titlebar_back_textview.setOnClickListener(new BackClickListener(this));
            Button pay = (Button) passwordDialog.findViewById(ViewIds.pay);
            pay.setOnClickListener(new PayClickListener(this));
            Button quxiao = (Button) passwordDialog.findViewById(ViewIds.quxiao);
            quxiao.setOnClickListener(new CancelClickListener(this));
            // The license is set before the field is configured and before initPassGuardKeyBoard
            // is called.
            PassGuardEdit.setLicense(PassGuardConfig.getLicense());
            passwordEdit.setEncrypt(true);
            passwordEdit.useNumberPad(true);
            // Input is encrypted, entered from a numeric pad and capped at six characters.
            passwordEdit.setMaxLength(6);
            passwordEdit.initPassGuardKeyBoard();
            // Text changes in the password field go to amountWatcher.
            passwordEdit.addTextChangedListener(amountWatcher);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while amounts and the password are shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.jklib_activity_financing_account_entry);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; older versions get a different
        // status bar colour without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        // initExtras runs here in onCreate, so userId, orgNo and privateKey are set before
        // onResume builds its request.
        initViews();
        initExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the balance line refreshes each time; the
        // reply comes back as type 3.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);
        Map params = RequestParamsUtils.prepareParams(map);
        // The prepared map is signed with privateKey before it is sent.
        RequestParamsUtils.sign(params, privateKey);
        presenter.getUserBalance(getApplicationContext(), params, 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 网络
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    public final void initViews() {
        // Created once here; showLoading and dismissLoading act on it only through handler
        // messages.
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");
        MyTopBar mytoolbar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        mytoolbar.setRightButtonVisibility(false);
        mytoolbar.setOnLeftAndRightClickListener(new TopBarListener(this));
        mytoolbar.setTitle("转入");
        amountEdit = (EditText) findViewById(ViewIds.edit_money);
        amountEdit.addTextChangedListener(new TransferInAmountWatcher());
        InputFilter[] filters = {new AmountInputFilter(this)};
        amountEdit.setFilters(filters);
        walletTextView = (TextView) findViewById(ViewIds.wd_textView);
        confirmButton = (Button) findViewById(ViewIds.ok_btn);
        confirmButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it to keep the
        // button disabled until the watcher sees text.
        confirmButton.setClickable(false);

        balanceText = (TextView) findViewById(ViewIds.kzrje);
    }

    /**
     * Each missing extra leaves its field null; orderNo and bgUrl then lose their "" defaults.
     */
    public final void initExtras() {
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        orderNo = getIntent().getStringExtra("mOrderNo");
        bgUrl = getIntent().getStringExtra("bgUrl");
    }


    @Override
    public void showErrMsg(String errMsg) {
        dismissLoading();
        LogUtils2.log("showErrMsg:", errMsg);
        // An error can come from the balance request before any password dialog exists, so this is
        // null-checked.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        ToastUtil.show(getApplicationContext(), "网络异常，请稍后重试");
    }

    @Override
    public void showPayInfo(String info, int type) {
        dismissLoading();
        //请求数据成功时，用户配置数据解析
        if (type == 2) {
            // A type 2 reply that fails verification is dropped without a message.
            if (SignVerifier.verify(info, publicKey)) {
                LogUtils2.log("http:", info);
                bankCardBean = new GsonUtils().fromJson(info, BankCardBean.class);
                // getBankCardList holds a JSON array, which is parsed and converted element by
                // element.
                for (JsonElement obj : new JsonParser().parse(bankCardBean.getBankCardList()).getAsJsonArray()) {
                    BankCardListBean cse = new GsonUtils().fromJson(obj, BankCardListBean.class);
                    bankCardList.add(cse);
                    LogUtils2.log("listBeen", bankCardList.get(0).getBankCardNo());
                }
                // runOnUiThread runs the runnable immediately when already on the UI thread, and
                // otherwise posts it there.
                runOnUiThread(new BalanceRunnable(this));
            }

        } else if (1 == type) {
            LogUtils2.log("0x1http:", info);
            if (SignVerifier.verify(info, publicKey)) {
                rechargeBean = new GsonUtils().fromJson(info, RechargeBean.class);
                // Only code "10000" opens H5UnionPayActivity with the returned codeUrl; other
                // codes are ignored silently.
                if (rechargeBean.getCode().equals("10000")) {
                    Intent intent = new Intent();
                    intent.setClass(this, H5UnionPayActivity.class);
                    intent.putExtra("codeUrl", rechargeBean.getCodeUrl());
                    startActivity(intent);
                }
            }
        } else if (type == 3) {
            LogUtils2.log("0x3http:", info);
            if (SignVerifier.verify(info, publicKey)) {
                balanceBean = new GsonUtils().fromJson(info, UserBalanceBean.class);
                // A non-"10000" code shows 0.00; an unverified reply leaves the line unchanged.
                if (balanceBean.getCode().equals("10000")) {
                    balanceText.setText("可转入资金：" + MoneyFormatter.format(balanceBean.getUseMoney()) + "元");
                } else {
                    balanceText.setText("可转入资金：0.00元");
                }
            }
        } else if (type == 4) {
            LogUtils2.log("0x4http:", info);
            if (SignVerifier.verify(info, publicKey)) {
                // The transfer result is read as a UserBalanceBean for its code and message.
                UserBalanceBean bean = new GsonUtils().fromJson(info, UserBalanceBean.class);
                if (bean.getCode().equals("10000")) {
                    // passwordDialog is used without a null check; this branch relies on onClick
                    // having created the dialog before any type 4 request is sent.
                    passwordDialog.dismiss();
                    ToastUtil.show(getApplicationContext(), bean.getMsg());
                    // The screen is finished only on success; on failure it stays open, showing
                    // the server's message.
                    finish();
                } else {
                    passwordDialog.dismiss();
                    ToastUtil.show(getApplicationContext(), bean.getMsg());
                }
            } else {
                passwordDialog.dismiss();
                ToastUtil.show(getApplicationContext(), "验签失败");
            }
        }
    }

    /**
     * Enables the confirm button and sets its red background whenever the amount field holds text,
     * and disables it when the field is empty.
     */
    class TransferInAmountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //输入前的监听
            LogUtils2.log("TAG", "beforeTextChanged--------------->");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //输入时的监听
            LogUtils2.log("TAG", "onTextChanged--------------->");

        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入后的监听
            LogUtils2.log("TAG", "afterTextChanged--------------->");
            amountText = getAmountEdit(JK_FinancingAccountEntryActivity.this).getText().toString();
            if (amountText.length() > 0) {
                getConfirmButton(JK_FinancingAccountEntryActivity.this).setBackgroundResource(DrawableIds.shape_small_label_button_red);
                getConfirmButton(JK_FinancingAccountEntryActivity.this).setClickable(true);
                // Puts the cursor back at the end of the text after every change.
                getAmountEdit(JK_FinancingAccountEntryActivity.this).setSelection(getAmountEdit(JK_FinancingAccountEntryActivity.this).getText().toString().length());//重点
            } else {
                getConfirmButton(JK_FinancingAccountEntryActivity.this).setBackgroundResource(DrawableIds.shape_small_label_button);
                getConfirmButton(JK_FinancingAccountEntryActivity.this).setClickable(false);
            }
        }
    }

    /**
     * Static accessor that lets the inner watcher reach the given activity's confirm button.
     */
    public static Button getConfirmButton(JK_FinancingAccountEntryActivity activity) {
        return activity.confirmButton;
    }

    public static EditText getAmountEdit(JK_FinancingAccountEntryActivity activity) {
        return activity.amountEdit;
    }

    /**
     * Stores temp on the activity and returns the same string, so a caller can assign and use it
     * in one expression.
     */
    public static String setPendingPassword(JK_FinancingAccountEntryActivity activity, String temp) {
        activity.pendingPassword = temp;
        return temp;
    }

    public static PassGuardEdit getPassGuardEdit(JK_FinancingAccountEntryActivity activity) {
        return activity.passwordEdit;
    }

    /**
     * Forwards the password to submitTransferIn on the given activity.
     */
    public static void submitPayment(JK_FinancingAccountEntryActivity activity, String password) {
        activity.submitTransferIn(password);
    }

    public final void submitTransferIn(String password) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);
        // The amount is sent as the raw text of the field, not reformatted.
        map.put("money", amountEdit.getText().toString());
        map.put("payPassWord", password);
        Map params = RequestParamsUtils.prepareParams(map);
        RequestParamsUtils.sign(params, privateKey);
        // The result arrives in showPayInfo as type 4, or in showErrMsg, which also closes the
        // password dialog.
        presenter.transferIn(getApplicationContext(), params, 4);
    }

    public static Dialog getLoadingDialog(JK_FinancingAccountEntryActivity activity) {
        return activity.loadingDialog;
    }
}
