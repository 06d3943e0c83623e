/*
 * Lets the user set a six-digit payment password, or reset a forgotten one, confirmed by an SMS
 * code. jump2Me passes the mode as an int extra, which initData reads into mType; mType picks the
 * title, the hints, the operation code sent to the presenter and the success message. Text
 * watchers on all three fields keep the submit button enabled only while every field is non-empty.
 * On submit, judgeEdtInputData validates the input before calling the presenter. Sending a code
 * disables the send button until the presenter answers: success starts the countdown and failure
 * re-enables the button.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.presenter.SetPayPwdPresenter;
import cn.elrodex.walker.ui.my.view.ISetPayPwdView;
import cn.elrodex.walker.utils.CountDownTimerUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

public class SettingPayPwdActivity extends BaseMVPActivity<ISetPayPwdView, SetPayPwdPresenter> implements ISetPayPwdView, View.OnClickListener {
    /**
     * Values for the DATA_KEY extra. Any other value, including the default 0 when the extra is
     * missing, gets the setting title and operation code 1 but the reset branch on success.
     */
    public static final int TYPE_FORGET_PAY_PWD = 1;
    public static final int TYPE_SETTING_PAY_PWD = 2;

    public static final String DATA_KEY = "data.key";

    private EditText edtPayPwd;
    private EditText edtMorePayPwd;
    private EditText edtCode;
    private Button btnSetting;
    private TextView tvSendCode;
    private int mType;
    private CountDownTimerUtils mTimerUtils;

    @Override
    protected SetPayPwdPresenter createPresenter() {
        return new SetPayPwdPresenter();
    }

    @Override
    public void sendCodeSuccess() {
        // Starts the countdown on the send-code view. The view stays unclickable from onClick
        // until then.
        mTimerUtils.start();
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        tvSendCode.setClickable(true);
        // Restores the clickable state and background that onClick removed, so the user can
        // request a new code.
        tvSendCode.setBackgroundResource(R.drawable.shape_register_code_clickable_bg);
    }

    @Override
    public void setOrResetPayPwdSuccess() {
        // Records in the config that a payment password now exists, in either mode. Only the
        // setting mode posts RxBusMessage 17 on the bus.
        mConfig.setPassword(true);
        if (mType == TYPE_SETTING_PAY_PWD) {
            RxBus.getInstance().post(new RxBusMessage(17));
            ToastUitl.showShort("设置成功");
        } else {
            ToastUitl.showShort("修改成功");
        }
        finish();
    }

    @Override
    public void setOrResetPayPwdFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    private void setBtnStatus() {
        // Enables submission only when all three fields are non-empty. Their content is checked
        // later, in judgeEdtInputData.
        if (TextUtils.isEmpty(edtPayPwd.getText().toString()) || TextUtils.isEmpty(edtMorePayPwd.getText().toString()) || TextUtils.isEmpty(edtCode.getText().toString())) {
            btnSetting.setEnabled(false);
        } else {
            btnSetting.setEnabled(true);
        }
    }

    private void judgeEdtInputData() {
        String payPwd = edtPayPwd.getText().toString();
        String payMorePwd = edtMorePayPwd.getText().toString();
        String code = edtCode.getText().toString();
        // Checks run in order and stop at the first failure with a toast. For example, 123456 and
        // 123457 both pass the length checks, then fail the equality check, which clears the
        // confirmation field so it can be retyped.
        if (payPwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        }
        if (payMorePwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        }
        if (!payPwd.equals(payMorePwd)) {
            ToastUitl.showShort("两次支付密码不一致");
            edtMorePayPwd.setText("");
            return;
        }
        if (code.length() != 6) {
            ToastUitl.showShort("请输入6位手机验证码");
            return;
        }
        // The operation code is 3 in forget mode and 1 otherwise. The user id comes from the
        // shared config.
        appPresenter.setOrResetPayPwd(code, payPwd, mType == TYPE_FORGET_PAY_PWD ? 3 : 1, mConfig.getTuyouUserId(), this);
    }

    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, SettingPayPwdActivity.class);
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown still running when the screen is destroyed.
        if (mTimerUtils != null) {
            mTimerUtils.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        edtPayPwd = (EditText) findViewById(R.id.edt_pay_pwd);
        edtMorePayPwd = (EditText) findViewById(R.id.edt_more_input_pay_pwd);
        edtCode = (EditText) findViewById(R.id.edt_code);
        tvSendCode = (TextView) findViewById(R.id.send_code);
        btnSetting = (Button) findViewById(R.id.btn_setting_pay_pwd);
        addTextChangeListener(edtPayPwd);
        addTextChangeListener(edtMorePayPwd);
        addTextChangeListener(edtCode);
    }

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged is used. It re-evaluates the button after every edit to
                // any of the three fields.
                setBtnStatus();
            }
        });
    }

    private void initData() {
        tvSendCode.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        mTimerUtils = new CountDownTimerUtils(tvSendCode, this);
        // A missing extra yields 0, which falls into the non-forget branch below.
        mType = getIntent().getIntExtra(DATA_KEY, 0);
        if (mType == TYPE_FORGET_PAY_PWD) {
            new TitleView(this, "忘记支付密码").showBackButton();
            edtPayPwd.setHint("请输入6位数字的新支付密码");
            edtMorePayPwd.setHint("请再次输入新支付密码");
        } else {
            new TitleView(this, "设置支付密码").showBackButton();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_pay_pwd:
                judgeEdtInputData();
                break;
            case R.id.send_code:
                // The send view is disabled and given the unclickable background before the
                // request, so repeated taps cannot send twice. sendCodeFail restores it, and on
                // success the countdown takes over.
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
                appPresenter.sendCode(mConfig.getPhoneNum(), mConfig.getEnterpriseId(), this);
                break;
        }
    }
}
