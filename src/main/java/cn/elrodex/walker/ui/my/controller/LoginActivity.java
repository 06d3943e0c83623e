/*
 * Handles sign-in with either phone and password or phone and SMS code, with mLoginWay recording
 * which form is on screen and which inputs judgeEditTextInputData validates. Valid input goes to
 * the presenter's newLogin. Its loginSuccess callback copies the returned profile into mConfig,
 * sets the HTTP token, binds push alias and tags, opens either the station-binding screen or the
 * main screen, and finishes. SMS codes go through getSmsCode and the presenter's
 * getSmsCodeSuccess/getSmsCodeFail callbacks, which drive the send button and the countdown timer.
 * An RxBus subscription lets other screens close this one, and onDestroy disposes it and cancels
 * the timer.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.ui.home.TitleWebActivity;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.presenter.LoginPresenter;
import cn.elrodex.walker.ui.my.view.ILoginView;
import cn.elrodex.walker.utils.CountDownTimerUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UMPushUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.UrAgreementTextView;

import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseMVPActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener {

    private EditText etLoginPhone;
    private EditText etLoginCode;
    private Button btnLogin;
    private TextView tvSendSms;
    private CountDownTimerUtils mTimerUtils;
    private EditText mEdtPhoneLogin;
    private EditText mEdtPwd;
    private TextView mTvCodeLogin;
    private TextView mTvModifyPwd;
    private TextView mTvRegister;
    private TextView mTvPhoneLogin;
    private LinearLayout mLlPhoneLogin;
    private LinearLayout mLlCodeLogin;
    private ImageView ivPwdStatus;
    private boolean isPwdVisible = false;
    public static final int CODE_LOGIN=0;
    public static final int PHONE_LOGIN=1;
    /**
     * Starts at PHONE_LOGIN, the password form. The two login-switch links in onClick change it
     * together with the visible layout.
     */
    private int mLoginWay = PHONE_LOGIN;
    private EditText mEdtInvite;
    private UrAgreementTextView mTvAgreement;
    BaseDialog mDialog;
    private Disposable mCloseDisposable;


    /**
     * Message 100 is the delayed retry posted by jPushMessageReceiver. Handling it re-sends
     * whatever alias mConfig holds at that moment, not the alias that failed.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                //调用极光推送别名设置
                JPushInterface.setAlias(getApplicationContext(), TAG, mConfig.getAlias());
            }
        }
    };

    /**
     * When the alias result carries error code 6002, a retry is scheduled by posting message 100
     * to mHandler after 60000 ms. Each further 6002 result schedules another retry. Any other
     * code, including success, is only logged.
     */
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {


        //极光推送 设置别名回调处理接口
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);

            //如果这个错误码是这个
            if (jPushMessage.getErrorCode() == 6002) {
                //创建Message 对象
                Message message1 = Message.obtain();
                //设置属性值
                message1.what = 100;
                //设置延迟时间
                mHandler.sendMessageDelayed(message1, 60000);

            } else {
                Log.e("onAliasOperatorResult: ", "" + jPushMessage.getErrorCode());
            }


        }
    };
    /**
     * Passed as the int sequence argument of every JPushInterface.setAlias call in this class.
     */
    private int TAG = 1;

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_login","登录");
    }

    private void initView() {
        etLoginPhone = findViewById(R.id.etLoginPhone);
        etLoginCode = findViewById(R.id.edt_code);
        btnLogin = findViewById(R.id.btnLogin);
        tvSendSms = findViewById(R.id.tvSendSms);
        mEdtPhoneLogin = findViewById(R.id.edt_phone);
        mEdtPwd = findViewById(R.id.edt_pwd);
        mTvCodeLogin = findViewById(R.id.tv_code_login);
        mTvModifyPwd = findViewById(R.id.id_modify_pwd);
        mTvRegister = findViewById(R.id.tv_register);
        mTvPhoneLogin = findViewById(R.id.tv_phone_login);
        mLlPhoneLogin = findViewById(R.id.ll_phone_login);
        mLlCodeLogin = findViewById(R.id.ll_code_login);
        ivPwdStatus = findViewById(R.id.iv_pwd_status);
        mEdtInvite = findViewById(R.id.edt_login_invite_code);
        mTvAgreement = findViewById(R.id.tv_agreement);

        btnLogin.setOnClickListener(this);
        tvSendSms.setOnClickListener(this);
        mTvCodeLogin.setOnClickListener(this);
        mTvModifyPwd.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvPhoneLogin.setOnClickListener(this);
        ivPwdStatus.setOnClickListener(this);
    }

    private void initData() {
        // Start with the password masked, matching isPwdVisible = false.
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The timer is bound to tvSendSms and is started only after the presenter reports the SMS
        // as sent.
        mTimerUtils = new CountDownTimerUtils(tvSendSms, this);

        registerCloseActivityEvent();

        // Only the two bracketed agreement titles open a screen; null or any other clicked text is
        // ignored.
        mTvAgreement.setAgreementClickListener((tag, clickText, isChecked) -> {

            if (clickText != null) {
                if (clickText.equals("《用户协议》")) {
                    openActivity(AgreementActivity.class);
                }else if (clickText.equals("《隐私政策》")) {
                    Intent intent = new Intent(this, TitleWebActivity.class);
                    intent.putExtra("loadUrl", "http://static.app.example/appnew/pages/privacyProtocol.html");
                    intent.putExtra("urlTitle", "隐私政策");
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnLogin:
                judgeEditTextInputData();
                break;
            case R.id.tvSendSms:
                getSmsCode();
                break;
            case R.id.tv_code_login:
                showOrHideCodeLoginLayout(true);
                // mLoginWay must change together with the layout, since judgeEditTextInputData
                // reads the fields of whichever form mLoginWay names.
                mLoginWay = CODE_LOGIN;
                break;
            case R.id.tv_phone_login:
                showOrHideCodeLoginLayout(false);
                mLoginWay=PHONE_LOGIN;
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.id_modify_pwd:
                openActivity(FindPwdActivity.class);
                break;
            case R.id.iv_pwd_status:
                // Flips between masked and visible password input. setSelection then puts the
                // cursor back at the end of the text after the input type changes.
                if (isPwdVisible) {
                    isPwdVisible = false;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                } else {
                    isPwdVisible = true;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_visible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示/隐藏验证码登录窗口
     * @param showing
     */
    private void showOrHideCodeLoginLayout(boolean showing) {

        if (showing) {
            mLlPhoneLogin.setVisibility(View.GONE);
            mLlCodeLogin.setVisibility(View.VISIBLE);
        } else {
            mLlPhoneLogin.setVisibility(View.VISIBLE);
            mLlCodeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 点击登录按钮之前判断输入的数据
     */
    private void judgeEditTextInputData(){
        // For password login, the trimmed phone must be non-empty and exactly 11 characters, the
        // password at least 6 characters, and the agreement checked. Each failed check shows a
        // toast and stops. The request passes empty code and invite values, and the final 1 equals
        // PHONE_LOGIN.
        if (mLoginWay == PHONE_LOGIN) {
            String phone = mEdtPhoneLogin.getText().toString().trim();
            String pwd = mEdtPwd.getText().toString().trim();

            if ("".equals(phone)) {
                ToastUitl.showShort("用户手机号不能为空");
                return;
            }
            if (phone.length() != 11) {
                ToastUitl.showShort("请输入正确的手机号");
                return;
            }
            if (pwd.length() < 6) {
                ToastUitl.showShort("请输入最少6位数密码");
                return;
            }
            if (!mTvAgreement.isChecked) {
                ToastUitl.showShort("请勾选已阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            //手机号密码登录
            appPresenter.newLogin(this, phone,"", pwd,"",1);

        } else {
            String phone = etLoginPhone.getText().toString().trim();
            String code = etLoginCode.getText().toString().trim();

            if ("".equals(phone)) {
                ToastUitl.showShort("用户手机号不能为空");
                return;
            }
            if (phone.length() != 11) {
                ToastUitl.showShort("请输入正确的手机号");
                return;
            }
            if ("".equals(code)) {
                ToastUitl.showShort("请输入验证码");
                return;
            }
            if (code.length() < 6) {
                ToastUitl.showShort("请输入6位数的验证码");
                return;
            }
            // The invite code is optional, but if anything is typed its untrimmed length must be
            // exactly 4. For example, "AB12" passes, while "AB1" or " AB12" is rejected.
            if (!TextUtils.isEmpty(mEdtInvite.getText().toString()) && mEdtInvite.getText().length() != 4) {
                ToastUitl.showShort("请输入正确的邀请码");
                return;
            }
            if (!mTvAgreement.isChecked) {
                ToastUitl.showShort("请勾选已阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            // Disabled to block a second submission while the request is pending; loginSuccess and
            // loginFail both re-enable it. The final 0 passed to newLogin equals CODE_LOGIN.
            btnLogin.setEnabled(false);
            appPresenter.newLogin(this, phone,code,"", mEdtInvite.getText().toString(),0);

        }

    }


    /**
     * 获取验证码
     */
    private void getSmsCode() {
        String phone = etLoginPhone.getText().toString();

        if ("".equals(phone)) {
            ToastUitl.showShort("用户手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        //发送验证码之前设置按钮不可点击
        tvSendSms.setClickable(false);
        // The send button stays unclickable and shows the disabled background until getSmsCodeFail
        // restores both. On success, only the countdown is started.
        tvSendSms.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);

        appPresenter.getSmsCode(this, phone);
    }

    /**
     * 设置推送别名
     */
    private void setAlias(String alias) {

        //修改本地数据
        mConfig.setAlias(alias);

        // The alias is saved to mConfig even when empty, but only a non-empty alias is sent to
        // JPush.
        if (!alias.isEmpty()) {
            //新增别名到极光推送
            JPushInterface.setAlias(getApplicationContext(), TAG, alias);
        }
    }


    @Override
    public void loginSuccess(GetUserInfoBean getUserInfoBean) {
        btnLogin.setEnabled(true);
        ToastUitl.showShort("登录成功");
        // If a different user from the stored one signs in, that user's station replaces the
        // selected station. For example, with stored user A on station S1, user B on S2 switches
        // the selection to S2, while A signing in again keeps S1. With no stored user, this check
        // is skipped.
        if(mConfig.getUserId()!=null&&!mConfig.getUserId().equals(getUserInfoBean.getUserId())){
            mConfig.setSelectStationId(getUserInfoBean.getStationId());
            mConfig.setSelectStationName(getUserInfoBean.getStationName());
        }
        // A missing or empty selection is filled from the response, which covers the first login.
        if(mConfig.getSelectStationId()==null||mConfig.getSelectStationId().equals("")){
            mConfig.setSelectStationId(getUserInfoBean.getStationId());
            mConfig.setSelectStationName(getUserInfoBean.getStationName());
        }
        mConfig.setUserToken(getUserInfoBean.getToken());
        mConfig.setNewCoupons(getUserInfoBean.getUserRole());
        //保存用户信息
        mConfig.setUserId(getUserInfoBean.getUserId());
        mConfig.setRealName(getUserInfoBean.getRealName());
        mConfig.setNickName(getUserInfoBean.getNickName());
        mConfig.setBirthday(getUserInfoBean.getBirthday());
        mConfig.setGender(""+getUserInfoBean.getGender());
        mConfig.setUserAvatar(getUserInfoBean.getUserAvatar());
        mConfig.setUserStatus(getUserInfoBean.getUserStatus());
        mConfig.setBindCardStatus(getUserInfoBean.getBindCardStatus());
        mConfig.setBindStationStatus(getUserInfoBean.getBindStationStatus());
        mConfig.setRegisterOgrNo(getUserInfoBean.getRegisterOrgNo());
        mConfig.setTuyouUserId(getUserInfoBean.getTuyouUserId());
        // When a stored phone number exists and differs from the returned one, all push tags are
        // deleted before the new number is saved. A null stored number skips the deletion.
        if(mConfig.getPhoneNum()!=null&&!mConfig.getPhoneNum().equals(getUserInfoBean.getPhoneNum())){
            UMPushUtils.deleteAllTags(this);
        }
        mConfig.setPhoneNum(getUserInfoBean.getPhoneNum());
        mConfig.setEnterpriseId(getUserInfoBean.getEnterpriseId());
        mConfig.setStationId(getUserInfoBean.getStationId());
        mConfig.setStationName(getUserInfoBean.getStationName());
        // The alias and tags read phone, enterprise and station back from mConfig, so those values
        // must be stored first. The alias is the phone string followed directly by the enterprise
        // id.
        if (mConfig.getEnterpriseId() != null) {
            //设置别名
            UMPushUtils.bindAlias(this, mConfig.getPhoneNum() + mConfig.getEnterpriseId());
            UMPushUtils.bindTags(this,mConfig.getEnterpriseId(),mConfig.getStationId());
        }

        // hasApplets is true only when the returned flag equals 1.
        mConfig.hasApplets(getUserInfoBean.getHasApplets() == 1);

        //设置Token
        HttpHeaderUtil.INSTANCE.setToken(this,getUserInfoBean.getToken());

        // The next screen depends on mConfig.isBindStation(), read after the profile fields above
        // were stored. Either way RESULT_OK is set and this screen finishes.
        if (!mConfig.isBindStation()) {
            //用户未绑定门店跳转到绑定界面
            Intent intent = new Intent(this, BindStationActivity.class);
            startActivity(intent);
        } else {
            //登录成功跳转到首页
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();// 直接销毁登录页面

    }

    @Override
    public void loginFail(String msg) {
        // Only re-enables the button; both forms keep their input for another try.
        ToastUitl.showShort(msg);
        btnLogin.setEnabled(true);
    }

    @Override
    public void getSmsCodeSuccess() {
        //开启倒计时刷新
        mTimerUtils.start();
        ToastUitl.showShort("发送短信成功！");
    }

    @Override
    public void getSmsCodeFail(String msg) {
        //重新点击应该允许点击
        tvSendSms.setClickable(true);

        // An empty failure message shows no toast, but the button is restored either way.
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }

        //恢复图片
        tvSendSms.setBackgroundResource(R.drawable.shape_register_code_clickable_bg);


    }

    public void registerCloseActivityEvent() {

        // Messages are delivered on the main thread, so finish() runs on the UI thread. Only
        // message type 1 closes this screen, and the stored Disposable is released in onDestroy.
        mCloseDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {

                        // 消息类型1：关闭页面
                        if (rxBusMessage.getMessageType() == 1) {
                            finish();
                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, drops the RxBus subscription if one was registered, and releases
        // UMShareAPI resources tied to this activity.
        super.onDestroy();
        //注销倒计时
        mTimerUtils.cancel();
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        UMShareAPI.get(this).release();
    }
}
