/*
 * Collects a user's name, ID number and gender for the phone number passed in by openActivity,
 * then submits them through the presenter. onCreate runs initView, initData and initListener in
 * that order, so the views exist before the picker writes into tvGender and before the text
 * streams are attached. The Next button is enabled only when all three fields are non-empty and
 * the agreement box is checked. That state is recomputed both on text changes and on checkbox
 * toggles. Either success callback from the presenter opens HaoHuiHuaNextActivity and closes this
 * screen.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.persenter.HaoHuiHuaPresenter;
import cn.elrodex.walker.ui.home.view.IHaoHuiHuaView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.SoftInputUtils;
import cn.elrodex.walker.utils.ToastUitl;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HaoHuiHuaActivity extends BaseMVPActivity<IHaoHuiHuaView, HaoHuiHuaPresenter> implements IHaoHuiHuaView, View.OnClickListener {

    /**
     * Intent extra key that openActivity writes and initData reads.
     */
    private static String mobileNoExtra = "mobileNo";

    private ImageView ivBack;
    private EditText etName;
    private EditText etIdCardNo;
    private LinearLayout llGender;
    private TextView tvGender;
    private TextView tvPhoneNumber;
    private CheckBox cbProtocol;
    private Button btnNext;

    private List<String> genderList;
    private OptionsPickerView genderPickerView;

    /**
     * Phone number from the launching intent; it is read once in initData and reused unchanged in
     * both the submit checks and the authenticate call.
     */
    private String mobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haohuihua);
        initView();
        initData();
        initListener();
    }

    /**
     * 打开当前页面
     */
    public static void openActivity(Activity activity, String mobileNo) {
        // initData calls substring(7, 11) on this value, so the number passed here needs at least
        // 11 characters.
        Intent intent = new Intent(activity, HaoHuiHuaActivity.class);
        intent.putExtra(mobileNoExtra, mobileNo);

        activity.startActivity(intent);
    }

    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.btn_title_back);
        ivBack.setOnClickListener(this);
        etName = (EditText) findViewById(R.id.et_name);
        etIdCardNo = (EditText) findViewById(R.id.et_idcard_no);
        llGender = (LinearLayout) findViewById(R.id.ll_gender);
        llGender.setOnClickListener(this);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        cbProtocol = (CheckBox) findViewById(R.id.cb_user_authorization_agreement);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        // The checkbox needs its own re-evaluation because the combineLatest stream in
        // initListener reacts only to text changes. Checking the box also opens the agreement
        // page; unchecking it only disables the button.
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                judgeBtnIsClickable();
                if (isChecked) {
                    HaoHuiHuaProtocolActivity.openActivity(HaoHuiHuaActivity.this);
                }
            }
        });

        // Limits the ID field to the characters of the string resource wordAndNum and reports the
        // password variation as its input type.
        etIdCardNo.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // The accepted characters are re-read from resources each time the listener asks
                // for them.
                char[] data = HaoHuiHuaActivity.this.getStringData(R.string.wordAndNum).toCharArray();
                return data;
            }
        });
    }

    public String getStringData(int id) {
        return getResources().getString(id);
    }

    protected void initData() {
        // List order defines the picker index: option 0 is "男" and option 1 is "女".
        genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");

        // The chosen item is written into tvGender, and that text change feeds the combineLatest
        // stream in initListener. setOutSideCancelable(false) keeps the picker open when the user
        // touches outside it.
        genderPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGender.setText(genderList.get(options1));
            }
        })
                .setOutSideCancelable(false)
                .setTitleText("请选择您的性别")
                .build();

        genderPickerView.setPicker(genderList);

        mobileNo = getIntent().getStringExtra(mobileNoExtra);

        // Keeps the first three digits and digits 7 to 10, for example "12345678901" becomes
        // "123****8901".
        tvPhoneNumber.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11));
    }

    @Override
    public void onClick(View v) {
        // Any tap that ClickUtils reports as a fast repeat is dropped before the switch, for every
        // view including Next.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.ll_gender:
                SoftInputUtils.hideSoftInput(this);
                genderPickerView.show();
                break;
            case R.id.btn_next:
                String userName = etName.getText().toString();
                String idCardNo = etIdCardNo.getText().toString();
                String gender = tvGender.getText().toString();

                // Checks run in order, and only the first one that fails is toasted. The name is
                // not checked here, since the button is enabled only while the name is non-empty.
                if (idCardNo.length() != 18) {
                    ToastUitl.showShort("请输入18位身份证号码！");
                } else if (mobileNo.length() != 11) {
                    ToastUitl.showShort("请输入11位手机号！");
                } else if (gender.length() == 0) {
                    ToastUitl.showShort("性别不能为空！");
                } else {
                    int genderId;
                    // Any text other than "男" maps to 2. tvGender is filled only from the picker,
                    // so in practice 2 means "女".
                    if (gender.equals("男")) {
                        genderId = 1;
                    } else {
                        genderId = 2;
                    }
                    // The presenter answers through the IHaoHuiHuaView callbacks below.
                    appPresenter.authenticate(this, idCardNo, mobileNo, userName, genderId);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected HaoHuiHuaPresenter createPresenter() {
        return new HaoHuiHuaPresenter();
    }


    /**
     * Applies the same rule as the combineLatest in initListener, for the checkbox path: all three
     * texts non-empty and the box checked.
     */
    private void judgeBtnIsClickable() {
        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etIdCardNo.getText().toString())
                || TextUtils.isEmpty(tvGender.getText().toString())) {

            btnNext.setEnabled(false);
            return;

        } else if (!cbProtocol.isChecked()) {
            btnNext.setEnabled(false);
            return;
        } else {
            btnNext.setEnabled(true);
        }
    }

    private void initListener() {
        // combineLatest emits only after each of the three streams has emitted once.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // right away. The checkbox is read at emission time rather than observed.
        Observable.combineLatest(
                RxTextView.textChanges(etName),
                RxTextView.textChanges(etIdCardNo),
                RxTextView.textChanges(tvGender),
                (t1, t2, t3) -> {
                    if (cbProtocol.isChecked() && !TextUtils.isEmpty(t1) && !TextUtils.isEmpty(t2) && !TextUtils.isEmpty(t3)) {
                        return true;
                    }
                    return false;
                }
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                btnNext.setEnabled(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getPersonInfoSuccess(AuthenticateInfo authenticateInfo) {
        // Both success callbacks do the same thing: open the next step and finish, so Back does
        // not return to this form.
        HaoHuiHuaNextActivity.openActivity(this);
        finish();
    }

    @Override
    public void getPersonInfoFailed(String result) {
    }

    @Override
    public void postPersonInfoSuccess(AuthenticateInfo authenticateInfo) {
        HaoHuiHuaNextActivity.openActivity(this);
        finish();
    }

    @Override
    public void postPersonInfoFailed(String result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
