/*
 * Collects a fuel amount for one station and sends the user on to order confirmation. Station id
 * and name come from the launching intent and seed a shared OrderInfo, and the station's fuel list
 * fills the product, discount and price fields from its first entry and backs a picker dialog.
 * Submitting asks the presenter for the merchant, and only onMerchantLoaded checks the amount,
 * completes the OrderInfo and starts ConfirmOrderActivity.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.model.MerchantBean;
import cn.elrodex.walker.model.OrderInfo;
import cn.elrodex.walker.utils.BigDecimalUtils;
import com.jalberen.walker.utils.EditTextUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.XFuelDialog;

import java.util.List;

import unnamed.AddFuelPresenter;
import unnamed.AddFuelView;
import unnamed.AmountTextWatcher;
import unnamed.FuelDialogOkListener;

public class AddFuelActivity extends BaseMVPActivity<AddFuelView, AddFuelPresenter> implements AddFuelView, View.OnClickListener {

    /**
     * Read by onMerchantLoaded as the amount to pay; null or empty there stops submission with a
     * toast, and its untrimmed text becomes sumPayable.
     */
    public String amountInput;
    public String stationName;
    public String stationId;

    public ImageView backButton;
    public EditText amountEdit;
    public TextView stationNameView, discountTypeView, productTypeView, priceView, submitButton, selectedAmountView;
    public OrderInfo orderInfo;

    public FrameLayout option200Layout, option300Layout;
    public LinearLayout openDialogLayout;

    public XFuelDialog fuelDialog;

    /**
     * Registered on amountEdit in initViews, so it also fires when the preset buttons call setText
     * on the field.
     */
    public TextWatcher amountWatcher = new AmountTextWatcher(this);

    /**
     * The extra keys must match the ones loadIntentData reads back, or the station id and name
     * arrive as null.
     */
    public static Intent createIntent(Context context, String stationId, String stationName) {
        Intent intent = new Intent(context, AddFuelActivity.class);
        intent.putExtra("stationIdKey", stationId);
        intent.putExtra("stationNameKey", stationName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fuel);

        // initViews must run first because loadIntentData writes into stationNameView, and
        // loadIntentData must run before the request because it sets the stationId that is passed.
        initViews();
        loadIntentData();
        presenter.loadFuelList(stationId);
    }

    @Override
    public AddFuelPresenter createPresenter() {
        return new AddFuelPresenter(this);
    }

    public final void loadIntentData(){
        orderInfo = new OrderInfo();
        stationId = getIntent().getStringExtra("stationIdKey");
        stationName = getIntent().getStringExtra("stationNameKey");
        stationNameView.setText(stationName);

        orderInfo.stationId = stationId;
        orderInfo.stationName = stationName;
    }

    public final void initViews(){
        ImmersiveView immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);

        backButton = findViewById(R.id.iv_back);
        stationNameView = findViewById(R.id.tv_station_name);
        discountTypeView = findViewById(R.id.tv_fuel_label);
        productTypeView = findViewById(R.id.tv_fuel_type);
        priceView = findViewById(R.id.tv_fuel_price);
        amountEdit = findViewById(R.id.et_input_fuel_amount);
        EditTextUtils.setEditTextPrice(amountEdit);
        option200Layout = findViewById(R.id.fl_option_amount200);
        option300Layout = findViewById(R.id.fl_option_amount300);
        selectedAmountView = findViewById(R.id.tv_selected_amount);

        openDialogLayout = findViewById(R.id.ll_open_fuel_dialog);
        submitButton = findViewById(R.id.tv_submit);

        backButton.setOnClickListener(this);
        openDialogLayout.setOnClickListener(this);
        option200Layout.setOnClickListener(this);
        option300Layout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(amountWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit: {
                // Only the merchant is requested here; the amount is checked and the order
                // completed when the result reaches onMerchantLoaded.
                presenter.loadMerchant(orderInfo.stationId, true);
                break;
            }
            case R.id.iv_back:{
                finish();
                break;
            }
            case R.id.fl_option_amount200: {
                option200Layout.setBackgroundResource(R.drawable.frame_white_2_blue);
                option300Layout.setBackgroundResource(R.drawable.frame_white_2_gray);
                // Sets the edit field and the summary label to the same value; tapping the other
                // preset swaps the blue and gray frames.
                amountEdit.setText("200");
                selectedAmountView.setText("200");
                break;
            }
            case R.id.fl_option_amount300: {
                option200Layout.setBackgroundResource(R.drawable.frame_white_2_gray);
                option300Layout.setBackgroundResource(R.drawable.frame_white_2_blue);
                amountEdit.setText("300");
                selectedAmountView.setText("300");
                break;
            }
            case R.id.ll_open_fuel_dialog:{
                // The dialog exists only after a non-empty fuel list has loaded, so taps before
                // that do nothing.
                if(fuelDialog == null){
                    return;
                }
                fuelDialog.show();
                break;
            }
        }
    }

    @Override
    public void onFuelListLoaded(List<AddFuelBean> beans) {
        // A null or empty list leaves the fuel fields blank, fuelDialog null and orderInfo.price
        // unset.
        if(beans == null){
            return;
        }
        if(beans.size() <= 0){
            return;
        }
        fillFuelInfo(beans.get(0));
        // The first bean fills the page while the dialog gets the whole list, so the user can
        // switch products from it.
        fuelDialog = new XFuelDialog(this, R.style.fulllscreen_dialog, beans);
        fuelDialog.setOnOkListener(new FuelDialogOkListener(this));
    }

    @Override
    public void onMerchantLoaded(MerchantBean merchantBean) {
        if(merchantBean == null){
            return;
        }
        // The checks run in this order: empty amount shows a toast, then a missing order aborts
        // silently, then amounts under 1 are rejected, so 0.5 shows the minimum-amount toast.
        if(TextUtils.isEmpty(amountInput)){
            Toast.makeText(this, "请输入加油金额",Toast.LENGTH_LONG).show();
            return;
        }

        if(orderInfo == null){
            return;
        }

        // Parses the trimmed text; payAmount keeps the number while sumPayable keeps the text as
        // typed.
        double amount = Double.valueOf(amountInput.trim());
        if (amount < 1) {
            Toast.makeText(this,"金额最少1元",Toast.LENGTH_LONG).show();
            return;
        }

        orderInfo.merchantBean = merchantBean;
        orderInfo.payAmount = amount;
        orderInfo.sumPayable = amountInput;

        // fuel volume = paid amount / unit price
        if(!TextUtils.isEmpty(orderInfo.sumPayable) && !TextUtils.isEmpty(orderInfo.price)){
            // Example: amount 200 with price "8.00" gives 25.0, which is passed to round2 with a
            // scale of 2 and stored as text; without a price, capacity is left unset.
            double capacity = (amount / Double.valueOf(orderInfo.price));
            orderInfo.capacity = String.valueOf(BigDecimalUtils.round2(String.valueOf(capacity), 2));
        }

        UmTrackUtils.umTrackHaveParameter(this,"index_Immediatepayment","立即支付");
        startActivity(ConfirmOrderActivity.newIntent(this, orderInfo));

    }

    public final void fillFuelInfo(AddFuelBean bean){
        if(bean == null){
            return;
        }

        discountTypeView.setText(bean.discountType);

        // Every '#' is stripped from the product name, and the cleaned name is both shown and
        // stored in the order.
        String productName = bean.productTypeName.replace("#", "");
        productTypeView.setText(productName);
        priceView.setText(bean.price);
        // The views are filled even when orderInfo is missing, but the price the volume
        // calculation needs is only copied into an existing order.
        if(orderInfo == null){
            return;
        }

        orderInfo.discountType = bean.discountType;
        orderInfo.productTypeName = productName;
        orderInfo.price = bean.price;
    }

    @Override
    public void onRequestError(int errCode, String msg) {
    }
}
