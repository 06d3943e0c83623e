/*
 * Shows one refuel order's details and lets the user claim a reward tied to it. openActivity
 * passes the order number as an intent extra. onCreate binds the views and sets up the reward
 * list, then initData reads the number and asks the presenter for the order details. The presenter
 * answers through the IRefuelPayResultView callbacks: getOrderDetailsSuccess fills the fields and
 * then requests the reward list, and each list item opens a dialog whose claim button calls the
 * presenter again. A successful claim reloads the details, which in turn reloads the reward list.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.ui.gas.adapter.RefuelPaySuccessAwardAdapter;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.gas.presenter.RefuelPayResultPresenter;
import cn.elrodex.walker.ui.gas.view.IRefuelPayView;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

/**
 * The activity is also its own MVP view. appPresenter and mConfig are inherited, and
 * createPresenter supplies the presenter instance that those inherited calls use.
 */
public class RefuelOrderDetailActivity extends BaseMVPActivity<IRefuelPayView.IRefuelPayResultView, RefuelPayResultPresenter> implements IRefuelPayView.IRefuelPayResultView {
    private TextView tv_order_status;
    private TextView tv_refuel_time;
    private TextView tv_refuel_station_name;
    private TextView tv_staff_name;
    private TextView tv_gun_no;
    private TextView tv_oil_product_type;
    private TextView tv_price;
    private TextView tv_should_money;
    private TextView tv_limited_discount;
    private TextView tv_grade_discount;
    private TextView tv_integral_discount;
    private TextView tv_real_money;
    private TextView tv_pay_way;
    private LinearLayout layout_limited_discount;
    private LinearLayout layout_grade_discount;
    private LinearLayout layout_elrodex_discount;
    private LinearLayout layout_integral_discount;
    private LinearLayout layout_coupon_discount;
    private LinearLayout layout_specialvehicles_discount;
    private LinearLayout llGiftCardDiscount;
    private TextView tv_elrodex_discount;
    private TextView tv_coupon_discount;
    private TextView tv_order_money;

    /**
     * Read from the intent in initData; every presenter call in this class passes it, so it must
     * be set before getRechargeResult runs.
     */
    private String orderNo;
    private TextView tv_free_charge;
    private LinearLayout ll_free_charge;
    private LinearLayout llAward;
    private RecyclerView rvAward;
    private TextView selectType;

