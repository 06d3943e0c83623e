/*
 * Registration screen that collects phone, SMS code, password, license plate, an optional invite
 * code and agreement consent. A successful register call immediately logs in with the same phone
 * and password. A successful login copies the user fields into mConfig, sets the request token and
 * shows a dialog that leads to station binding. The plate is typed on a custom keyboard managed by
 * KeyboardUtils, which field touches show or hide. RxBus KeyboardEvents slide the content up when
 * that keyboard would cover the plate layout. The register button's enabled state is recomputed
 * from text watchers, the agreement checkbox and keyboard-hide events.
 */
package cn.elrodex.walker.ui.my.controller;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.ui.my.license_keyboard.CarNumLayout;
import cn.elrodex.walker.ui.my.license_keyboard.KeyboardEvent;
import cn.elrodex.walker.ui.my.license_keyboard.KeyboardUtils;
import cn.elrodex.walker.ui.my.license_keyboard.MyKeyBoardView;
import cn.elrodex.walker.ui.my.presenter.RegisterPresenter;
import cn.elrodex.walker.ui.my.view.IRegisterView;
import cn.elrodex.walker.utils.CountDownTimerUtils;
import cn.elrodex.walker.utils.RegexMatchesUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Description 注册页面
 */
public class RegisterActivity extends BaseMVPActivity<IRegisterView, RegisterPresenter> implements IRegisterView, View.OnClickListener {
    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPwd;
    private Button mBtnRegister;
    private CountDownTimerUtils mTimerUtils;
    private ImageView ivPwdStatus;
    /**
     * Tracks the eye toggle; false matches the masked input type that initData sets at start.
     */
    private boolean isPwdVisible = false;
    private CheckBox mCbAgreement;
    private LinearLayout mLlAgreement;
    private EditText mEdtInvite;
    private TextView mTvUseAgreement;
    private BaseDialog mDialog;
    private EditText mEdtNumInput;
    private CarNumLayout mCarNumLayout;
    private KeyboardUtils mKyboardUtils;
    private LinearLayout mLlContent;
    private MyKeyBoardView mKeyboardView;
    /**
     * Screen Y of the plate layout's bottom edge; stays 0 until the first global layout measures
     * it.
     */
    private int mCarNumLayoutBottom;
    private TextView mTvSendCode;
    /**
     * Kept so onDestroy can end the RxBus subscription made in registerKeyboardEvent.
     */
    private Disposable mKeyboardDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the system soft keyboard pan the window instead of resizing it; the
        // custom plate keyboard is handled separately by translating mLlContent.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);

