/*
 * Shows the user's masked phone number and two buttons that open a set-password or update-password
 * child activity, then passes the child's result back. onCreate binds views, configures the three
 * PassGuardEdit inputs, and only then reads orgNo, keys, userId and phone from the Intent,
 * finishing with code 90001 if any is missing. passwordType picks which pair of child screens the
 * buttons open. A child result with code 0 and data is forwarded through setResultAndFinish under
 * result code 4. showPayInfo handles signed replies of types 0x1 and 0x2 by posting runnables to
 * the UI thread.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.MainBean;

import java.io.UnsupportedEncodingException;

import unnamed.PayCallback;
import unnamed.SetPasswordSuccessRunnable;
import unnamed.SetPasswordFailureRunnable;
import unnamed.LoginPasswordSuccessRunnable;
import unnamed.LoginPasswordFailureRunnable;
import unnamed.PayHandler;
import unnamed.PayHttpClient;
import unnamed.SignVerifier;
import unnamed.AppConfig;
import unnamed.DialogUtils2;
import unnamed.BackNavigationListener;
import unnamed.NetworkUtils;
import unnamed.LayoutUtils;
import unnamed.ResultUtils;
import unnamed.Logger;
import unnamed.SecureScreenHelper;

/**
 * 功能：设置支付密码
 */
