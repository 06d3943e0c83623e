/*
 * Lets the user turn the pay-password check on or off and reach the screens that set, change or
 * reset that password. The switch is display only: dispatchTouchEvent catches presses on its row
 * and does one of three things. It asks the user to set a password first, verifies the current
 * password through the input dialog, or requests the change directly. The presenter replies
 * through IPayPwdView, and only modifyUsePayPwdStatusSuccess moves the switch, after which mConfig
 * holds the new state. An RxBus subscription marks the password as set when message type 17
 * arrives, and onDestroy disposes it.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.presenter.PayPwdPresenter;
import cn.elrodex.walker.ui.my.view.IPayPwdView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.PayPwdInputDialog;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 支付密码设置
 */

public class PayPwdSettingActivity extends BaseMVPActivity<IPayPwdView, PayPwdPresenter> implements IPayPwdView, View.OnClickListener {

    private RelativeLayout rlPayPwdStatus;
    private TextView tvOpenStatus;
    private SwitchView switchView;
    private TextView tvSettingPwd;
    private BaseDialog mDialog;
    /**
     * Whether a pay password exists. It starts from mConfig and becomes true on the bus event.
     */
    private boolean isSettingPayPwd;
    private PayPwdInputDialog mPayPwdInputDialog;
    private Disposable mDisposable;

    @Override
    public void modifyUsePayPwdStatusSuccess() {
        // Flips the stored flag relative to the switch as it was before the request, then copies
        // it back to the switch. For example, an open switch gives a false flag and the switch
        // closes.
        mConfig.setCheckPassword(!switchView.isOpened());
        switchView.setOpened(mConfig.isCheckPassword());
        if (mConfig.isCheckPassword()) {
            tvOpenStatus.setText("已开启");
        } else {
            tvOpenStatus.setText("已关闭");
        }
    }

    @Override
    public void modifyUsePayPwdStatusFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void verifyPayPwdIsCorrect() {
        // Closing the check goes through here only after the entered password has been verified.
        requestModifyPayPwdStatus();
    }

    @Override
    public void verifyPayPwdIsIncorrect(String msg) {
        ToastUitl.showShort(msg);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);


        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_paypwd_setting", "支付密码设置");
    }

    @Override
    protected PayPwdPresenter createPresenter() {
        return new PayPwdPresenter();
    }

    private void initView() {
        TitleView titleView = new TitleView(this, "支付密码设置");
        titleView.showBackButton();

        rlPayPwdStatus = findViewById(R.id.rl_open_status);
        tvOpenStatus = findViewById(R.id.tv_open_status);
        switchView = findViewById(R.id.switchView);
        tvSettingPwd = findViewById(R.id.tv_setting_pay_pwd);

        tvSettingPwd.setOnClickListener(this);
        findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(this);

    }

    private void initData() {
        registerPayPwdSettingEvent();

        isSettingPayPwd = mConfig.isSetPassword();
        switchView.setOpened(mConfig.isCheckPassword());
        if (isSettingPayPwd) {
            tvSettingPwd.setText("修改支付密码");
            // The status text is only set here when a password exists; otherwise it keeps the
            // layout's text.
            tvOpenStatus.setText(mConfig.isCheckPassword() ? "已开启" : "已关闭");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //设置支付密码
            case R.id.tv_setting_pay_pwd:
                if (isSettingPayPwd) {
                    startActivity(new Intent(this, ModifyPayPwdActivity.class));
                } else {
                    // 2 is passed when setting a new password, 1 on the forgot-password path.
                    SettingPayPwdActivity.jump2Me(PayPwdSettingActivity.this, 2);
                }

                break;
            //忘记支付密码
            case R.id.tv_forget_pay_pwd:
                SettingPayPwdActivity.jump2Me(PayPwdSettingActivity.this, 1);
                break;

        }
    }

    private void registerPayPwdSettingEvent() {
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        if (rxBusMessage.getMessageType() == 17) {
                            isSettingPayPwd = true;
                            mConfig.setPassword(true);
                            tvSettingPwd.setText("修改支付密码");
                        }
                    }
                });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. A press inside the status row's
        // on-screen bounds is consumed by returning true, so the switch never toggles itself and
        // the whole row acts as one button. Presses elsewhere are dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect mRect = new Rect();
            rlPayPwdStatus.getGlobalVisibleRect(mRect);
            if (ev.getX() < mRect.left || ev.getX() > Math.abs(mRect.right) || ev.getY() < mRect.top
                    || ev.getY() > mRect.bottom) {
                return super.dispatchTouchEvent(ev);
            } else {
                if (isSettingPayPwd) {
                    // An open switch needs password verification before it closes; a closed one
                    // opens without it.
                    if (switchView.isOpened()) {
                        //显示
                        showInputPayPwdDialog();
                    } else {
                        //直接开启
                        requestModifyPayPwdStatus();
                    }
                } else {
                    //去设置
                    showGoToSetPayPwdDialog();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private void showGoToSetPayPwdDialog() {
        // Built once and shown again on later taps.
        if (mDialog == null) {
            mDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View contentView = LayoutInflater.from(PayPwdSettingActivity.this).inflate(R.layout.dialog_set_pay_pwd_remind, null);
                    Button btnOperator = contentView.findViewById(R.id.btn_operator);
                    btnOperator.setText("去设置");
                    TextView tvRemindMsg = contentView.findViewById(R.id.tv_remind_msg);
                    tvRemindMsg.setText("请先设置支付密码");
                    contentView.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> mDialog.dismiss());
                    btnOperator.setOnClickListener(v -> {
                        mDialog.dismiss();
                        SettingPayPwdActivity.jump2Me(PayPwdSettingActivity.this, 2);
                    });
                    return contentView;
                }
            };

        }

        mDialog.show();
    }

    private void showInputPayPwdDialog() {

        // Created once; on reuse, clearData empties the previous entry before showing.
        if (mPayPwdInputDialog == null) {
            mPayPwdInputDialog = new PayPwdInputDialog(this);
            mPayPwdInputDialog.setOnJumpToActivityEventListener(payPwd -> {
                mPayPwdInputDialog.dismiss();
                ((PayPwdPresenter) appPresenter).verifyPayPwd(mConfig.getTuyouUserId(), payPwd, PayPwdSettingActivity.this);

            });
        } else {
            mPayPwdInputDialog.clearData();
        }
        mPayPwdInputDialog.show();
    }

    private void requestModifyPayPwdStatus() {
        // Sends the target state: 0 while the switch is open, 1 while it is closed.
        appPresenter.modifyUsePayPwdStatus(switchView.isOpened() ? 0 : 1, mConfig.getTuyouUserId(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus subscription so it no longer writes to this activity's views, and
        // dismisses the set-password dialog if it is still showing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}