        // initView must run first because initData uses the views it looks up.
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_register", "注册");
    }

    private void initView() {
        mEdtPhone = (EditText) findViewById(R.id.register_phone);
        mEdtCode = (EditText) findViewById(R.id.register_code);
        mEdtPwd = (EditText) findViewById(R.id.register_pwd);
        mTvSendCode = (TextView) findViewById(R.id.register_send_code);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mTvUseAgreement = (TextView) findViewById(R.id.register_agreement);
        mBtnRegister = (Button) findViewById(R.id.register_next);
        mLlAgreement = (LinearLayout) findViewById(R.id.ll_agreement);
        ivPwdStatus = (ImageView) findViewById(R.id.iv_pwd_status);
        mCarNumLayout = (CarNumLayout) findViewById(R.id.carNumLayout);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mKeyboardView = (MyKeyBoardView) findViewById(R.id.keyboard_view);
        mEdtInvite = (EditText) findViewById(R.id.edt_register_invite_code);

        mBtnRegister.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mTvUseAgreement.setOnClickListener(this);
        ivPwdStatus.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    private void initData() {
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 设置明文或者密码
        // The countdown is bound to the send-code label but only starts in sendCodeSuccess, after
        // the server accepts the request.
        mTimerUtils = new CountDownTimerUtils(mTvSendCode, this);

        // Taken before setEditTextOnTouchListener, which hands this field to KeyboardUtils.
        mEdtNumInput = mCarNumLayout.getEditTextView();
        setEditTextOnTouchListener();
        registerKeyboardEvent();
        addRegisterBtnIsClickListener();
        //测量车牌号布局距离底部的距离
        mCarNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Measures only once: the listener fires on every layout pass, but later passes are
            // ignored once a non-zero bottom has been stored.
            if (mCarNumLayoutBottom == 0) {
                Rect rect = new Rect();
                mCarNumLayout.getGlobalVisibleRect(rect);
                //获得车牌号布局底部的距离(即键盘显示的最大距离)
                mCarNumLayoutBottom = rect.bottom;
            }
        });

        // Ticking or unticking the agreement re-runs the same enable check as the text watchers.
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) ->
                judgeRegisterBtnIsClickable());
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注册协议
            case R.id.register_agreement:
                openActivity(AgreementActivity.class);
                break;
            //注册
            case R.id.register_next:
                judgeRgisterEdtIsEmpty();
                break;
            //获取验证码
            case R.id.register_send_code:
                judgeSendCodeEdtIsEmpty();
                break;
            case R.id.tv_login:
                //直接finish
                finish();
                break;
            //密码是否可见
            case R.id.iv_pwd_status:
                // Both branches switch the input type and then move the cursor to the end of the
                // current text, so the caret stays after the last character.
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

    @Override
    public void registerSuccess(GetUserInfoBean userinfoInfo) {
        // The returned bean is not used; login reads the phone and password fields again, so the
        // values on screen at this moment are the ones sent.
        appPresenter.startLogin(this, mEdtPhone.getText().toString(), mEdtPwd.getText().toString());
    }

    @Override
    public void registerFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes the disable done in judgeRgisterEdtIsEmpty so the user can retry after correcting
        // the input.
        mBtnRegister.setEnabled(true);
    }

    @Override
    public void sendCodeSuccess() {
        mTimerUtils.start();
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        //发送验证码失败,设置获取验证码按钮可点击
        mTvSendCode.setClickable(true);
        mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_clickable_bg);
    }

    @Override
    public void loginSuccess(GetUserInfoBean bean) {
        // Ends the register-then-login path by re-enabling the button disabled before registering.
        mBtnRegister.setEnabled(true);
        mConfig.setUserToken(bean.getToken());
        mConfig.setNewCoupons(bean.getUserRole());
        mConfig.setUserId(bean.getUserId());
        mConfig.setRealName(bean.getRealName());
        mConfig.setNickName(bean.getNickName());
        mConfig.setPhoneNum(bean.getPhoneNum());
        mConfig.setBirthday(bean.getBirthday());
        // Gender is turned into text by concatenating it with an empty string.
        mConfig.setGender(bean.getGender() + "");
        mConfig.setUserAvatar(bean.getUserAvatar());
        mConfig.setUserStatus(bean.getUserStatus());
        mConfig.setBindCardStatus(bean.getBindCardStatus());
        mConfig.setBindStationStatus(bean.getBindStationStatus());
        mConfig.setRegisterOgrNo(bean.getRegisterOrgNo());

        // The token is also handed to HttpHeaderUtil, so later requests carry the new session.
        HttpHeaderUtil.INSTANCE.setToken(this,bean.getToken());

        showRegisterSuccessDialog();
    }

    @Override
    public void loginFail(String reason) {
        ToastUitl.showShort(reason);
    }

    /**
     * 判断发送验证码时手机号是否符合规范
     */
    private void judgeSendCodeEdtIsEmpty() {
        // Only emptiness and a length of exactly 11 are checked; for example a 10-character entry
        // gets the second toast and no request is sent.
        final String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入手机号");
            return;
        } else if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }

        //开始获取验证码,设置获取验证码按钮不可点击
        mTvSendCode.setClickable(false);
        mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
        startSendCode(phone);
    }

    /**
     * 校验注册页面各输入框的内容
     */
    private void judgeRgisterEdtIsEmpty() {
        // Checks run in order and the first failure shows its toast and stops, so the user sees
        // one problem at a time.
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String pwd = mEdtPwd.getText().toString();

        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        } else if (code.length() != 6) {
            ToastUitl.showShort("请输入正确验证码");
            return;
        } else if (pwd.length() < 6 || !RegexMatchesUtils.isPwd(pwd)) {
            ToastUitl.showShort("请输入6-16位英文数字组合的密码");

            return;
        }else if (mEdtNumInput.getText().length() < 6) {


            ToastUitl.showShort("请输入正确的车牌号");
            return;
        }else if (!TextUtils.isEmpty(mEdtInvite.getText().toString()) && mEdtInvite.getText().length()!=4) {

            ToastUitl.showShort("请输入正确的邀请码");
            return;
        }else if (!mCbAgreement.isChecked()) {
            ToastUitl.showShort("请勾选同《意行客用户协议》");
            return;
        }else {
            // Disabled before the request to stop double submission; registerFail or loginSuccess
            // enable it again.
            mBtnRegister.setEnabled(false);
            // The plate sent is the province label text followed by the typed characters.
            startRegister(phone, code, pwd, mCarNumLayout.getProvinceChoiceTv().getText().toString() + mEdtNumInput.getText().toString(), mEdtInvite.getText().toString());
        }
    }

    /**
     * 判断注册按钮是否可以点击
     */
    private void judgeRegisterBtnIsClickable() {


        // Only emptiness is tested here, so the button can be enabled for input that
        // judgeRgisterEdtIsEmpty later rejects. The invite code does not affect the button.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString()) || TextUtils.isEmpty(mEdtCode.getText().toString()) || TextUtils.isEmpty(mEdtPwd.getText().toString())) {
            mBtnRegister.setEnabled(false);
        } else {
            //车牌号已输入且协议选中
            if (TextUtils.isEmpty(mEdtNumInput.getText()) || !mCbAgreement.isChecked()) {
                mBtnRegister.setEnabled(false);
            } else {
                mBtnRegister.setEnabled(true);
            }
        }
    }

    private void showRegisterSuccessDialog() {
        // Confirming the dialog closes it, opens BindStationActivity, posts RxBusMessage(1) to
        // other RxBus listeners and finishes this screen.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.dialog_register_success, null);

                TextView tvBindStation = contentView.findViewById(R.id.tv_sure);
                tvBindStation.setOnClickListener(v -> {
                    mDialog.dismiss();
                    openActivity(BindStationActivity.class);
                    RxBus.getInstance().post(new RxBusMessage(1));
                    finish();
                });


                return contentView;
            }
        };
        mDialog.show();
    }

    private void startSendCode(String phone) {
        appPresenter.sendCode(phone, this);
    }

    private void startRegister(String phone, String code, String pwd, String licenseNum, String invite) {
        appPresenter.regist(phone, code, pwd, licenseNum, invite, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the label after the screen is gone.
        mTimerUtils.cancel();
        // Ends the keyboard subscription so later KeyboardEvents no longer reach this activity's
        // views.
        if (mKeyboardDisposable != null && !mKeyboardDisposable.isDisposed()) {
            mKeyboardDisposable.dispose();
        }

        // Dismisses a dialog that is still showing so its window is not left attached to a
        // destroyed activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * EditText获取焦点,并显示车牌号键盘
     */
    private void setEditTextOnTouchListener() {
        // Created once and shared by all touch listeners; it drives both the plate field and the
        // province label.
        if (mKyboardUtils == null) {
            mKyboardUtils = new KeyboardUtils(this, mEdtNumInput, mCarNumLayout.getProvinceChoiceTv());
        }
        //添加省份监听器
        mCarNumLayout.getProvinceChoiceTv().setOnTouchListener((v, event) -> {
            mCarNumLayout.setEditTextFocus();
            mKyboardUtils.hideSoftInputMethod();
            mKyboardUtils.changeKeyboard(false);
            mKyboardUtils.showKeyboard();
            return false;
        });
        //添加点击监听器
        mEdtNumInput.setOnTouchListener((v, event) -> {
            mCarNumLayout.setEditTextFocus();
            mKyboardUtils.hideSoftInputMethod();
            mKyboardUtils.changeKeyboard(true);
            mKyboardUtils.showKeyboard();
            return true;
        });

        // Touching a normal text field hides the custom keyboard. Returning false lets the field
        // handle the touch as usual, including its system keyboard.
        mEdtPhone.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null && mKyboardUtils.isShow()) {
                mKyboardUtils.hideKeyboard();
            }
            return false;
        });
        mEdtPwd.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null && mKyboardUtils.isShow()) {
                mKyboardUtils.hideKeyboard();
            }
            return false;
        });
        mEdtCode.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null && mKyboardUtils.isShow()) {
                mKyboardUtils.hideKeyboard();
            }
            return false;
        });
        mEdtInvite.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null && mKyboardUtils.isShow()) {
                mKyboardUtils.hideKeyboard();
            }
            return false;
        });
    }

    /**
     * 输入框编辑监听,判断是注册按钮是否可以点击
     */
    private void addRegisterBtnIsClickListener() {
        // Only afterTextChanged is used. The plate field has no watcher; its state is rechecked
        // when the custom keyboard hides.
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });

        mEdtInvite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach the activity here and close the custom
        // keyboard.
        if (mKyboardUtils != null && mKyboardUtils.isShow()) {
            mKyboardUtils.hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 注册键盘显示/隐藏事件
     */
    private void registerKeyboardEvent() {
        // Events are observed on the main thread because the handler animates views.
        mKeyboardDisposable = RxBus.getInstance()
                .toObservable(KeyboardEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeyboardEvent>() {
                    @Override
                    public void accept(KeyboardEvent keyboardEvent) throws Exception {
                        //屏幕高度-车牌号布局距离底部的距离-键盘的高度-50
                        int scrollHeight = Utils.getScreenPix(RegisterActivity.this).heightPixels - mCarNumLayoutBottom - mKeyboardView.getHeight() - 50;
                        //键盘显示事件
                        if (keyboardEvent.getKeyboardType() == 1) {
                            //键盘会遮挡住车牌号布局,内容布局向上移动scrollHeight
                            if (scrollHeight < 0) {
                                ObjectAnimator.ofFloat(mLlContent, "translationY", 0, scrollHeight).setDuration(100).start();
                            }
                            //键盘收起事件
                        } else {
                            //内容布局恢复原位
                            if (scrollHeight < 0) {
                                // Animating from 0 to 0 puts translationY back to 0 after a
                                // previous upward shift.
                                ObjectAnimator.ofFloat(mLlContent, "translationY", 0, 0).setDuration(100).start();
                            }
                            // The plate is usually typed with the custom keyboard open, so closing
                            // it is when the button state picks up plate changes.
                            judgeRegisterBtnIsClickable();
                        }
                    }
                });
    }
}
