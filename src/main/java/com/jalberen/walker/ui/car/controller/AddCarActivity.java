/*
 * Lets the user add a car or edit one passed in under the carInfo extra, then sends the form
 * through the presenter. initViews must run before initData, which fills the views found there and
 * builds both date pickers. The car type arrives from SelectedCarTypeActivity as a code kept in
 * vehicleType and a name shown in carTypeText. On submit, validateInput gates an AddCarRequest
 * sent to addCar or updateCar by mode; success finishes with 111 or 222, the codes MyCarsActivity
 * checks before reloading its list.
 */
package com.jalberen.walker.ui.car.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.AddCarRequest;
import com.jalberen.walker.model.GetUserCarListBean;
import com.jalberen.walker.utils.VerifyUtils;
import cn.elrodex.walker.utils.SoftInputUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.Calendar;

import unnamed.AddCarPresenter;
import unnamed.AddCarView;
import unnamed.BuyingTimeSelectListener;
import unnamed.CarTypeHelper;
import unnamed.DueTimeSelectListener;
import unnamed.MileageTextWatcher;
import unnamed.TimePickerView;

/**
 * 添加或编辑车辆信息界面
 */
public class AddCarActivity extends BaseMVPActivity<AddCarView, AddCarPresenter> implements AddCarView, View.OnClickListener {
    /**
     * 添加模式
     */
    private static final int MODE_ADD = 1;
    /**
     * 编辑模式
     */
    private static final int MODE_EDIT = 2;
    /**
     * 操作模式（添加或编辑）
     */
    public int mode = 0;

    /**
     * 提交按钮，点击提交车辆信息
     */
    public Button submitButton;
    /**
     * 车牌号
     */
    public EditText carNoEdit;
    /**
     * 车架号
     */
    public EditText carCodeEdit;
    /**
     * 引擎号
     */
    public EditText engineCodeEdit;
    /**
     * 车型
     */
    public TextView carTypeText;
    /**
     * 车型编号(传给服务器)
     */
    public String vehicleType;
    /**
     * 行驶里程（公里）
     */
    public EditText mileageEdit;
    /**
     * 保险公司
     */
    public EditText insuranceNameEdit;
    /**
     * 购车日期
     */
    public TextView buyingTimeText;
    /**
     * 保单到期日期
     */
    public TextView dueTimeText;
    /**
     * 购车日期选择对话框
     */
    public TimePickerView buyingTimePicker;
    /**
     * 到期日期选择对话框
     */
    public TimePickerView dueTimePicker;

    /**
     * 车牌号标签
     */
    public TextView carNoLabelView;
    /**
     * 车型标签
     */
    public TextView carTypeLabelView;

    /**
     * Car received under the carInfo extra; it is non-null only in edit mode, where its id goes
     * into the update request.
     */
    public GetUserCarListBean editingCar;

    /**
     * Static accessors for the mileage and two date views; the watcher and date listeners are
     * built with this activity and can reach those views through them.
     */
    public static EditText getMileageEdit(AddCarActivity activity) {
        return activity.mileageEdit;
    }

    public static TextView getBuyingTimeText(AddCarActivity activity) {
        return activity.buyingTimeText;
    }

    public static TextView getDueTimeText(AddCarActivity activity) {
        return activity.dueTimeText;
    }

    /**
     * 添加成功
     */
    @Override
    public void onAddSuccess() {
        ToastUitl.showShort("添加成功");
        setResult(111);
        finish();
    }

    /**
     * 添加失败
     *
     * @param msg
     */
    @Override
    public void onAddError(String msg) {
        // Only a toast: the activity stays open with the entered values, so the user can correct
        // them and submit again.
        ToastUitl.showShort(msg);

    }

    /**
     * 修改成功
     */
    @Override
    public void onUpdateSuccess() {
        ToastUitl.showShort("修改成功");
        setResult(222);
        finish();
    }

