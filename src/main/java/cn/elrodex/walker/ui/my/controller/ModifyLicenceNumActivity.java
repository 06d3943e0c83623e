/*
 * Lets the user change a licence plate number, using the custom keyboard in CarNumLayout, and
 * saves it through the presenter. The plate is the province text followed by the typed part. The
 * modify button is enabled once the typed part reaches six characters, and it stays disabled while
 * a request runs. On success the number is written to config, RxBus message 18 is posted and the
 * screen closes; on failure the button is re-enabled and the message is shown. The back key is
 * swallowed, so the close icon or a successful save are the only ways out.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.my.license_keyboard.CarNumLayout;
import cn.elrodex.walker.ui.my.license_keyboard.KeyboardUtils;
import cn.elrodex.walker.ui.my.presenter.EtcNumModifyPresenter;
import cn.elrodex.walker.ui.my.view.IEtcNumModifyView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;

public class ModifyLicenceNumActivity extends BaseMVPActivity<IEtcNumModifyView, EtcNumModifyPresenter> implements IEtcNumModifyView {

    private ImageView ivIcon;
    private TextView tvModify;
    private CarNumLayout carNumLayout;
    private EditText mEdtNumInput;
    private KeyboardUtils mKyboardUtils;
    /**
     * Set at the moment the request is sent, so config receives exactly the number that was
     * submitted.
     */
    private String mLicenceNum;

    @Override
    protected EtcNumModifyPresenter createPresenter() {
        return new EtcNumModifyPresenter();
    }

    @Override
    public void etcNumModifySuccess() {
        tvModify.setEnabled(true);
        mConfig.setCarNo(mLicenceNum);
        RxBus.getInstance().post(new RxBusMessage(18));//修改车牌成功
        finish();
    }

    @Override
    public void etcNumModifyFailed(String msg) {
        tvModify.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_licence_number);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initData();
    }

    private void initView() {
        ivIcon = (ImageView) findViewById(R.id.iv_close);
        tvModify = (TextView) findViewById(R.id.tv_modify);
        carNumLayout = (CarNumLayout) findViewById(R.id.carNumLayout);
        setTitle(null);
        ivIcon.setOnClickListener(v -> {
            finish();
        });

        tvModify.setOnClickListener(v -> {
            // Disabled to block repeat submits; only the success and failure callbacks enable it
            // again.
            tvModify.setEnabled(false);
            // For example, a province character followed by the typed B12345 gives a
            // seven-character plate.
            mLicenceNum = carNumLayout.getProvinceChoiceTv().getText().toString() + mEdtNumInput.getText().toString();
            appPresenter.modifyLicenceNum(mLicenceNum, mConfig.getUserId(), this);
        });
    }

    private void initData() {

        // Depends on carNumLayout from initView, which is why onCreate calls initView first.
        mEdtNumInput = carNumLayout.getEditTextView();

        mKyboardUtils = new KeyboardUtils(this, mEdtNumInput, carNumLayout.getProvinceChoiceTv());

        carNumLayout.getProvinceChoiceTv().setOnTouchListener((v, event) -> {
            // Touching the province switches the keyboard with false; returning false still lets
            // the view handle the touch itself.
            mKyboardUtils.changeKeyboard(false);
            mKyboardUtils.showKeyboard();
            return false;
        });

        // Returning true consumes the touch, so the EditText's own touch handling never runs and
        // only the custom keyboard is shown.
        mEdtNumInput.setOnTouchListener((v, event) -> {
            carNumLayout.setEditTextFocus();
            mKyboardUtils.changeKeyboard(true);
            mKyboardUtils.showKeyboard();
            return true;
        });

        mEdtNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only at six or more characters: B1234 (five) leaves it
                // disabled, B12345 (six) enables it.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6) {
                    tvModify.setEnabled(true);
                } else {
                    tvModify.setEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back-key press, so the activity ignores it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //按下返回键
            // 禁用
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
