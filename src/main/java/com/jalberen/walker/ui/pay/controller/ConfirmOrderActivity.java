/*
 * Shows a fuel order passed in the launching intent and takes the user through paying for it. The
 * pay button checks login, then pay() branches on the selected channel: the balance channel goes
 * through a pay-password check and the presenter, and other channels go to JKPayUtils. When a
 * balance result reaches onAccountLoaded, the order is either submitted through PayUtils or sent
 * to recharge. Before leaving the screen, each payment path stores a fresh orderId. When a payment
 * reports success, onActivityResult reads that id back and queries the order through
 * JKPayOrderSearchAPI.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.bean.JKPayOrderSearchBean;
import com.alvoria.openapi.JKPayOrderSearchAPI;
import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.AccountBean;
import cn.elrodex.walker.model.ConfirmOrderSuccessBean;
import cn.elrodex.walker.model.MerchantBean;
import cn.elrodex.walker.model.OrderInfo;
import com.jalberen.walker.model.OrderRemarkBean;
import cn.elrodex.walker.ui.main.MainActivity;
import com.jalberen.walker.utils.CheckRom;
import cn.elrodex.walker.utils.ClickUtils;
import com.jalberen.walker.utils.JKPayUtils;
import com.jalberen.walker.utils.OrderIdUtils;
import com.jalberen.walker.utils.PayUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.VerifyLoginUtils;
import cn.elrodex.walker.utils.VerifyPayPassWordUtils;
import cn.elrodex.walker.view.ImmersiveView;

import unnamed.ConfirmOrderPresenter;
import unnamed.ConfirmOrderSuccessTypeToken;
import unnamed.ConfirmOrderView;
import unnamed.GsonUtils;
import unnamed.LoginCallback;
import unnamed.OrderSearchCallback;
import unnamed.PayChannelAdapter;
import unnamed.PayPasswordCallback;
import unnamed.PayResultTypeToken;

public class ConfirmOrderActivity extends BaseMVPActivity<ConfirmOrderView, ConfirmOrderPresenter> implements ConfirmOrderView, View.OnClickListener {

    /**
     * These request codes sort results in onActivityResult. REQUEST_ORDER_PAY_CODE is instead
     * handed to the order search API, and a REQUEST_PAY_RESULT_CODE result only returns the user
     * to MainActivity.
     */
    private static final int REQUEST_PAY_CODE = 0x1001;
    private static final int REQUEST_ORDER_PAY_CODE = 1010;
    private static final int REQUEST_RECHARGE_CODE = 0x1011;
    private static final int REQUEST_JK_PAY_CODE = 10;
    private static final int REQUEST_PAY_RESULT_CODE = 0x1012;

    // 余额支付渠道
    private static final int PAY_CHANNEL_BALANCE = 273;

    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    private static final String PUBLIC_KEY = cn.elrodex.walker.utils.PayUtils.publicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB");

    public RecyclerView recyclerView;

    public TextView stationNameText;
    public TextView productTypeText;
    public TextView priceText;
    public TextView capacityText;
    public TextView sumPayableText;
    public TextView payAmountText;

    /**
     * Read from the intent in onCreate. If it is null, nothing is bound, and the pay paths read
     * its merchantBean and payAmount.
     */
    public OrderInfo orderInfo;

    public PayChannelAdapter payChannelAdapter;

    /**
     * Set just before a payment is launched and read when its result returns, so a success result
     * queries the most recently generated id.
     */
    public String orderId;

    /**
     * Created lazily on the first order query and reused for later queries.
     */
    public JKPayOrderSearchAPI payOrderSearchApi;

    /**
     * The extra key must match the one read in onCreate, and OrderInfo travels as a Serializable.
     */
    public static Intent newIntent(Context context, OrderInfo orderInfo){
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("orderInfoKey", orderInfo);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfoKey");
        initViews();
        bindOrderInfo();
    }

    /**
     * 初始化视图
     */
    public final void initViews(){
        ImmersiveView immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);
        View backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        stationNameText = findViewById(R.id.tv_station_name);
        productTypeText = findViewById(R.id.tv_product_type);
        priceText = findViewById(R.id.tv_price);
        capacityText = findViewById(R.id.tv_capacity);
        sumPayableText = findViewById(R.id.tv_sum_payable);
        payAmountText = findViewById(R.id.tv_pay_amount);

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the chosen pay channel, which pay() reads through getSelectedChannel.
        payChannelAdapter = new PayChannelAdapter(this);
        recyclerView.setAdapter(payChannelAdapter);

        View payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
    }

    /**
     * 绑定订单信息数据
     */
    public final void bindOrderInfo() {
        // Without an order nothing is filled in, and the adapter's ROM offset is not set either.
        if(orderInfo == null){
            return;
        }
        stationNameText.setText(orderInfo.stationName);
        // Units are appended to the raw values. For example, price 7.5 shows as "7.5元/升" and
        // capacity 40 shows as "40升".
        productTypeText.setText(orderInfo.productTypeName + "#");
        priceText.setText(orderInfo.price + "元/升");
        capacityText.setText(orderInfo.capacity + "升");
        sumPayableText.setText(orderInfo.sumPayable + "元");
        payAmountText.setText(String.valueOf(orderInfo.payAmount));
        payChannelAdapter.setRomOffset(getRomOffset());
    }

    @Override
    public ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                if (ClickUtils.isFastDoubleClick()) return;//设置防止多次点击
                // A missing app component stops the flow here, because every later step reads the
                // user id and token from it.
                if (appComponent == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
                    return;
                }
                UmTrackUtils.umTrackHaveParameter(ConfirmOrderActivity.this, "index_paymentBtn","付款");
                if (appComponent.isLogin()) {
                    pay();
                } else {
                    // When the user is not logged in, the login flow runs with a LoginCallback
                    // bound to this screen, and no payment starts.
                    new VerifyLoginUtils().startLogin(this, new LoginCallback(this));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recharge result: a 10000 code only shows the server message, and the payment is not
        // resumed from here.
        if (requestCode == REQUEST_RECHARGE_CODE) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String resultJson = bundle.getString("resultJson");
            ConfirmOrderSuccessBean confirmOrderSuccessBean = new GsonUtils().fromJson(resultJson, new ConfirmOrderSuccessTypeToken(this).getType());
            if (confirmOrderSuccessBean == null) {
                return;
            }

            if ("10000".equals(confirmOrderSuccessBean.code)) {
                Toast.makeText(this, confirmOrderSuccessBean.msg, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_PAY_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String resultJson = bundle.getString("resultJson");
            if (resultJson == null) {
                return;
            }
            GsonUtils gsonUtils = new GsonUtils();
            // Parsed with PayResultTypeToken rather than the ConfirmOrderSuccessTypeToken used for
            // recharge results, though both produce a ConfirmOrderSuccessBean.
            ConfirmOrderSuccessBean confirmOrderSuccessBean = gsonUtils.fromJson(resultJson, new PayResultTypeToken(this).getType());
            if (confirmOrderSuccessBean == null) {
                return;
            }
            if ("10000".equals(confirmOrderSuccessBean.code)) {
                queryOrderResult(orderId);
            } else {
                Toast.makeText(this, confirmOrderSuccessBean.msg, Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == REQUEST_JK_PAY_CODE) {
            // Channel payment result: pay_result is compared case-insensitively, so "SUCCESS" also
            // triggers the query. Any value other than success, fail or cancel is ignored.
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            String payResult = bundle.getString("pay_result");
            if (payResult == null) {
                return;
            }
            if (payResult.equalsIgnoreCase("success")) {
                queryOrderResult(orderId);
            } else if (payResult.equalsIgnoreCase("fail")) {
                ToastUitl.show("支付失败！", Toast.LENGTH_LONG);
            } else if (payResult.equalsIgnoreCase("cancel")) {
                ToastUitl.show("你已取消了本次订单的支付！", Toast.LENGTH_LONG);
            }
        }else if(requestCode == REQUEST_PAY_RESULT_CODE){
            // Every result under this code returns to MainActivity, whatever its result code or
            // data.
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * 查询订单结果
     */
    public final void queryOrderResult(String orderId) {
        if(payOrderSearchApi == null){
            payOrderSearchApi = JKPayOrderSearchAPI.getInstance(this);
        }
        // Registers an OrderSearchCallback for this screen, along with the keys, the current
        // token, the order id and the user id. REQUEST_ORDER_PAY_CODE identifies this query to the
        // API.
        payOrderSearchApi.setClientCallback(new OrderSearchCallback(this),
                new JKPayOrderSearchBean(PRIVATE_KEY, appComponent.getToken(), orderId,
                        appComponent.getUserId(), PUBLIC_KEY), REQUEST_ORDER_PAY_CODE);
    }

    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        if (accountBean == null) {
            return;
        }
        // Equal amounts still pay from balance. With useMoney 30 and payAmount 30 the order is
        // submitted, while useMoney 20 opens recharge under REQUEST_RECHARGE_CODE.
        if (accountBean.useMoney >= orderInfo.payAmount) {
            submitOrder();
        } else {
            PayUtils.toRecharge(this, appComponent.getUserId(), appComponent.getToken(), REQUEST_RECHARGE_CODE);
        }

    }

    @Override
    public void onRequestError(int requestCode, String msg) {
        // The code and message are ignored, so every failure shows the same toast.
        Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show();
    }

    /**
     * 调用余额支付
     */
    public final void payWithBalance() {
        // Status "1" sends the balance request straight to the presenter. Any other status first
        // runs pay-password verification with a PayPasswordCallback.
        if ("1".equals(appComponent.getPayPasswordStatus())) {
            presenter.payByBalance(appComponent.getUserId(), appComponent.getToken());
        } else {
            new VerifyPayPassWordUtils().startVerify(this, appComponent, new PayPasswordCallback(this));
        }
    }

    /**
     * 根据手机系统获取偏移值
     * @return 偏移值，未识别的系统返回0
     */
    public final int getRomOffset() {
        int offset = 0;
        // The checks run in this order, and the first match wins.
        if (CheckRom.isMIUI()) {
            offset = 546;
        } else if (CheckRom.isEMUI()) {
            offset = 819;
        } else if (CheckRom.isSAMSUNG()) {
            offset = 1092;
        }
        return offset;
    }

    /**
     * 订单支付
     */
    public final void pay() {
        // Any channel other than PAY_CHANNEL_BALANCE is passed to JKPayUtils unchanged.
        int payChannel = payChannelAdapter.getSelectedChannel();

        if(PAY_CHANNEL_BALANCE == payChannel) {// 余额支付
            payWithBalance();
        } else {
            MerchantBean merchantBean = orderInfo.merchantBean;
            // Without merchant data the tap does nothing, and no order id is generated.
            if (merchantBean == null) {
                return;
            }
            // A new id is generated for each attempt and kept in the field, so onActivityResult
            // can query it.
            orderId = OrderIdUtils.getOrderId();
            JKPayUtils jkPayUtils = new JKPayUtils();
            jkPayUtils.jkPay(this, payChannel, appComponent.getToken(), String.valueOf(orderInfo.payAmount), orderId,
                    merchantBean.mchNo, appComponent.getUserId(), merchantBean.agentId);
        }
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        // These guards repeat those in pay(), because this method is reached from onAccountLoaded
        // rather than directly from a tap.
        if(orderInfo == null){
            return;
        }
        MerchantBean merchantBean = orderInfo.merchantBean;
        if(merchantBean == null){
            return;
        }
        // The remark carries fuel type, price and capacity as JSON. OrderDetailActivity parses it
        // back into an OrderRemarkBean to show those rows.
        OrderRemarkBean orderRemarkBean = new OrderRemarkBean();
        orderRemarkBean.productTypeName = orderInfo.productTypeName;
        orderRemarkBean.price = orderInfo.price;
        orderRemarkBean.capacity = orderInfo.capacity;
        GsonUtils gsonUtils = new GsonUtils();
        String remark = gsonUtils.toJson(orderRemarkBean);
        // 调起支付
        orderId = OrderIdUtils.getOrderId();
        // The amount is sent as text, so payAmount 30.5 becomes "30.5". The result comes back
        // under REQUEST_PAY_CODE.
        PayUtils.toDoPay(ConfirmOrderActivity.this, PRIVATE_KEY, PUBLIC_KEY
                        , merchantBean.agentId, merchantBean.mchNo, orderId, String.valueOf(orderInfo.payAmount)
                        , appComponent.getToken(), appComponent.getUserId(), "一键加油", remark, REQUEST_PAY_CODE);
    }
}