    /**
     * 修改失败
     *
     * @param msg
     */
    @Override
    public void onUpdateError(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * 检查输入
     *
     * @return
     */
    public final boolean validateInput() {
        // Checks stop at the first failure and show one toast: empty plate, bad plate format, no
        // car type, then mileage over 200000; the other fields are optional.
        String carNo = carNoEdit.getText().toString();
        // Emptiness is tested before trimming, so a plate of only spaces passes here, becomes an
        // empty string below and is left to the format check.
        if (carNo.equals("")) {
            ToastUitl.showShort("请输入您的车牌号");
            return false;
        }
        // 大写车牌号
        carNo = carNo.toUpperCase().trim();
        // Writes the normalised plate back into the field, so onClick, which rereads carNoEdit,
        // submits it; for example " ab12 " becomes "AB12".
        carNoEdit.setText(carNo);
        if (!VerifyUtils.isCarNumberNO(carNo)) {
            ToastUitl.showShort("请输入正确的车牌号");
            return false;
        }
        // The car type is judged by the shown text, not by vehicleType; both are set together, in
        // initData and in onActivityResult.
        if (carTypeText.getText().toString().equals("")) {

            ToastUitl.showShort("请选择您的车型");
            return false;
        }
        // A blank mileage skips the range check; the limit is inclusive, so 200000 passes and
        // 200000.5 fails.
        if (!mileageEdit.getText().toString().equals("")) {

            if (Double.parseDouble(mileageEdit.getText().toString()) > 200000) {
                ToastUitl.showShort("行驶里程不可大于20万");
                return false;
            }
        }

        return true;

    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // 获取是需要对车辆信息进行编辑还是添加 操作
        editingCar = (GetUserCarListBean) getIntent().getSerializableExtra("carInfo");
        // A carInfo extra selects edit mode and pre-fills each field whose value is non-null,
        // leaving the rest at their layout defaults; without it mode is MODE_ADD.
        if (editingCar != null) {
            mode = MODE_EDIT;
            if (editingCar.getCarNo() != null)
                carNoEdit.setText(editingCar.getCarNo());
            if (editingCar.getBuyingTime() != null)
                buyingTimeText.setText(editingCar.getBuyingTime());
            if (editingCar.getCarCode() != null)
                carCodeEdit.setText(editingCar.getCarCode());
            if (editingCar.getEngineCode() != null)
                engineCodeEdit.setText(editingCar.getEngineCode());
            if (editingCar.getExerciseKilometres() != null)
                mileageEdit.setText(editingCar.getExerciseKilometres());
            if (editingCar.getInsuranceName() != null)
                insuranceNameEdit.setText(editingCar.getInsuranceName());
            if (editingCar.getDueTime() != null)
                dueTimeText.setText(editingCar.getDueTime());
            if (editingCar.getVehicleType() != null) {
                // The stored code is turned into a display name by CarTypeHelper, while the code
                // itself is kept in vehicleType for the request.
                carTypeText.setText(CarTypeHelper.getCarTypeName(editingCar.getVehicleType()));
                vehicleType = editingCar.getVehicleType();
            }

        } else {
            mode = MODE_ADD;
        }
        // 显示设置的起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; both pickers share this lower
        // bound.
        startDate.set(1930, 0, 1);
        // 显示设置的结束时间
        Calendar endDate = Calendar.getInstance();
        // 自行设置"选中时间"
        Calendar selectedDate = Calendar.getInstance();
        // 默认选中2019年1月1日
        selectedDate.set(2019, 0, 1);
        // 到期日结束时间
        Calendar endDueDate = Calendar.getInstance();
        // 在目前时间的基础上，加一年
        endDueDate.add(Calendar.YEAR, 1);
        // 1、时间选择器
        TimePickerView.Builder buyingDateBuilder = new TimePickerView.Builder(this, new BuyingTimeSelectListener(this));
        buyingDateBuilder.setOutSideCancelable(false);
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        buyingDateBuilder.setType(type);
        buyingDateBuilder.setCyclic(false);
        buyingDateBuilder.setTitleText("请选择您的购车日期");
        // The purchase-date range ends at the current moment, while the due-date picker below runs
        // to one year ahead, since a policy can end in the future.
        buyingDateBuilder.setRangDate(startDate, endDate);
        buyingDateBuilder.setDate(selectedDate);
        buyingTimePicker = buyingDateBuilder.build();


        // 2、时间选择器
        TimePickerView.Builder dueDateBuilder = new TimePickerView.Builder(this, new DueTimeSelectListener(this));
        dueDateBuilder.setOutSideCancelable(false);
        boolean[] dueType = new boolean[]{true, true, true, false, false, false};
        dueDateBuilder.setType(dueType);
        dueDateBuilder.setCyclic(false);
        dueDateBuilder.setTitleText("请选择您的保险到期日期");
        dueDateBuilder.setRangDate(startDate, endDueDate);
        dueDateBuilder.setDate(selectedDate);
        dueTimePicker = dueDateBuilder.build();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        // 绘制界面
        initViews();
        initData();
    }

    /**
     * 绘制界面
     */
    public final void initViews() {
        TitleView titleView = new TitleView(this, "填写爱车信息");
        titleView.showBackButton();


        // The car type view's id is description_edit; tapping it opens SelectedCarTypeActivity
        // through onClick.
        carTypeText = findViewById(R.id.description_edit);
        carTypeText.setOnClickListener(this);
        buyingTimeText = findViewById(R.id.buying_time_text);
        dueTimeText = findViewById(R.id.due_time_text);


        submitButton = findViewById(R.id.submit_button);
        carNoEdit = findViewById(R.id.car_no_edit);
        carCodeEdit = findViewById(R.id.car_code_edit);
        engineCodeEdit = findViewById(R.id.engine_code_edit);
        mileageEdit = findViewById(R.id.mileage_edit);
        insuranceNameEdit = findViewById(R.id.insurance_name_edit);
        carNoLabelView = findViewById(R.id.car_no_label);
        carTypeLabelView = findViewById(R.id.car_type_label);
        SpannableString sp = new SpannableString("* 车牌号码：");
        // The span covers index 0 up to 1, the '*' alone, marking the plate and type labels in red
        // as the two fields validateInput requires.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#D40000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        carNoLabelView.setText(sp);
        SpannableString sp2 = new SpannableString("* 车 型：");
        sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#D40000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        carTypeLabelView.setText(sp2);


        submitButton.setOnClickListener(this);
        buyingTimeText.setOnClickListener(this);
        dueTimeText.setOnClickListener(this);

        mileageEdit.addTextChangedListener(new MileageTextWatcher(this));


    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.description_edit:
                Intent intent = new Intent(this, SelectedCarTypeActivity.class);
                // Request code 222 is what onActivityResult tests, together with the result 222
                // that SelectedCarTypeActivity sends on confirm.
                startActivityForResult(intent, 222);
                break;


            case R.id.buying_time_text:
                // The keyboard is hidden first, since a focused EditText may still have it open
                // over the picker.
                SoftInputUtils.hideSoftInput(this);

                buyingTimePicker.show();
                break;
            case R.id.due_time_text:
                SoftInputUtils.hideSoftInput(this);

                dueTimePicker.show();
                break;

            case R.id.submit_button:


                // Fields are read only after validateInput has rewritten the plate; blank optional
                // fields go into the request as empty strings.
                if (validateInput()) {
                    AddCarRequest addCarRequest = new AddCarRequest();

                    addCarRequest.setUserId(appComponent.getUserId());
                    addCarRequest.setCarNo(carNoEdit.getText().toString());
                    addCarRequest.setCarCode(carCodeEdit.getText().toString());
                    addCarRequest.setEngineCode(engineCodeEdit.getText().toString());
                    // vehicleType is the string code from SelectedCarTypeActivity, "1" to "8", or
                    // the code stored on the car being edited.
                    addCarRequest.setVehicleType(vehicleType);
                    addCarRequest.setBuyingTime(buyingTimeText.getText().toString());
                    addCarRequest.setDueTime(dueTimeText.getText().toString());
                    addCarRequest.setExerciseKilometres(mileageEdit.getText().toString());
                    addCarRequest.setInsuranceName(insuranceNameEdit.getText().toString());
                    if (mode == MODE_ADD) {
                        // New cars send an empty id, while edits send the existing car's id so
                        // updateCar targets that record.
                        addCarRequest.setId("");
                        presenter.addCar(this, addCarRequest);
                    } else if (mode == MODE_EDIT) {
                        addCarRequest.setId(editingCar.getId());
                        presenter.updateCar(this, addCarRequest);
                    }


                }
        }
    }

    @Override
    public AddCarPresenter createPresenter() {
        return new AddCarPresenter();
    }



    /**
     * 带返回参数的跳转
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a confirmed type choice is applied; leaving the type screen without confirming
        // returns RESULT_CANCELED, so the earlier choice stays.
        if (requestCode == 222 && resultCode == 222) {

            // carType is the 1-based grid position as text and carName is the plain name; for
            // example, the third item gives "3" and "越野车".
            vehicleType = data.getExtras().getString("carType");

            carTypeText.setText(data.getExtras().getString("carName"));

        }
    }


}
