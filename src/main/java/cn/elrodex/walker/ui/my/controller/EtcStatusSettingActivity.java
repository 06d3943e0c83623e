/*
 * Shows and toggles whether ETC payment or plate payment is on. The intent's type chooses the
 * title and the kind string sent to the presenter, "ETC_PAY" or "CAR_NO_PAY". The status is
 * fetched only when mConfig holds a car number. A touch on the status row is handled in
 * dispatchTouchEvent: with no number, a dialog sends the user to set one; otherwise the opposite
 * state is requested. RxBusMessage 18 from the number editor refreshes the number shown.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.presenter.EtcStatusSettingPresenter;
import cn.elrodex.walker.ui.my.view.IEtcStatusSettingView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * ETC设置
 */
public class EtcStatusSettingActivity extends BaseMVPActivity<IEtcStatusSettingView, EtcStatusSettingPresenter> implements IEtcStatusSettingView {

    /**
     * The row's screen area is the touch target checked in dispatchTouchEvent.
     */
    private RelativeLayout rlPayPwdStatus;
    private TextView tvOpenStatus, tvEtcNumber;
    private SwitchView switchView;
    private BaseDialog mDialog;
    private Disposable mDisposable;
    private int type;
    /**
     * These values are also compared in EtcNumModifyActivity to choose its title.
     */
    public static final int TYPE_ETC = 1;
    public static final int TYPE_CAR_NO = 2;


    private static final String DATA_KEY = "data.key";

    public static void jump2Me(Context from, int type) {
        Intent intent = new Intent(from, EtcStatusSettingActivity.class);
        intent.putExtra(DATA_KEY, type);
        from.startActivity(intent);
    }

    @Override
    protected EtcStatusSettingPresenter createPresenter() {
        return new EtcStatusSettingPresenter();
    }

    @Override
    public void modifyETCStatusSuccess() {
        // The switch flips from its current state instead of reading a server value. For example,
        // an open switch sends 0, and on success it closes and shows "已关闭".
        switchView.setOpened(!switchView.isOpened());
        if (switchView.isOpened()) {
            tvOpenStatus.setText("已开启");
        } else {
            tvOpenStatus.setText("已关闭");
        }
    }

    @Override
    public void modifyETCStatusFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getEtcStatusSuccess() {
        tvOpenStatus.setText("已开启");
        switchView.setOpened(true);
    }

    @Override
    public void getEtcStatusFailed(String reason) {
        // Any failure, whatever the reason, is shown as closed.
        tvOpenStatus.setText("已关闭");
        switchView.setOpened(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_status_setting);
        initView();
        initData();
    }

    private void initView() {
        rlPayPwdStatus = findViewById(R.id.rl_open_status);
        tvOpenStatus = findViewById(R.id.tv_open_status);
        switchView = findViewById(R.id.switchView);
        tvEtcNumber = findViewById(R.id.tv_etc_number);
        tvEtcNumber.setOnClickListener(v -> {
            openActivity(EtcNumModifyActivity.class);
        });
        // A missing extra gives 0, which is treated like TYPE_CAR_NO for the title and the kind
        // string.
        type = getIntent().getIntExtra(DATA_KEY, 0);
        if (type == TYPE_ETC) {
            new TitleView(this, "ETC支付设置").showBackButton();
        } else {
            new TitleView(this, "车牌付设置").showBackButton();
        }
    }

    private void initData() {
        registerUpdateCardNumEvent();
        // The screen starts as closed, and stays closed when no car number is stored, because no
        // status request is made then.
        tvOpenStatus.setText("已关闭");
        if (!TextUtils.isEmpty(mConfig.getCarNo())) {
            tvEtcNumber.setText(mConfig.getCarNo());
            appPresenter.getEtcStatus(mConfig.getTuyouUserId(), type == TYPE_ETC ? "ETC_PAY" : "CAR_NO_PAY", EtcStatusSettingActivity.this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, against the row's global visible rect. A hit returns true,
        // so the row and switch never get the touch, and the switch changes only in the presenter
        // callbacks.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect mRect = new Rect();
            rlPayPwdStatus.getGlobalVisibleRect(mRect);
            if (ev.getX() >= mRect.left && ev.getX() <= Math.abs(mRect.right) && ev.getY() >= mRect.top && ev.getY() <= mRect.bottom) {
                // 未设置时
                if (TextUtils.isEmpty(mConfig.getCarNo())) {
                    showGoToSetPayPwdDialog();
                } else {
                    // Sends 1 to open when the switch is closed, and 0 to close when it is open.
                    appPresenter.modifyEtcStatus(!switchView.isOpened() ? 1 : 0, mConfig.getTuyouUserId(), type == TYPE_ETC ? "ETC_PAY" : "CAR_NO_PAY", EtcStatusSettingActivity.this);
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showGoToSetPayPwdDialog() {
        // The dialog is built once and reused on later taps.
        if (mDialog == null) {
            mDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View mView = LayoutInflater.from(EtcStatusSettingActivity.this).inflate(R.layout.dialog_set_pay_pwd_remind, null);
                    Button btnOperator = mView.findViewById(R.id.btn_operator);
                    btnOperator.setText("去设置");
                    ((TextView) mView.findViewById(R.id.tv_remind_msg)).setText("请先设置车牌号");
                    mView.findViewById(R.id.iv_close_dialog).setOnClickListener(view -> {
                        // The close icon and the "去设置" button both dismiss the dialog; only the
                        // button then opens the number editor.
                        EtcStatusSettingActivity.this.mDialog.dismiss();
                    });
                    btnOperator.setOnClickListener(view -> {
                        EtcStatusSettingActivity.this.mDialog.dismiss();
                        EtcStatusSettingActivity.this.openActivity(EtcNumModifyActivity.class);
                    });
                    return mView;
                }
            };
        }
        mDialog.show();
    }

    private void registerUpdateCardNumEvent() {
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage event) throws Exception {
                        // Type 18 is posted by EtcNumModifyActivity after a successful change, and
                        // the new number is read back from mConfig.
                        if (event.getMessageType() == 18) {
                            tvEtcNumber.setText(mConfig.getCarNo());
                        }
                    }
                });
    }

    private void requestModifyPayPwdStatus() {
        appPresenter.modifyEtcStatus(!switchView.isOpened() ? 1 : 0, mConfig.getTuyouUserId(), type == TYPE_ETC ? "ETC_PAY" : "CAR_NO_PAY", EtcStatusSettingActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the RxBus subscription so events stop reaching this destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