public class JK_PayPassWordTypeActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    ////--SDK所需参数--////
    public String orgNo, userId;            //机构号、 用户ID
    /**
     * Both keys and the other credentials are forwarded unchanged to every child screen; publicKey
     * also verifies reply signatures in showPayInfo.
     */
    public String privateKey, publicKey;    //商户自己的私钥、公钥


    static {
        // Runs once when the class is first initialized, before any PassGuardEdit on this screen
        // is used; loadLibrary throws UnsatisfiedLinkError if the native library cannot be found.
        System.loadLibrary("PassGuard");         //	静态载入PassGuard类库
    }

    //控件，布局
    public Button registerButton, registerButton2, sendSmsButton;
    /**
     * All three are bound in initViews and configured in initKeyboards, so that order in onCreate
     * must hold or the setters hit null fields.
     */
    public PassGuardEdit loginPhoneInput, loginPwdInput, payCodeInput;
    public String phone;
    public Dialog waitDialog;
    public Handler handler = new PayHandler(this);
    public TextView titleView, descText, descText2;

    // 网络请求
    public PayHttpClient presenter = new PayHttpClient(this);
    /**
     * A value of 1 sends both buttons to the login-password screens instead; initParams resets it
     * to 0 on every create.
     */
    public int passwordType = 0;//0代表支付密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(8192, 8192);
        setContentView(R.layout.jklib_activity_set_password_type);

        if (SecureScreenHelper.shouldApply(getApplicationContext())) {
            SecureScreenHelper.apply(findViewById(android.R.id.content));
        }

        //4.4版本以上方可使用此特性，状态栏着色
        if(Build.VERSION.SDK_INT > 18) {//4.4版本以上可以设置透明状态栏
            // On 4.4 and later the layout draws under the status bar and the top bar gets params
            // sized from the status-bar height; older versions only tint the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            RelativeLayout top = (RelativeLayout) findViewById(R.id.toptop);
            LayoutParams layoutParam = LayoutUtils.buildParams(this,LayoutUtils.getStatusBarHeight(this));
            top.setLayoutParams(layoutParam);//将layoutParam参数配置进去
        }else {
            LayoutUtils.setStatusBarColor(this,R.color.c_4d4d4d);//状态栏着色
        }
        // Order matters: initKeyboards uses the inputs found by initViews, and initParams writes
        // into the title and description views that initViews also finds.
        initViews();
        initKeyboards();
        initParams();
    }

    @Override
    public void onStart() {
        super.onStart();
        //1、网络判断
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            ResultUtils.showToast(getApplicationContext(), "请先连接网络");
            // onStart runs again each time the screen returns to the foreground, so the network
            // check repeats and can close the screen later too.
            finish();
        }
    }

    @Override
    public void showErrMsg(String mag) {
        // Only hides loading; the error text is neither shown nor logged.
        hideLoading();
    }

    @Override
    public void showPayInfo(String info, int type) throws UnsupportedEncodingException {
        // Both reply types are checked against publicKey before parsing; a reply that fails the
        // check runs the matching failure runnable without being parsed.
        hideLoading();
        // 0x2 leads to the set-password success or failure runnable and 0x1 to the login ones; any
        // other type only hides loading.
        if (type == 0x2) {
            if (SignVerifier.verify( info,  publicKey)) {
                MainBean mainBean = new Gson().fromJson(info,MainBean.class);
                runOnUiThread(new SetPasswordSuccessRunnable(this,mainBean));
                Logger.log("0x2showPayInfo",info);
            } else {
                runOnUiThread(new SetPasswordFailureRunnable(this));
            }
        }else if (type==0x1){
            if (SignVerifier.verify( info,  publicKey)) {
                MainBean mainBean = new Gson().fromJson(info,MainBean.class);
                runOnUiThread(new LoginPasswordSuccessRunnable(this, mainBean));
                Logger.log("0x2showPayInfo",info);
            } else {
                runOnUiThread(new LoginPasswordFailureRunnable(this));
            }
        }
    }

    public final void initParams() {
        // Reset before the extras are read, so the texts chosen below and the button routing in
        // onClick start from the pay-password case.
        passwordType = 0;
        this.orgNo = getIntent().getStringExtra("orgNo");
        this.privateKey = getIntent().getStringExtra("private_key");
        this.publicKey = getIntent().getStringExtra("public_Key");
        this.phone = getIntent().getStringExtra("phone");
        this.userId = getIntent().getStringExtra("userId");

        // Checks run orgNo, privateKey, publicKey, userId, phone; the first null, empty or literal
        // "null" value finishes with 90001 and stops, leaving the description and title texts
        // unset.
        if (orgNo == null) {
            setResultAndFinish(ResultUtils.buildResult(90001, "机构号不能为空"));
            return;
        } else if (orgNo.equals("") || orgNo.equals("null")) {
            setResultAndFinish(ResultUtils.buildResult(90001, "机构号不能为空"));
            return;
        }

        if (privateKey == null) {
            setResultAndFinish(ResultUtils.buildResult(90001, "私钥不能为空"));
            return;
        } else if (privateKey.equals("") || privateKey.equals("null")) {
            setResultAndFinish(ResultUtils.buildResult(90001, "私钥不能为空"));
            return;
        }

        if (publicKey == null) {
            setResultAndFinish(ResultUtils.buildResult(90001, "公钥不能为空"));
            return;
        } else if (publicKey.equals("") || publicKey.equals("null")) {
            setResultAndFinish(ResultUtils.buildResult(90001, "公钥不能为空"));
            return;
        }

        if (userId == null) {
            setResultAndFinish(ResultUtils.buildResult(90001, "userId不能为空"));
            return;
        } else if (userId.equals("") || userId.equals("null")) {
            setResultAndFinish(ResultUtils.buildResult(90001, "userId不能为空"));
            return;
        }

        if (phone == null) {
            setResultAndFinish(ResultUtils.buildResult(90001, "phone不能为空"));
            return;
        } else if (phone.equals("") || phone.equals("null")) {
            setResultAndFinish(ResultUtils.buildResult(90001, "phone不能为空"));
            return;
        }

        String tel = phone;
        // The regex keeps three digits, masks four and keeps four, so "12345678901" shows as
        // "123****8901"; a value without eleven digits in a row is shown unchanged.
        descText.setText("您是否记得账号" + tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        if (passwordType==0){
            titleView.setText("设置支付密码");
            descText2.setText("当前使用的支付密码");
        }else {
            titleView.setText("设置登录密码");
            descText2.setText("当前使用的登录密码");
        }

    }

    public final void initKeyboards() {
        // The license is set on the class before any keyboard below is initialised.
        PassGuardEdit.setLicense(AppConfig.getLicense());
        // The code input is a six-digit number pad with encryption turned off, unlike the other
        // two inputs.
        payCodeInput.setEncrypt(false);
        payCodeInput.useNumberPad(true);
        payCodeInput.setMaxLength(6);
        payCodeInput.initPassGuardKeyBoard();

        // This input and the password input share the same keys, six-character limit, number pad
        // and per-character regex allowing letters, digits, @, _ and dot; they differ only in the
        // reorder setting.
        loginPhoneInput.setCipherKey(AppConfig.cipherKey);
        loginPhoneInput.setPublicKey(AppConfig.publicKey);
        loginPhoneInput.setEccKey(AppConfig.eccKey);
        loginPhoneInput.setMaxLength(6);
        loginPhoneInput.setButtonPress(true);
        loginPhoneInput.useNumberPad(true);
        loginPhoneInput.setReorder(AppConfig.reorder);
        loginPhoneInput.setInputRegex("[a-zA-Z0-9@_\\.]");
        loginPhoneInput.initPassGuardKeyBoard();

        loginPwdInput.setCipherKey(AppConfig.cipherKey);
        loginPwdInput.setPublicKey(AppConfig.publicKey);
        loginPwdInput.setEccKey(AppConfig.eccKey);
        loginPwdInput.setMaxLength(6);
        loginPwdInput.setButtonPress(true);
        loginPwdInput.useNumberPad(true);
        loginPwdInput.setReorder(PassGuardEdit.KEY_CHAOS_PRESS_KEY);
        loginPwdInput.setInputRegex("[a-zA-Z0-9@_\\.]");
        loginPwdInput.initPassGuardKeyBoard();

    }

    public final void initViews() {
        // The loading dialog is created once here; hideLoading reaches it only through the
        // handler's message.
        waitDialog = DialogUtils2.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        titleView = (TextView) findViewById(R.id.toolbar_img_title);

        // The three inputs are bound here before initKeyboards configures them.
        loginPhoneInput = (PassGuardEdit) findViewById(R.id.user_login_phone);
        loginPwdInput = (PassGuardEdit) findViewById(R.id.user_login_pwd);
        payCodeInput = (PassGuardEdit) findViewById(R.id.set_pay_sms_code);
        // 设置密码
        registerButton = (Button) findViewById(R.id.btn_register);
        // Both buttons and the SMS button report to onClick, which acts only on the first two.
        registerButton.setOnClickListener(this);
        //修改密码
        registerButton2 = (Button) findViewById(R.id.btn_register1);
        registerButton2.setOnClickListener(this);

        //发送短信验证码
        sendSmsButton = (Button) findViewById(R.id.send_sms_code);
        sendSmsButton.setOnClickListener(this);
        descText = (TextView) findViewById(R.id.miaoshu);
        descText2 = (TextView) findViewById(R.id.miaoshu1);

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCodes, Intent data) {
        super.onActivityResult(requestCode, resultCodes, data);
        // Result code 0, the value of Activity.RESULT_CANCELED, with data present forwards the
        // child's resultJson as this screen's result; a child that ends without data leaves this
        // screen open, and requestCode is ignored because every child is started with 0.
        if (resultCodes == 0&&data!=null) {
            Bundle b = data.getExtras(); //data为回传的Intent
            String json = b.getString("resultJson");//json即为回传的值
            setResultAndFinish(json);
        }
    }


    @Override
    public void onClick(View view) {

        // Each button opens one of two activities chosen by passwordType, all with the same
        // credentials, pwd_type 1 and request code 0; a passwordType other than 0 or 1 does
        // nothing.
        if (R.id.btn_register == view.getId()) {
            if (passwordType == 0) {
                //支付密码页面(设置支付密码)
                Intent intent = new Intent();
                intent.setClass(this, JK_SetPayPassWordActivity.class);
                intent.putExtra("orgNo", orgNo);
                intent.putExtra("userId", userId);
                intent.putExtra("phone", phone);
                intent.putExtra("private_key", privateKey);
                intent.putExtra("public_Key", publicKey);
                intent.putExtra("pwd_type", 1);
                startActivityForResult(intent, 0);
            } else if (passwordType == 1) {
                Intent intent = new Intent();
                intent.setClass(this, JK_SetLogingPassWordActivity.class);
                intent.putExtra("orgNo", orgNo);
                intent.putExtra("userId", userId);
                intent.putExtra("phone", phone);
                intent.putExtra("private_key", privateKey);
                intent.putExtra("public_Key", publicKey);
                intent.putExtra("pwd_type", 1);
                startActivityForResult(intent, 0);
            }

        } else if (R.id.btn_register1 == view.getId()) {
            if (passwordType == 0) {
                //设置页面(修改支付密码)
                Intent intent = new Intent();
                intent.setClass(this, JK_UpdatePayPassWordActivity.class);
                intent.putExtra("orgNo", orgNo);
                intent.putExtra("userId", userId);
                intent.putExtra("phone", phone);
                intent.putExtra("private_key", privateKey);
                intent.putExtra("public_Key", publicKey);
                intent.putExtra("pwd_type", 1);
                startActivityForResult(intent, 0);
            } else if (passwordType == 1) {
                //设置页面(修改登陆密码)
                Intent intent = new Intent();
                intent.setClass(this, JK_UpdateLogingPassWordActivity.class);
                intent.putExtra("orgNo", orgNo);
                intent.putExtra("userId", userId);
                intent.putExtra("phone", phone);
                intent.putExtra("private_key", privateKey);
                intent.putExtra("public_Key", publicKey);
                intent.putExtra("pwd_type", 1);
                startActivityForResult(intent, 0);
            }
        }

    }

    // 将结果返回上一层
    public final void setResultAndFinish(String jsonResult) {
        // The resultCode extra is always 10000 and the activity result code always 4, whatever
        // jsonResult says, so the outcome is carried only inside the JSON.
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", jsonResult);
        setResult(4, intent);
        finish();
    }

    public void hideLoading() {
        // Only posts message code 1 to the PayHandler; the dialog itself is not touched here.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }


}
