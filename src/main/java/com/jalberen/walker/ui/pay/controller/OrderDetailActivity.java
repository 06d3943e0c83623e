/*
 * Shows one order, passed in the intent, as labelled text rows. The header fields are filled
 * whenever an order is present. The fuel type, price and capacity rows come from the order's JSON
 * remark, the OrderRemarkBean that ConfirmOrderActivity.submitOrder writes, and are made visible
 * only when that remark is present and parses. Only the back button reacts to taps.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalberen.walker.R;
import com.jalberen.walker.model.OrderBean;
import com.jalberen.walker.model.OrderRemarkBean;
import cn.elrodex.walker.view.ImmersiveView;

import unnamed.GsonUtils;
import unnamed.OrderRemarkTypeToken;

public class OrderDetailActivity extends FragmentActivity implements View.OnClickListener {

    public OrderBean order;

    public ImageView backButton;

    public ImmersiveView immersiveView;

    public TextView merchantNameText;// 油站名称

    public TextView productTypeText; // 油品类型

    public TextView priceText;// 单价

    public TextView capacityText;// 升数

    public View remarkLayout;

    public TextView orderNoText;// 订单编号

    public TextView createTimeText;// 创建时间

    public TextView moneyText;// 支付金额

    public TextView payMethodText;// 支付方式

    /**
     * The key must match the one read in onCreate, and the order travels as a Serializable.
     */
    public static Intent newIntent(Context context, OrderBean order){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_key", order);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        order = (OrderBean) getIntent().getSerializableExtra("order_key");
        initViews();
        // bindOrder receives the same object that is stored in the order field.
        bindOrder(order);
    }

    /**
     * 初始化视图
     */
    public final void initViews(){
        backButton = findViewById(R.id.iv_back);
        immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);
        merchantNameText = findViewById(R.id.tv_order_station);
        productTypeText = findViewById(R.id.tv_order_product_type);
        priceText = findViewById(R.id.tv_order_price);
        capacityText = findViewById(R.id.tv_order_capacity);
        remarkLayout = findViewById(R.id.layout_remark);

        orderNoText = findViewById(R.id.tv_order_no);
        createTimeText = findViewById(R.id.tv_order_time);
        moneyText = findViewById(R.id.tv_order_money);
        payMethodText = findViewById(R.id.tv_order_pay_method);

        backButton.setOnClickListener(this);
    }

    /**
     * 创建订单详情页面数据
     */
    public final void bindOrder(OrderBean order){
        if(order == null){
            return;
        }
        merchantNameText.setText("油站名称：" + order.merchantName);

        orderNoText.setText("订单编号：" + order.merchantOrderNo);
        createTimeText.setText("创建时间：" + order.createTimeStr);
        // The money is shown bare, with no label or unit, unlike the other rows.
        moneyText.setText(String.valueOf(order.money));
        payMethodText.setText("付款方式：" + order.orderPayProductParentName);

        // The remark is read from the order field, not from the parameter, so any caller other
        // than onCreate must first set that field to the same order.
        String remark = this.order.remark;
        // Orders without a remark keep only the header rows; the remark rows are not made visible
        // here.
        if(TextUtils.isEmpty(remark)){
            return;
        }
        GsonUtils gsonUtils = new GsonUtils();
        OrderRemarkBean remarkBean = gsonUtils.fromJson(remark, new OrderRemarkTypeToken(this).getType());
        // A null parse result also leaves the remark rows not made visible.
        if(remarkBean == null){
            return;
        }

        productTypeText.setVisibility(View.VISIBLE);
        productTypeText.setText("油      价：" + remarkBean.productTypeName + "#");
        priceText.setVisibility(View.VISIBLE);
        priceText.setText("单      价：" + remarkBean.price + "元/升");
        capacityText.setVisibility(View.VISIBLE);
        capacityText.setText("升      数：" + remarkBean.capacity + "升");
        remarkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
