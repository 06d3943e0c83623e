/*
 * Edits the car plate number used for ETC or plate payment. TvKeyboardUtils ties the custom
 * keyboard to the number text view. KeyboardEvent messages on RxBus enable the submit button only
 * while the text is non-empty. On submit, numbers shorter than six characters are rejected;
 * otherwise the presenter is called. On success, the number is saved to mConfig and RxBusMessage
 * 18 is posted, which EtcStatusSettingActivity listens for to refresh its number.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.license_keyboard.KeyboardEvent;
import cn.elrodex.walker.ui.my.license_keyboard.MyKeyBoardView;
import cn.elrodex.walker.ui.my.license_keyboard.TvKeyboardUtils;
import cn.elrodex.walker.ui.my.presenter.EtcNumModifyPresenter;
import cn.elrodex.walker.ui.my.view.IEtcNumModifyView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * ETC车牌号修改
 */
public class EtcNumModifyActivity extends BaseMVPActivity<IEtcNumModifyView, EtcNumModifyPresenter> implements IEtcNumModifyView {

    private TvKeyboardUtils mKyboardUtils;
    private TextView tvEtcNumber;
    private Button btnModify;
    private MyKeyBoardView mKeyboardView;
    private Disposable mDisposable;

    private int type;
    /**
     * The key string matches EtcStatusSettingActivity's DATA_KEY, though the constants are
     * separate.
     */
    private static final String DATA_KEY = "data.key";

    /**
     * type is expected to be EtcStatusSettingActivity.TYPE_ETC or TYPE_CAR_NO; here it only
     * chooses the title.
     */
    public static void jump2Me(Context from, int type) {
        Intent intent = new Intent(from, EtcNumModifyActivity.class);
        intent.putExtra(DATA_KEY, type);
        from.startActivity(intent);
    }

    @Override
    protected EtcNumModifyPresenter createPresenter() {
        return new EtcNumModifyPresenter();
    }

    @Override
    public void etcNumModifySuccess() {
        ToastUitl.showShort("ETC车牌号修改成功");
        // The number is read from the text view before finish, so mConfig holds what was
        // submitted.
        mConfig.setCarNo(tvEtcNumber.getText().toString());
        // Message type 18 is the one EtcStatusSettingActivity's subscriber checks to refresh its
        // number.
        RxBus.getInstance().post(new RxBusMessage(18));
        finish();
    }

    @Override
    public void etcNumModifyFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_num_modify);
        initView();
        initData();
    }

    private void initView() {
        tvEtcNumber = findViewById(R.id.tv_etc_number);
        btnModify = findViewById(R.id.btn_modify_etc_num);
        mKeyboardView = findViewById(R.id.keyboard_view);
    }

    private void initData() {
        // A missing extra gives 0, which falls to the plate-payment title.
        type = getIntent().getIntExtra(DATA_KEY, 0);
        if (type == EtcStatusSettingActivity.TYPE_ETC) {
            new TitleView(this, "ETC车牌号修改").showBackButton();
        } else {
            new TitleView(this, "车牌付车牌号修改").showBackButton();
        }
        mKyboardUtils = new TvKeyboardUtils(this, tvEtcNumber);
        registerKeyboardEvent();
        btnModify.setOnClickListener(v -> {
            // Length is the only check: five characters show the toast, and six or more go to the
            // presenter.
            if (tvEtcNumber.getText().length() < 6) {
                ToastUitl.showShort("请输入正确的车牌号");
            } else {
                appPresenter.etcNumModify(tvEtcNumber.getText().toString(), mConfig.getTuyouUserId(), EtcNumModifyActivity.this);
            }
        });
    }

    private void registerKeyboardEvent() {
        // The subscription is kept so onDestroy can dispose it. observeOn moves delivery to the
        // main thread because the handler changes the button.
        mDisposable = RxBus.getInstance().toObservable(KeyboardEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeyboardEvent>() {
                    @Override
                    public void accept(KeyboardEvent keyboardEvent) throws Exception {
                        judgeRegisterBtnIsClickable();
                    }
                });
    }

    private void judgeRegisterBtnIsClickable() {
        // The button is enabled exactly when the number text is non-empty, rechecked after each
        // keyboard event.
        if (TextUtils.isEmpty(tvEtcNumber.getText().toString())) {
            btnModify.setEnabled(false);
        } else {
            btnModify.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops keyboard events from reaching views of a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