    private RefuelPaySuccessAwardAdapter adapter;
    /**
     * Created on the first item click and reused for later clicks.
     */
    private RewardDetailsDialog dialog;
    private TextView tvGiftCardDiscount;
    private String mateNumber;
    private TextView tvSpecialVehiclesDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_refuel_order_detail);
        // initView must run before initData: it builds the adapter that getAwardSuccess fills and
        // binds the view fields that the detail callback writes to.
        initView();

        initData();
    }


    public void initView() {
        new TitleView(this, "加油订单详情").showBackButton().setBgColor(getResources().getColor(R.color.white, null));
        selectType = findViewById(R.id.select_type);
        rvAward = findViewById(R.id.rv_award);
        llAward = findViewById(R.id.ll_award);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_refuel_time = findViewById(R.id.tv_refuel_time);
        tv_refuel_station_name = findViewById(R.id.tv_refuel_station_name);
        tv_staff_name = findViewById(R.id.tv_staff_name);
        tv_gun_no = findViewById(R.id.tv_gun_no);
        tv_oil_product_type = findViewById(R.id.tv_oil_product_type);
        tv_price = findViewById(R.id.tv_price);
        tv_should_money = findViewById(R.id.tv_should_money);
        tv_limited_discount = findViewById(R.id.tv_limited_discount);
        tv_grade_discount = findViewById(R.id.tv_grade_discount);
        tv_elrodex_discount = findViewById(R.id.tv_elrodex_discount);
        tv_integral_discount = findViewById(R.id.tv_integral_discount);
        tv_real_money = findViewById(R.id.tv_real_money);
        tv_pay_way = findViewById(R.id.tv_pay_way);
        tv_coupon_discount = findViewById(R.id.tv_coupon_discount);

        layout_limited_discount = findViewById(R.id.layout_limited_discount);
        layout_grade_discount = findViewById(R.id.layout_grade_discount);
        layout_elrodex_discount = findViewById(R.id.layout_elrodex_discount);
        layout_integral_discount = findViewById(R.id.layout_integral_discount);
        layout_coupon_discount = findViewById(R.id.layout_coupon_discount);
        layout_specialvehicles_discount = findViewById(R.id.layout_specialvehicles_discount);
        llGiftCardDiscount = findViewById(R.id.layout_gift_card_discount);
        ll_free_charge = findViewById(R.id.ll_free_charge);
        tv_free_charge = findViewById(R.id.tv_free_charge);
        tvGiftCardDiscount = findViewById(R.id.tv_gift_card_discount);
        tvSpecialVehiclesDiscount = findViewById(R.id.tv_specialvehicles_discount);
        initAdapter();
    }

    /**
     * Starting the activity without this "orderNo" extra leaves orderNo null for every later
     * request.
     */
    public static void openActivity(Context context, String orderNo){
        Intent intent = new Intent(context, RefuelOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    public void initData(){

        orderNo = getIntent().getStringExtra("orderNo");

        getRechargeResult();
    }

    private void getRechargeResult(){
        // The result arrives later through getOrderDetailsSuccess or getOrderDetailsFail.
        appPresenter.getWalkerOrderDetialsTask(orderNo,RefuelOrderDetailActivity.this);
    }


    @Override
    protected RefuelPayResultPresenter createPresenter() {
        return new RefuelPayResultPresenter();
    }

    @Override
    public void getOrderDetailsSuccess(OrderDetailsBean bean) {
        // The status text is set before the null check, so a null bean still gets the third text.
        // Status 1 maps to the first text, 2 to the second, and any other value or null to the
        // last.
        if (bean != null && bean.getOrderStatus() == 1){
            tv_order_status.setText("已完成");
        }else if (bean != null && bean.getOrderStatus() == 2){
            tv_order_status.setText("订单作废");
        }else {
            tv_order_status.setText("支付中");
        }
        if (bean == null) {
            return;
        }
        tv_refuel_station_name.setText(bean.getStationName());
        tv_staff_name.setText(bean.getGasStaffName());
        tv_gun_no.setText(bean.getBatchNo() + "号枪");
        tv_should_money.setText(bean.getProductAmountTotal() + "");
        tv_oil_product_type.setText(bean.getProductTypeName());
        tv_price.setText(bean.getPrice() + "元/升");

        // Each discount row is hidden when its amount is exactly 0, but its text is still written.
        // These rows are only ever hidden here, never shown again, so a reload keeps rows hidden
        // by an earlier load.
        if (bean.getTimeLimitDiscount() == 0) {
            layout_limited_discount.setVisibility(View.GONE);
        }
        tv_limited_discount.setText(bean.getTimeLimitDiscount() + "");
        if (bean.getGradeDiscount() == 0) {
            layout_grade_discount.setVisibility(View.GONE);
        }
        tv_grade_discount.setText(bean.getGradeDiscount() + "");
        if (bean.getDeductionMoney() == 0) {
            layout_integral_discount.setVisibility(View.GONE);
        }
        tv_integral_discount.setText(bean.getDeductionMoney() + "");
        if (bean.getColumn22() == 0) {
            layout_elrodex_discount.setVisibility(View.GONE);
        }

        // Unlike the other rows, the gift-card row is switched on when getColumn28 is non-zero, so
        // for 0 the layout's default visibility decides what shows.
        if (bean.getColumn28() != 0){
            llGiftCardDiscount.setVisibility(View.VISIBLE);
            tvGiftCardDiscount.setText(bean.getColumn28() + "");
        }

        tv_elrodex_discount.setText(bean.getColumn22() + "");
        tv_real_money.setText(bean.getOrderAmount() + "");
        tv_pay_way.setText(bean.getPayName());

        if (bean.getCouponAmount() == 0) {
            layout_coupon_discount.setVisibility(View.GONE);
        }
        tv_coupon_discount.setText("￥" + bean.getCouponAmount());
        // A null or empty pay time falls back to the device's current time, formatted with the
        // pattern yyyy-MM-dd HH:mm:ss.
        if (bean.getPayTime() != null && !"".equals(bean.getPayTime())){
            tv_refuel_time.setText(bean.getPayTime());
        } else {
            tv_refuel_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }

        if (bean.getSpecialVehiclesDiscount() == 0) {
            layout_specialvehicles_discount.setVisibility(View.GONE);
        }

        // The free-charge row needs both payId 14 and getColumn29 equal to 0. Otherwise it is
        // hidden and its text cleared, which matters when a reload changes either value.
        if (bean.getPayId()==14&&bean.getColumn29()==0) {
            ll_free_charge.setVisibility(View.VISIBLE);
            tv_free_charge.setText(bean.getDiscountAmount() + "");
        } else {
            ll_free_charge.setVisibility(View.GONE);
            tv_free_charge.setText("");
        }
        tvSpecialVehiclesDiscount.setText(bean.getSpecialVehiclesDiscount() + "");

        // The reward list is requested only after the details arrive, so every detail reload,
        // including the one after a claim, refreshes it. 17 is the same constant that the claim
        // call passes.
        appPresenter.chooseTheirOwnPriceData(this, orderNo, 17);

    }
    private void initAdapter(){
        rvAward.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefuelPaySuccessAwardAdapter(this);
        rvAward.setAdapter(adapter);
        // Each click passes the tapped item, so the dialog shows and claims that specific reward.
        adapter.setOnItemClickListener(new RefuelPaySuccessAwardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ConsumptionRewardsBean item) {
                detailsDialog(item);
            }
        });
    }
    private void detailsDialog(ConsumptionRewardsBean item) {
        if (dialog == null){
            dialog = new RewardDetailsDialog(this);
        }
        // The listener is replaced on every open so that the claim uses the current item, not the
        // item from the first click.
        dialog.setOnClick(new RewardDetailsDialog.OnClickListener() {
            @Override
            public void receive() {
                // The station and user ids come from the shared config; the order number comes
                // from this screen.
                appPresenter.chooseTheirOwnPriceReceive(RefuelOrderDetailActivity.this,item.foreignKey , item.prizePoolType, mConfig.getSelectStationId(), mConfig.getTuyouUserId(),orderNo,item.ruleSectionId, 17);
            }
        });
        dialog.show();
        dialog.setData(item);
    }
    @Override
    public void getOrderDetailsFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getAwardSuccess(List<ConsumptionRewardsBean> beans) {
        // A null or empty list hides the section; otherwise the label shows the count, e.g. 3
        // items give "3选1". The adapter receives the list either way, null included.
        if (beans==null||beans.size()==0){
            llAward.setVisibility(View.GONE);
        }else
        {
            llAward.setVisibility(View.VISIBLE);
            selectType.setText(beans.size()+"选1");
        }
        adapter.setNewData(beans);
    }

    @Override
    public void getAwardFailed(String msg) {
        llAward.setVisibility(View.GONE);
        // Hides the section, then toasts the message unless it is empty or contains the "已领取"
        // substring, so that case stays silent.
        if (!TextUtils.isEmpty(msg) &&!msg.contains("已领取")){
            ToastUitl.showShort(msg);
        }

    }

    @Override
    public void getReceiveSuccess() {
        // Reloads the whole order. getOrderDetailsSuccess then re-runs the reward request, so the
        // list reflects the claim.
        getRechargeResult();
        ToastUitl.showShort("领取成功");
    }

    @Override
    public void getReceiveFailed(String msg) {
        // Only an exact match with this message is silenced, unlike getAwardFailed, which matches
        // a substring.
        if (!TextUtils.isEmpty(msg) && !TextUtils.equals("活动当前区间奖品已领取",msg)){
            ToastUitl.showShort(msg);
        }
    }
}
