/*
 * Shows a fuel order passed in from the previous screen, works out what the member still has to
 * pay after every discount, and sends the payment. After the order is drawn, a chain of requests
 * runs in a fixed order, with each success or failure callback starting the next: gift card list,
 * walker discount, coupon list, integral deduction, then the incentive exemption. Shared fields
 * (the discount bean's actual amounts, mWalkerDiscount, the chosen coupon, the deduction bean and
 * the chosen gift cards) feed refreshOrderPaymentMoneyData, which writes the pay amount into
 * mTvPayAmount. Later steps read that text back as the current amount. A payment result can come
 * back directly, through onNewIntent, through an RxBus PayResultEvent or through onActivityResult.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.ielse.view.SwitchView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.DialogUtils;
import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.model.IntegralDeductBean;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.PayResultBean;
import cn.elrodex.walker.model.RefuelCouponBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.presenter.RefuelPayPresenter;
import cn.elrodex.walker.ui.gas.view.IRefuelPayView;
import cn.elrodex.walker.ui.home.controller.ChoicePaymentWayDialog;
import cn.elrodex.walker.ui.home.controller.OilCardRechargeActivity;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.pay.PayResultEvent;
import cn.elrodex.walker.ui.home.pay.PayResultListenser;
import cn.elrodex.walker.ui.home.pay.PayUtil;
import cn.elrodex.walker.ui.my.controller.CITICBankActivity;
import cn.elrodex.walker.utils.BigDecimalUtils;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.DateUtils;
import cn.elrodex.walker.utils.MoneyCalculateUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.BaseDialog;
import cn.elrodex.walker.view.PayPwdInputDialog;
import cn.elrodex.walker.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 一键支付界面
 */

public class RefuelPayActivity extends BaseMVPActivity<IRefuelPayView, RefuelPayPresenter> implements IRefuelPayView, View.OnClickListener {

    /**
     * Bundle keys that jump2Me writes and initData reads back; DATA_KEY carries the order bean and
     * DATA1_KEY carries the member discount bean.
     */
    public static final String DATA_KEY = "data.key";
    public static final String DATA1_KEY = "data1.key";

    /**
     * 会员余额
     */
    private TextView mTvMemberBalance;
    /**
     * 会员积分
     */
    private TextView mTvMemberIntegral;
    /**
     * 几号枪
     */
    private TextView mTvGunNum;
    /**
     * 油品信息
     */
    private TextView mTvOils;
    /**
     * 销售量
     */
    private TextView mTvSaleNum;
    /**
     * 订单金额
     */
    private TextView mTvOrderMoney;
    /**
     * 限时优惠
     */
    private TextView mTvLimitDiscount;
    /**
     * 会员等级优惠
     */
    private TextView mTvLevelDiscount;
    /**
     * 优惠
     */
    private TextView mTvCouponDiscount;
    /**
     * 走吧优惠
     */
    private TextView mTvWalkerDiscount;
    /**
     * 特殊车抵扣
     */
    private TextView mTvCpecialVehiclesDiscount;
    /**
     * 积分抵扣
     */
    private TextView mTvDeductIntegral;
    /**
     * 实付款
     */
    private TextView mTvPayAmount;
    /**
     * 立即支付
     */
    private TextView mTvGoPay;
    /**
     * 积分抵扣金额
     */
    private TextView mTvDeductMoney;
    /**
     * 积分抵扣布局
     */
    private LinearLayout mRlDeduct;
    /**
     * 选择礼品卡
     */
    private TextView mTvGiftCard;
    /**
     * 使用礼品卡数
     */
    private TextView tvGiftCardNum;
    /**
     * 使用礼品卡
     */
    private RelativeLayout llGiftCard;
    /**
     * 积分抵扣开关
     */
    private SwitchView mSvDeduct;
    /**
     * 激励金布局
     */
    private RelativeLayout mRlIncentiveExemption;
    /**
     * 激励金免单
     */
    private TextView mTvIncentiveExemption;
    /**
     * 激励金免单开关
     */
    private SwitchView mSvIncentiveExemption;
    /**
     * 支付方式
     */
    private PaymentWays mPayment;
    /**
     * 选择的支付方式
     */
    private TextView tvPaymentWays;
    /**
     * 支付方式布局
     */
    private LinearLayout llPayment;
    /**
     * 支付方式选择
     */
    private ChoicePaymentWayDialog mChoicePaymentDialog;
    /**
     * 支付密码
     */
    private PayPwdInputDialog mDialog;
    /**
     * 优惠券
     */
    private ChoiceCouponDialog mCouponDialog;
    /**
     * 礼品卡
     */
    private GiftCardCouponDialog mGiftCardDialog;
    /**
     * 支付工具
     */
    private PayUtil payUtil;
    /**
     * 弹出框
     */
    private BaseDialog mSurePayDialog;
    /**
     * 余额不足弹出框
     */
    private BaseDialog mBalanceNoEonughDialog;
    /**
     * 订单已支付
     */
    private BaseDialog mOrderHasPayDialog;
    /**
     * 激励金免单
     */
    private BaseDialog mIncentiveDialog;
    /**
     * 提示框
     */
    private BaseDialog mRemindDialog;
    /**
     * 等待框
     */
    private Dialog mHttpDialog;
    /**
     * 上一个页面的数据
     */
    private RefuelOrderInforBean mOrderBean;
    /**
     * 会员折扣
     */
    private MemberDiscountBean mDiscountBean;
    /**
     * 当前选择的优惠券
     */
    private RefuelCouponBean mCurrentCouponBean;
    /**
     * 积分抵扣
     */
    private IntegralDeductBean mDeductBean;
    /**
     * 礼品卡列表
     */
    private List<GiftCardBean> mGiftCardList = new ArrayList<>();
    /**
     * 选择的礼品卡列表
     */
    private List<GiftCardBean> mChoiceGiftCardList = new ArrayList<>();
    /**
     * Raw list from the last gift card response; getGiftCardList copies it, reordered, into
     * mGiftCardList, which is the list the gift card dialog is built from.
     */
    private List<GiftCardBean> getmGiftCardList;
    /**
     * Walker discount from the last successful response; setDataToOrderView copies it back into
     * mWalkerDiscount, which restores the discount after clearPreferInfor has nulled it.
     */
    private String money;
    /**
     * Walker discount counted in both total calculations; null is treated as "0" there, and
     * clearPreferInfor sets it back to null.
     */
    private String mWalkerDiscount;
    /**
     * Exemption amount from the last exemption response, sent by requestIncentiveExemptionPay; it
     * stays null until getIncentiveExemptionSuccess runs.
     */
    private String freeMoney;

    /**
     * 支付结果监听
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData and its callbacks write into the
        // views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuel_pay);
        initView();
        initData();
    }

    @Override
    protected RefuelPayPresenter createPresenter() {
        return new RefuelPayPresenter();
    }

    /**
     * 要传递的参数
     *
     * @param context
     * @param bean
     */
    public static void jump2Me(Context context, RefuelOrderInforBean bean, MemberDiscountBean memberDiscountBean) {
        // The order bean must be non-null or initData finishes the page at once; a null discount
        // bean is accepted and just skips the limit and grade rows.
        Intent intent = new Intent(context, RefuelPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, bean);
        bundle.putSerializable(DATA1_KEY, memberDiscountBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(RefuelPayActivity.this, "index_refuel_pay", "一键买单");
    }

    /**
     * Binds the views and makes this activity the click listener for the coupon row, pay button,
     * gift card row, both switches and the payment way row; onClick then dispatches on the view
     * id.
     */
    private void initView() {
        mTvMemberBalance = (TextView) findViewById(R.id.tv_member_balance);
        mTvMemberIntegral = (TextView) findViewById(R.id.tv_member_integral);
        mTvGunNum = (TextView) findViewById(R.id.tv_gun);
        mTvOils = (TextView) findViewById(R.id.tv_oils);
        mTvSaleNum = (TextView) findViewById(R.id.tv_sale_number);
        mTvOrderMoney = (TextView) findViewById(R.id.tv_order_amount);
        mTvLimitDiscount = (TextView) findViewById(R.id.tv_limit_discount);
        mTvLevelDiscount = (TextView) findViewById(R.id.tv_level_discount);
        mTvWalkerDiscount = (TextView) findViewById(R.id.tv_walker_discount);
        mTvCpecialVehiclesDiscount = (TextView) findViewById(R.id.tv_specialvehicles_discount);
        mTvCouponDiscount = (TextView) findViewById(R.id.tv_coupon);
        mTvDeductIntegral = (TextView) findViewById(R.id.tv_integral_deduct);
        mTvDeductMoney = (TextView) findViewById(R.id.tv_deduct_money);
        mSvDeduct = (SwitchView) findViewById(R.id.switchView_deduct);
        mRlDeduct = (LinearLayout) findViewById(R.id.rl_integral_deduct);

        mTvPayAmount = (TextView) findViewById(R.id.tv_pay_money);
        mTvGoPay = (TextView) findViewById(R.id.tv_go_pay);

        mTvGiftCard = (TextView) findViewById(R.id.tv_choice_gift_card);
        tvGiftCardNum = (TextView) findViewById(R.id.tv_gift_card_num);
        llGiftCard = (RelativeLayout) findViewById(R.id.rl_gift_card);

        mTvIncentiveExemption = (TextView) findViewById(R.id.tv_incentive_exemption);
        mSvIncentiveExemption = (SwitchView) findViewById(R.id.switchView_incentive_exemption);
        mRlIncentiveExemption = (RelativeLayout) findViewById(R.id.rl_incentive_exemption);
        tvPaymentWays = (TextView) findViewById(R.id.tv_payment);
        llPayment = (LinearLayout) findViewById(R.id.ll_payment);
        mTvCouponDiscount.setOnClickListener(this);
        mTvGoPay.setOnClickListener(this);
        mTvGiftCard.setOnClickListener(this);
        mSvDeduct.setOnClickListener(this);
        mSvIncentiveExemption.setOnClickListener(this);
        findViewById(R.id.ll_payment_ways).setOnClickListener(this);
        TitleView titleView = new TitleView(this, "支付");
        titleView.showBackButton();
    }

    private void initData() {
        // Registered first so a pay result event is not missed; the subscription lives until
        // onDestroy disposes it.
        registerPayResultListner();//注册支付结果监听
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing loads: mOrderBean, payUtil and mHttpDialog stay null.
        if (bundle != null) {
            mOrderBean = (RefuelOrderInforBean) bundle.getSerializable(DATA_KEY);//上一个界面的数据
            if (mOrderBean == null) {
                ToastUitl.showShort("异常订单，请点击枪号重新获取订单");
                finish();
                return;
            }
            // Drawn before the discount bean is read, because setDataToOrderView sets the pay
            // amount to the full order total that the discounts then reduce.
            setDataToOrderView();

            mDiscountBean = (MemberDiscountBean) bundle.getSerializable(DATA1_KEY);//上一个界面的数据
            if (mDiscountBean != null) {
                // Copies the full limit and grade discounts into the actual fields and recomputes
                // the total.
                setLimitAndLevelDiscount();
            }
            payUtil = new PayUtil(this);
            payUtil.registerWXApp();//注册微信支付
            // This loading dialog is dismissed only in the integral deduction callbacks, which
            // come near the end of the request chain.
            mHttpDialog = DialogUtils.createLoadingDialog(this, "请稍后");
            mHttpDialog.show();
            requestHttpData();
            //添加支付方式
            appPresenter.getPayment(mConfig.getEnterpriseId(), this);
        }
    }

    private void requestHttpData() {
        // The chain always starts with the gift card list; each later request is started from the
        // previous request's callback.
        requestGiftCardList();
    }

    private void setDataToOrderView() {
        // Puts the page back to the undiscounted order. The pay amount becomes the product total,
        // and if that rounds to 0.00 the balance way is preselected.
        mTvCouponDiscount.setEnabled(true);
        mTvCouponDiscount.setText("选择优惠券");
        mTvMemberBalance.setText(Html.fromHtml(getString(R.string.account_balance, mConfig.getAmount())));
        mTvMemberIntegral.setText(Html.fromHtml(getString(R.string.account_integral, mConfig.getIntegralNum())));
        mTvGunNum.setText(mOrderBean.getBatchNo() + "号枪");
        mTvOils.setText(mOrderBean.getProductTypeName());
        mTvSaleNum.setText(mOrderBean.getSaleNum() + "L");
        mTvOrderMoney.setText("￥" + mOrderBean.getProductAmountTotal());
        mTvPayAmount.setText(mOrderBean.getProductAmountTotal());
        double money = BigDecimalUtils.round2(mTvPayAmount.getText().toString(), 2);
        if (money == 0.00) {
            mPayment = PaymentWays.getPaymentWaysWithBalance();
            tvPaymentWays.setText(mPayment.getName());
            tvPaymentWays.setCompoundDrawablesWithIntrinsicBounds(mPayment.getIcon(), 0, 0, 0);
        }
        // The assignment inside the test always runs, so mWalkerDiscount is restored from the
        // saved response (or becomes null) before the check; a value of "0" leaves the row text
        // unchanged.
        if (!TextUtils.isEmpty(mWalkerDiscount = this.money) && Float.parseFloat(mWalkerDiscount) != 0) {
            mTvWalkerDiscount.setText("-" + this.money);
        }
        //礼品卡
        mTvGiftCard.setEnabled(true);
        mTvGiftCard.setText("选择礼品卡");
        // Forces the exemption switch closed, so the pay button label and the switch agree again
        // after an exemption has been shown.
        mSvIncentiveExemption.setOpened(false);
        mTvGoPay.setText("立即支付");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_payment_ways:
                if (mChoicePaymentDialog != null) {
                    mChoicePaymentDialog.show();
                }
                break;
            case R.id.tv_choice_gift_card://选择礼品卡
                showChoiceGiftCardDialog();
                break;
            case R.id.tv_coupon://选择优惠券
                if (mCouponDialog != null) {
                    mCouponDialog.show();
                }
                break;
            case R.id.tv_go_pay:
                // Ignores a second tap that ClickUtils reports as too fast, so one tap cannot send
                // two requests.
                if (ClickUtils.isFastDoubleClick())
                    return;
                // With the exemption switch open, the member first attends the activity: success
                // pays with the exemption, and failure shows the confirm dialog instead.
                if (mSvIncentiveExemption.isOpened()) {
                    requestAttendActivity();
                } else {
                    goPay();
                }
                break;
            case R.id.switchView_deduct:
                // Gift card amounts are trimmed before the total, because turning the deduction on
                // or off changes how much is left for the cards to cover.
                recalculateGiftCardUseFaceAndNumber();
                refreshOrderPaymentMoneyData();
                break;
            case R.id.switchView_incentive_exemption:
                //激励金免单
                if (mSvIncentiveExemption.isOpened()) {
                    llPayment.setVisibility(View.GONE);
                    clearAllInfor();
                    setPayInfor();
                } else {
                    llPayment.setVisibility(View.VISIBLE);
                    if (mOrderBean != null) {
                        setDataToOrderView();
                        if (mDiscountBean != null) {
                            setLimitAndLevelDiscount();
                        }
                        refreshOrderPaymentMoneyData();
                        requestGetIntegralDeduct();
                    }
                }
                break;
        }
    }

    @Override
    public void getPaymentSuccess(List<PaymentWays> data) {
        // The first way is marked checked inside the dialog list, but mPayment itself is set to
        // the balance way by the next call.
        List<PaymentWays> paymentWays = PaymentWays.createPaymentWayOfRefuelPay(data);
        paymentWays.get(0).setChecked(true);
        defaultChoiceBalancePayWay();
        mChoicePaymentDialog = new ChoicePaymentWayDialog(RefuelPayActivity.this, paymentWays, false);
        // Picking a way in the dialog replaces mPayment, and goPay and requestOrderPaySuccess then
        // use it.
        mChoicePaymentDialog.setOnPaymentWayClickListener(payment -> {
            mPayment = payment;
            tvPaymentWays.setTextColor(getResources().getColor(R.color.c00042A));
            tvPaymentWays.setText(mPayment.getName());
            tvPaymentWays.setCompoundDrawablesWithIntrinsicBounds(mPayment.getIcon(), 0, 0, 0);
        });
    }

    @Override
    public void getPaymentFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * 设置限时优惠等级优惠
     */
    public void setLimitAndLevelDiscount() {
        // The actual fields start equal to the full discounts; coupons and gift cards later lower
        // them through recalculateTimeLimitAndGradeDiscount.
        mDiscountBean.setActualLimitDiscount(mDiscountBean.getTimeLimitDiscount());
        mDiscountBean.setActualGradeDiscount(mDiscountBean.getGradeDiscount());
        refreshOrderPaymentMoneyData();
        // Each row is written only when its amount parses to non-zero, so zero discounts keep the
        // layout's default text.
        if (Float.parseFloat(mDiscountBean.getTimeLimitDiscount()) != 0)
            mTvLimitDiscount.setText("-" + mDiscountBean.getTimeLimitDiscount());
        if (Float.parseFloat(mDiscountBean.getGradeDiscount()) != 0)
            mTvLevelDiscount.setText("-" + mDiscountBean.getGradeDiscount());
        if (Float.parseFloat(mDiscountBean.getSpecialVehiclesDiscount()) != 0)
            mTvCpecialVehiclesDiscount.setText("-" + mDiscountBean.getSpecialVehiclesDiscount());
    }

    /**
     * 走吧抵扣
     *
     * @param money
     */
    @Override
    public void getWalkerDiscountSuccess(String money) {
        // Saved in money so setDataToOrderView can restore it after the exemption switch is turned
        // off.
        this.money = money;
        getWalkerDiscount();
    }

    /**
     * Second step of the chain: counts the walker discount in the total, then asks for coupons.
     */
    private void getWalkerDiscount() {
        mWalkerDiscount = money;
        refreshOrderPaymentMoneyData();
        if (Float.parseFloat(money) != 0) {
            mTvWalkerDiscount.setText("-" + money);
        }
        requestGetCouponList();
    }

    @Override
    public void getWalkerDiscountFailed(String msg) {
        // mWalkerDiscount is left as it was (null on first load, counted as 0), and the chain
        // still goes on to the coupon list.
        refreshOrderPaymentMoneyData();
        requestGetCouponList();
    }

    @Override
    public void getGiftCardListSuccess(List<GiftCardBean> list) {
        // First step of the chain: keeps the list, sorts it into mGiftCardList, then asks for the
        // walker discount.
        getmGiftCardList = list;
        getGiftCardList();
        requestGetWalkerDeduct();
    }

    //排序，能用的排在不能用的前面
    private void getGiftCardList() {
        if (getmGiftCardList != null && getmGiftCardList.size() > 0) {
            List<GiftCardBean> canUseList = Stream.of(getmGiftCardList).filter(bean -> bean.isCanUse()).collect(Collectors.toList());
            List<GiftCardBean> canNotUseList = Stream.of(getmGiftCardList).filter(bean -> !bean.isCanUse()).collect(Collectors.toList());
            List<GiftCardBean> sortList = new ArrayList<>();
            sortList.addAll(canUseList);
            sortList.addAll(canNotUseList);
            mGiftCardList.clear();
            mGiftCardList.addAll(sortList);
        }
        llGiftCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void getGiftCardListFailed(String msg) {
        // A failed gift card request still moves the chain on to the walker discount.
        ToastUitl.showShort(msg);
        requestGetWalkerDeduct();
    }

    /**
     * 优惠券
     *
     * @param list
     */
    @Override
    public void getCouponSuccess(List<RefuelCouponBean> list) {
        // An empty or null list marks the row as having no coupons, and a new coupon dialog is
        // created on each non-empty response.
        if (list != null && list.size() > 0) {
            mCouponDialog = new ChoiceCouponDialog(this);
            // Only enabled and effective coupons can be picked automatically; the dialog still
            // gets the full list.
            List<RefuelCouponBean> canUseCouponList = Stream.of(list).filter(bean -> bean.isEnabled() && bean.isEffective()).collect(Collectors.toList());
            mTvCouponDiscount.setText("选择优惠券");
            mTvCouponDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.refuel_pay_choice_coupon, 0);
            // Each pick in the dialog recomputes the actual discounts and drops the integral
            // deduction, because it depends on the pay amount. Gift cards are then trimmed, the
            // total refreshed and the deduction requested again.
            mCouponDialog.setCouponList(list, refuelCouponBean -> {
                calculateActuralDiscount(refuelCouponBean);
                clearIntegralInfor();
                recalculateGiftCardUseFaceAndNumber();
                refreshOrderPaymentMoneyData();
                requestGetIntegralDeduct();
            });
            //默认选择优惠券
            if (canUseCouponList != null && canUseCouponList.size() > 0) {
                // With a discount bean whose discount is 0, the first usable coupon is taken.
                // Otherwise (no bean, or a non-zero discount) it takes the first coupon that is
                // type 0, or type 1 and marked as sharing other discounts; with discount "5" and
                // usable [type 1 not sharing, type 0], the second one is picked.
                if (mDiscountBean != null && Float.parseFloat(mDiscountBean.getDiscount()) == 0) {
                    RefuelCouponBean couponBean = canUseCouponList.get(0);
                    couponBean.setSelected(true);
                    mCurrentCouponBean = couponBean;
                } else {
                    for (int i = 0; i < canUseCouponList.size(); i++) {
                        RefuelCouponBean couponBean = canUseCouponList.get(i);
                        if (couponBean.getType() == 0 || (couponBean.getType() == 1 && couponBean.isHasUseDiscounts())) {//当优惠券和满减可以同时使用的时候
                            couponBean.setSelected(true);
                            mCurrentCouponBean = couponBean;
                            break;
                        }
                    }
                }
                // No coupon may match the else branch, so the discounts are recomputed only when
                // one was picked.
                if (mCurrentCouponBean != null) {
                    calculateActuralDiscount(mCurrentCouponBean);
                    clearIntegralInfor();
                    refreshOrderPaymentMoneyData();
                }
                // Every branch ends by requesting the integral deduction, so the chain always goes
                // on.
                requestGetIntegralDeduct();
            } else {
                requestGetIntegralDeduct();
            }
        } else {
            mTvCouponDiscount.setText("暂无优惠券");
            mTvCouponDiscount.setTextColor(getResources().getColor(R.color.cBBBBBB));
            requestGetIntegralDeduct();
        }
    }

    @Override
    public void getCouponFailed(String msg) {
        // A failed coupon request still continues the chain, and the row shows that no coupons
        // exist.
        requestGetIntegralDeduct();
        mTvCouponDiscount.setText("暂无优惠券");
        mTvCouponDiscount.setTextColor(getResources().getColor(R.color.cBBBBBB));
    }

    private void calculateActuralDiscount(RefuelCouponBean refuelCouponBean) {
        // A selected coupon becomes the current one, its amount is shown, and the limit and grade
        // discounts are recomputed against it. A toast warns when it does not share other
        // discounts.
        if (refuelCouponBean.isSelected()) {//当选中时
            mTvCouponDiscount.setTextColor(getResources().getColor(R.color.cEA8A07));
            mCurrentCouponBean = refuelCouponBean;
            mTvCouponDiscount.setText("-" + mCurrentCouponBean.getAmount());
            recalculateTimeLimitAndGradeDiscount();
            if (!mCurrentCouponBean.isHasUseDiscounts()) {
                ToastUitl.showShort("该优惠券不能享受其他优惠！");
            }
        } else {
            // Deselecting clears the current coupon and resets the coupon row. For a non-zero
            // discount the limit discount comes back unless a chosen gift card forbids it, and the
            // grade discount always comes back in full.
            mCurrentCouponBean = null;
            changeChoiceCouponBtnStatus();
            //判断是否使用了不能与限时优惠共享的礼品卡
            if (mDiscountBean != null && Float.parseFloat(mDiscountBean.getDiscount()) != 0) {
                boolean isCannotUse = false;
                for (GiftCardBean gift : mChoiceGiftCardList) {
                    if (!gift.isHasTimeLimitDiscount()) {
                        mTvLimitDiscount.setText("-");
                        isCannotUse = true;
                        mDiscountBean.setActualLimitDiscount("0");
                        break;
                    }
                }
                if (!isCannotUse) {
                    mDiscountBean.setActualLimitDiscount(mDiscountBean.getTimeLimitDiscount());
                    mTvLimitDiscount.setText("-" + mDiscountBean.getTimeLimitDiscount());
                }
                mDiscountBean.setActualGradeDiscount(mDiscountBean.getGradeDiscount());
                mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());
            }
        }
    }

    /**
     * 积分抵扣
     *
     * @param bean
     */
    @Override
    public void getIntegralDeductSuccess(IntegralDeductBean bean) {
        // The integral deduction comes near the end of the chain, so the loading dialog opened in
        // initData is closed here.
        mHttpDialog.dismiss();
        mDeductBean = bean;
        // The deduction row is shown only when the helper finds the money differs from "0.00"; the
        // amount counts in totals only while mSvDeduct is open.
        if (MoneyCalculateUtils.compareTo("0.00", bean.getMoney()) != 0) {
            mRlDeduct.setVisibility(View.VISIBLE);
            mTvDeductMoney.setText("-" + bean.getMoney());
            mTvDeductIntegral.setText("可用" + bean.getIntegral() + "积分抵扣" + bean.getMoney() + "元");
        }
        // Gift cards are trimmed before the total is refreshed, because the deduction lowers how
        // much the cards may cover.
        recalculateGiftCardUseFaceAndNumber();
        changeChoiceCouponBtnStatus();
        refreshOrderPaymentMoneyData();
        // The pay button is enabled only once this step finishes, on success here or on failure
        // below.
        mTvGoPay.setEnabled(true);
        // Last step of the chain; the exemption row appears only if this request succeeds.
        requestGetIncentiveExemption();
    }

    @Override
    public void getIntegralDeductFailed(String msg) {
        // On failure the deduction row is hidden and the chain still finishes: loading closed,
        // totals refreshed, exemption requested.
        mRlDeduct.setVisibility(View.GONE);
        mTvGoPay.setEnabled(true);
        mHttpDialog.dismiss();
        recalculateGiftCardUseFaceAndNumber();
        refreshOrderPaymentMoneyData();
        requestGetIncentiveExemption();
    }

    /**
     * Order response kept for the result pages, which read its recharge number.
     */
    private RechargePayResponse rechargePayResponse;

    @Override
    public void requestOrderPaySuccess(RechargePayResponse payResponse) {
        mTvGoPay.setEnabled(true);
        // A null response ends here with a toast; the button was already re-enabled above.
        if (payResponse == null) {
            Toast.makeText(RefuelPayActivity.this, "下单失败", Toast.LENGTH_LONG).show();
            return;
        } else
            rechargePayResponse = payResponse;

        // Free type 1 with pay id 14 goes straight to the free order result, whatever way mPayment
        // holds.
        if (payResponse.getFreeType() == 1 && payResponse.getPayId() == 14) {
            gotoFreeOrderResult();
            return;
        }

        // Branches on the way the member chose. Id 11 hands off to the pay SDK and waits for its
        // callback, id 2 goes straight to the result page, id 10 sends its result through
        // onNewIntent, and id 15 opens the bank page for a result. Any other id does nothing more.
        switch (mPayment.getId()) {
            case 11:// 支付宝支付
                payUtil.alipay(payResponse.getPrepayId(), new PayResultListenser() {
                    @Override
                    public void payResult(String resultStatus, String resultInfo) {
                        // Only status "6001" shows the cancel toast; every other status, null
                        // included, goes to the result page.
                        if (resultStatus != null && resultStatus.equals("6001")) {
                            ToastUitl.showLong("用户中途取消");
                        } else {
                            gotoRefuelOrderResult();
                        }
                    }
                });
                break;
            case 2:// 余额支付
                gotoRefuelOrderResult();
                break;
            case 10:// 微信支付
                mConfig.setWechatPayActivity(2);
                payUtil.wechatPay(payResponse.getPrepayId(), payResponse.getNonceStr(), payResponse.getTimestamp(), payResponse.getSign());
                break;
            case 15:// 中信银行支付
                CITICBankActivity.openActivityForResult(RefuelPayActivity.this, payResponse.getPrepayId());
                break;

        }
    }

    @Override
    public void requestOrderPayFailed(int code, String msg) {
        mTvGoPay.setEnabled(true);
        // Code 400 opens the balance not enough dialog; other codes only show the server message.
        if (code == 400) {
            createBalanceNoEonughDialog();
        } else {
            ToastUitl.showShort(msg);
        }
    }

    private void gotoRefuelOrderResult() {
        // Posts RxBusMessage(1) before opening the success page, the same message the other
        // closing paths post.
        RxBusMessage message = new RxBusMessage(1);
        RxBus.getInstance().post(message);

        PayResultBean bean = new PayResultBean();
        bean.setOrderNo(rechargePayResponse.getRechargeNo());
        bean.setStationName(mOrderBean.getStationName());
        bean.setPayMoney(mTvPayAmount.getText().toString());
        bean.setBatchNo(mOrderBean.getBatchNo());
        bean.setProductAmountTotal(mOrderBean.getProductAmountTotal());
        bean.setPayWays(mPayment.getName());
        bean.setPayTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        // Discount is the order total minus the shown pay amount, so it includes gift cards:
        // 300.00 − 212.00 gives 88.00.
        bean.setDiscountAmount(MoneyCalculateUtils.subtract(mOrderBean.getProductAmountTotal(), mTvPayAmount.getText().toString()));
        RefuelPaySuccessActivity.jump2Me(this, bean);
        finish();
    }

    private void gotoFreeOrderResult() {
        // The free order result carries the pay id and free type instead of station, money and
        // discount fields.
        RxBusMessage message = new RxBusMessage(1);
        RxBus.getInstance().post(message);

        PayResultBean bean = new PayResultBean();
        bean.setOrderNo(rechargePayResponse.getRechargeNo());
        bean.setPayWays("免单支付");
        bean.setPayId(rechargePayResponse.getPayId());
        bean.setFreeType(rechargePayResponse.getFreeType());
        bean.setPayTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        RefuelPaySuccessActivity.jump2Me(this, bean);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handled only when the chosen way is id 10. A missing PayCode extra defaults to -2 and
        // shows the cancel toast; 0 and any unlisted code go to the result page.
        if (mPayment.getId() == 10) {
            int err_code = intent.getIntExtra("PayCode", -2);
            switch (err_code) {
                case 0:
                    gotoRefuelOrderResult();//去支付成功界面
                    break;
                case -1:
                    ToastUitl.showLong("可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
                    break;
                case -2:
                    ToastUitl.showLong("用户中途取消");
                    break;
                default:
                    gotoRefuelOrderResult();//去支付成功界面
                    break;
            }
        }
    }

    @Override
    public void orderHasPay() {
        // The button is re-enabled before the dialog, whose buttons both close the page.
        mTvGoPay.setEnabled(true);
        createOrderHasPayDialog();
    }

    /**
     * 获取礼品卡列表
     */
    private void requestGiftCardList() {
        // The product type id is turned into a string with + "" for this request.
        appPresenter.getGiftCardList(mConfig.getTuyouUserId(), mOrderBean.getProductTypeId() + "", mConfig.getEnterpriseId(), mConfig.getSelectStationId(), this);
    }

    /**
     * 获取优惠券列表
     */
    private void requestGetCouponList() {
        // Coupons are asked for against the original order total and sale volume, not the
        // discounted amount.
        appPresenter.getCouponList(mOrderBean.getProductAmountTotal(), mConfig.getTuyouUserId(), mOrderBean.getProductTypeId(), mOrderBean.getSaleNum(), mOrderBean.getBatchNo(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(), this);
    }

    /**
     * 获取积分抵扣
     */
    private void requestGetIntegralDeduct() {
        // Sends both the order total and the pay amount shown now, so callers refresh the total
        // before asking.
        appPresenter.getIntegralDeduct(mConfig.getTuyouUserId(), mOrderBean.getProductAmountTotal(), mTvPayAmount.getText().toString(), mOrderBean.getProductTypeId(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(), this);
    }

    /**
     * 获取走吧折扣
     */
    private void requestGetWalkerDeduct() {
        appPresenter.getWalkerDiscount(mOrderBean, mConfig.getTuyouUserId(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(), this);
    }

    /**
     * 获取激励金免单信息金额
     */
    private void requestGetIncentiveExemption() {
        // The amount sent adds the chosen gift cards back onto the shown pay amount: pay 50 with
        // 30 in cards sends 80.
        appPresenter.getIncentiveExemption(mConfig.getTuyouUserId(), mOrderBean.getProductAmountTotal(), MoneyCalculateUtils.addition(mTvPayAmount.getText().toString(), getChoiceGiftCardAmount() + ""), mOrderBean.getProductTypeId(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(), this);
    }

    /**
     * 激励金参加活动
     */
    private void requestAttendActivity() {
        appPresenter.attendActivity(mConfig.getTuyouUserId(), mOrderBean.getProductAmountTotal(), mOrderBean.getProductTypeId(), mConfig.getSelectStationId(), mConfig.getEnterpriseId(), this);
    }

    /**
     * 发起支付
     *
     * @param payPwd 支付密码
     */
    private void requestGoPay(String payPwd) {
        // The deduction is passed only while the switch is open; payPwd is null when no password
        // step ran.
        appPresenter.requestOrderPayTask(this, mPayment, mOrderBean, mConfig.getTuyouUserId(), mTvPayAmount.getText().toString(), mDiscountBean, mCurrentCouponBean, mDeductBean != null && mSvDeduct.isOpened() ? mDeductBean : null, mChoiceGiftCardList, payPwd);
    }

    private void requestIncentiveExemptionPay() {
        // Pays with the exemption way and freeMoney instead of mPayment, with the shown pay
        // amount, which setPayInfor set to 0.
        appPresenter.requestIncentiveExemptionPayTask(this, PaymentWays.getPaymentWaysWithExemption(), mOrderBean, mConfig.getTuyouUserId(), mTvPayAmount.getText().toString(), freeMoney);
    }

    private void showInputPayPwdDialog() {
        // Created once with its submit callback; later opens clear the last input first.
        // Submitting disables the pay button until a callback enables it again.
        if (mDialog == null) {
            mDialog = new PayPwdInputDialog(RefuelPayActivity.this);
            mDialog.setOnJumpToActivityEventListener(payPwd -> {
                mTvGoPay.setEnabled(false);
                mDialog.dismiss();
                requestGoPay(payPwd);
            });
        } else
            mDialog.clearData();
        mDialog.show();
    }

    /**
     * 重新计算使用礼品卡的面值
     */
    private void recalculateGiftCardUseFaceAndNumber() {
        // Nothing to do when no card is chosen. Otherwise it computes what remains before cards:
        // total minus actual limit, special vehicle, actual grade, walker, coupon and (switch
        // open) deduction.
        if (mChoiceGiftCardList.size() == 0) {
            return;
        }
        String productAmountTotal = mOrderBean.getProductAmountTotal();
        String s = "0";

        if (null != mDiscountBean) {
            String a = MoneyCalculateUtils.addition(mDiscountBean.getActualLimitDiscount(), mDiscountBean.getSpecialVehiclesDiscount());
            s = MoneyCalculateUtils.addition(mDiscountBean.getActualGradeDiscount(), a);
        }
        String Discount = mWalkerDiscount == null ? "0" : mWalkerDiscount;
        String a = MoneyCalculateUtils.addition(s, Discount);
        String a1 = MoneyCalculateUtils.addition(mCurrentCouponBean != null ? mCurrentCouponBean.getAmount() : "0", mDeductBean != null && mSvDeduct.isOpened() ? mDeductBean.getMoney() : "0");
        String b = MoneyCalculateUtils.addition(a, a1);
        String payAmount = MoneyCalculateUtils.subtract(productAmountTotal, b);
        Iterator<GiftCardBean> iterator = mChoiceGiftCardList.iterator();
        // If discounts already cover the whole order, every chosen card is dropped and the coupon
        // row is re-enabled.
        if (Float.parseFloat(payAmount) <= 0) {
            mChoiceGiftCardList.clear();
            clearCheckedGiftInfor();
            changeChoiceCouponBtnStatus();
        } else {
            boolean isRemove = false;
            float giftUseMoney = 0;
            // Cards are walked in the order they were chosen, adding up their use amounts. The
            // card that first pushes the sum above the amount left is kept, and every later card
            // is unselected and removed through the iterator, which avoids a
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                GiftCardBean bean = iterator.next();
                if (isRemove) {
                    bean.setSelected(false);
                    iterator.remove();
                    continue;
                }
                giftUseMoney += bean.getUseAmount();
                // The helper's 1 means the running sum is larger than the amount left.
                int compare = MoneyCalculateUtils.compareTo(giftUseMoney + "", payAmount);
                if (compare == 1) {//礼品卡总金额已超过支付金额
                    isRemove = true;
                }
            }
            // Only the last kept card is adjusted. Left 100 with A 60, B 30, C 40 gives a sum of
            // 130, so C drops by 30 to 10.
            if (mChoiceGiftCardList.size() > 0) {
                GiftCardBean bean = mChoiceGiftCardList.get(mChoiceGiftCardList.size() - 1);
                int compareA = MoneyCalculateUtils.compareTo(giftUseMoney + "", payAmount);
                if (compareA == 1) {
                    float useMoney = new BigDecimal(MoneyCalculateUtils.subtract(bean.getUseAmount() + "", MoneyCalculateUtils.subtract(giftUseMoney + "", payAmount))).floatValue();
                    bean.setUseAmount(useMoney);
                } else if (compareA == -1) {
                    // When the sum falls short, the last card grows to its balance or to the
                    // shortfall. Left 100, A 60, B using 20 of balance 50: b2 is 60, and 60 + 50 =
                    // 110 exceeds 100, so B becomes 20 + 20 = 40.
                    float b2 = giftUseMoney - bean.getUseAmount();
                    int comparebB = MoneyCalculateUtils.compareTo(payAmount, MoneyCalculateUtils.addition(b2, bean.getBalance()) + "");
                    if (comparebB == 1 || comparebB == 0) {
                        bean.setUseAmount(bean.getBalance());
                    } else {
                        float useAmount = new BigDecimal(MoneyCalculateUtils.addition(bean.getUseAmount() + "", MoneyCalculateUtils.subtract(payAmount, giftUseMoney + ""))).floatValue();
                        bean.setUseAmount(useAmount);
                    }
                }
                // Cards can only be chosen from the gift card dialog, so mGiftCardDialog exists
                // when this runs.
                mTvGiftCard.setText("-" + getChoiceGiftCardAmount());
                tvGiftCardNum.setText("已选" + mChoiceGiftCardList.size() + "张");
                mGiftCardDialog.nodify();
            } else {
                clearCheckedGiftInfor();
                changeChoiceCouponBtnStatus();
            }
        }
    }

    /**
     * 是否可使用优惠券
     */
    private void changeChoiceCouponBtnStatus() {
        // Skipped when no coupon dialog exists, that is when no coupons came back. One chosen card
        // that does not allow coupons disables the row.
        if (null != mCouponDialog) {
            boolean isCanUseCoupon = true;
            for (GiftCardBean bean : mChoiceGiftCardList) {
                if (!bean.isHasCoupon()) {
                    isCanUseCoupon = false;
                    break;
                }
            }
            if (isCanUseCoupon) {
                // With no coupon picked the row is reset to its choose prompt; a picked coupon
                // keeps its amount text.
                if (mCurrentCouponBean == null) {
                    mTvCouponDiscount.setText("选择优惠券");
                    mTvCouponDiscount.setTextColor(getResources().getColor(R.color.c00042A));
                    mTvCouponDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.refuel_pay_choice_coupon, 0);
                    mTvCouponDiscount.setEnabled(true);
                } else {
                    mTvCouponDiscount.setEnabled(true);
                }
            } else {
                mTvCouponDiscount.setText("不可与礼品卡叠加");
                mTvCouponDiscount.setEnabled(false);
                mTvCouponDiscount.setTextColor(getResources().getColor(R.color.cBBBBBB));
                mTvCouponDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * 刷新折扣计算价格
     */
    private void refreshOrderPaymentMoneyData() {
        // Pay amount is the order total minus coupon, deduction (switch open), walker, actual
        // grade, actual limit and special vehicle discounts, then minus chosen gift cards. For
        // example 300 − (20 + 5 + 3 + 6 + 4 + 0) − 50 = 212.
        String cc = MoneyCalculateUtils.addition(mCurrentCouponBean != null ? mCurrentCouponBean.getAmount() : "0", mDeductBean != null && mSvDeduct.isOpened() ? mDeductBean.getMoney() : "0");//优惠券和积分
        String bb = MoneyCalculateUtils.addition(mWalkerDiscount == null ? "0" : mWalkerDiscount, cc);//走吧折扣
        String aa = MoneyCalculateUtils.addition(mDiscountBean != null ? MoneyCalculateUtils.addition(mDiscountBean.getActualGradeDiscount(), mDiscountBean.getActualLimitDiscount()) : "0", bb);//等级和限时优惠折扣
        String dd = MoneyCalculateUtils.addition(mDiscountBean != null ? mDiscountBean.getSpecialVehiclesDiscount() : "0", aa);//特殊车
        String amount = MoneyCalculateUtils.subtract(mOrderBean.getProductAmountTotal(), dd);//优惠后价格

        String payAmount = MoneyCalculateUtils.subtract(amount, getChoiceGiftCardAmount() + "");//扣除礼品卡后价格
        BigDecimal decimalMoney = new BigDecimal(payAmount);
        // A negative result is shown as "0". mTvPayAmount is the value that goPay, the requests
        // and the gift card logic read back.
        mTvPayAmount.setText(decimalMoney.floatValue() < 0 ? "0" : decimalMoney.toString());
        // At or below zero the balance way is forced and the payment row hidden, since no external
        // payment is needed.
        if (decimalMoney.floatValue() <= 0) {
            defaultChoiceBalancePayWay();
            llPayment.setVisibility(View.GONE);
        } else {
            llPayment.setVisibility(View.VISIBLE);
        }
    }

    private void defaultChoiceBalancePayWay() {
        // Sets mPayment to the balance way and shows its name and icon; used on load and whenever
        // the amount reaches zero.
        mPayment = PaymentWays.getPaymentWaysWithBalance();
        tvPaymentWays.setText(mPayment.getName());
        tvPaymentWays.setCompoundDrawablesWithIntrinsicBounds(mPayment.getIcon(), 0, 0, 0);
    }

    /**
     * 计算已选礼品卡使用金额
     *
     * @return
     */
    private float getChoiceGiftCardAmount() {
        // Sums the chosen cards' use amounts as a float through the helper; an empty list gives 0.
        float giftMoney = 0;
        for (GiftCardBean gifCard : mChoiceGiftCardList) {
            giftMoney = MoneyCalculateUtils.addition(giftMoney, gifCard.getUseAmount());
        }
        return giftMoney;
    }

    /**
     * 激励金免单提示
     */
    private void createIncentiveExemptionDialog() {
        // A new dialog on each call, using the same confirm layout with exemption text. Confirming
        // disables the pay button and pays with the exemption.
        mIncentiveDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(RefuelPayActivity.this).inflate(R.layout.dialog_sure_pay, null);
                ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
                TextView tvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_money);
                TextView tvSurePay = (TextView) contentView.findViewById(R.id.btn_sure_pay);
                tvPayAmount.setText("使用鼓励金免单后，该笔订单将无法参与油站其他优惠活动，请确认是否使用？");
                ivClose.setOnClickListener(v -> {
                    mIncentiveDialog.dismiss();
                });
                tvSurePay.setText("仍要免单");
                tvSurePay.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    mIncentiveDialog.dismiss();
                    mTvGoPay.setEnabled(false);
                    requestIncentiveExemptionPay();
                });
                return contentView;
            }
        };
        mIncentiveDialog.show();
    }

    /**
     * 确认支付
     *
     * @param payName
     * @param money
     */
    private void createSurePayDialog(String payName, String money) {
        // Built anew on each call so the text shows the current way and amount. For the balance
        // way, a password check in config opens the password dialog; otherwise it pays at once
        // with no password.
        mSurePayDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(RefuelPayActivity.this).inflate(R.layout.dialog_sure_pay, null);
                ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
                TextView tvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_money);
                TextView tvSurePay = (TextView) contentView.findViewById(R.id.btn_sure_pay);
                tvPayAmount.setText("确认用" + payName + "支付" + money + "元？");
                ivClose.setOnClickListener(v -> {
                    mSurePayDialog.dismiss();
                });
                tvSurePay.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick())
                        return;
                    mSurePayDialog.dismiss();
                    if (mPayment.getId() == 2 && mConfig.isCheckPassword()) {
                        showInputPayPwdDialog();
                    } else {
                        mTvGoPay.setEnabled(false);
                        requestGoPay(null);
                    }
                });
                return contentView;
            }
        };
        mSurePayDialog.show();
    }

    /**
     * 余额不足，弹框提示充值
     */
    private void createBalanceNoEonughDialog() {
        // Created once and reused. Going to recharge posts RxBusMessage(1) and finishes this page.
        if (mBalanceNoEonughDialog == null) {
            mBalanceNoEonughDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View contentView = LayoutInflater.from(RefuelPayActivity.this).inflate(R.layout.dialog_sure_pay, null);
                    ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
                    TextView tvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_money);
                    TextView tvSurePay = (TextView) contentView.findViewById(R.id.btn_sure_pay);
                    tvPayAmount.setText("余额不足，请先前往充值");
                    tvSurePay.setText("去充值");
                    ivClose.setOnClickListener(v -> {
                        mBalanceNoEonughDialog.dismiss();
                    });
                    tvSurePay.setOnClickListener(v -> {
                        mBalanceNoEonughDialog.dismiss();
                        openActivity(OilCardRechargeActivity.class);
                        // 跳转油卡充值，并关闭此界面
                        RxBusMessage message = new RxBusMessage(1);
                        RxBus.getInstance().post(message);
                        RefuelPayActivity.this.finish();
                    });
                    return contentView;
                }
            };
        }
        mBalanceNoEonughDialog.show();
    }

    /**
     * 订单已经被支付弹出框
     */
    private void createOrderHasPayDialog() {
        // Created once; closing and confirming both post RxBusMessage(1) and finish the page.
        if (mOrderHasPayDialog == null) {
            mOrderHasPayDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View contentView = LayoutInflater.from(RefuelPayActivity.this).inflate(R.layout.dialog_sure_pay, null);
                    ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
                    TextView tvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_money);
                    TextView tvSurePay = (TextView) contentView.findViewById(R.id.btn_sure_pay);
                    tvPayAmount.setText("订单已支付成功！请查看加油记录！");
                    tvSurePay.setText("确定");
                    ivClose.setOnClickListener(v -> {
                        mOrderHasPayDialog.dismiss();
                        RxBusMessage message = new RxBusMessage(1);
                        RxBus.getInstance().post(message);
                        RefuelPayActivity.this.finish();
                    });
                    tvSurePay.setOnClickListener(v -> {
                        mOrderHasPayDialog.dismiss();
                        RxBusMessage message = new RxBusMessage(1);
                        RxBus.getInstance().post(message);
                        RefuelPayActivity.this.finish();
                    });
                    return contentView;
                }
            };
        }
        mOrderHasPayDialog.show();
    }

    /**
     * 不可叠加使用提醒
     */
    private void showMutalExclusioRemindDialog(BaseAdapter adapter, int position, GiftCardBean bean) {
        // Rebuilt on each call so its listeners capture the current adapter, position and card.
        mRemindDialog = null;//进来重新创建对象
        mRemindDialog = new BaseDialog(RefuelPayActivity.this) {
            @Override
            protected View getLayoutView() {
                View convertView = LayoutInflater.from(RefuelPayActivity.this).inflate(R.layout.dialog_coupon_mutual_exclusion_remind, null);
                TextView tvRemindMsg = (TextView) convertView.findViewById(R.id.tv_remind_msg);
                TextView tvNoUse = (TextView) convertView.findViewById(R.id.tv_no_use);
                TextView tvUse = (TextView) convertView.findViewById(R.id.tv_use);
                convertView.findViewById(R.id.iv_close).setOnClickListener(v -> mRemindDialog.dismiss());
                // The message names whichever discounts the card cannot share; the dialog is
                // reached only when one of them conflicts.
                if (!bean.isHasTimeLimitDiscount() && !bean.isHasCoupon()) {
                    tvRemindMsg.setText("该礼品卡不能与限时优惠、优惠券叠加使用 选择后将不能享受限时优惠与优惠券优惠");
                } else if (!bean.isHasTimeLimitDiscount()) {
                    tvRemindMsg.setText("该礼品卡不能与限时优惠叠加使用 选择后将不能享受限时优惠");
                } else if (!bean.isHasCoupon()) {
                    tvRemindMsg.setText("该礼品卡不能与优惠券叠加使用 选择后将不能享受优惠券优惠");
                }
                tvNoUse.setOnClickListener(v -> mRemindDialog.dismiss());
                tvUse.setOnClickListener(v -> {
                    mRemindDialog.dismiss();
                    // Starts from the shown pay amount with the deduction added back, because the
                    // deduction is cleared and requested again below.
                    String payAmount = MoneyCalculateUtils.addition(mTvPayAmount.getText().toString(), mDeductBean != null && mSvDeduct.isOpened() ? mDeductBean.getMoney() : "0");
                    // A card that cannot share the limit discount adds the current limit amount
                    // back and zeroes it.
                    if (!bean.isHasTimeLimitDiscount() && null != mDiscountBean) {//礼品卡不能享受限时优惠
                        payAmount = MoneyCalculateUtils.addition(payAmount, mDiscountBean.getActualLimitDiscount());
                        mDiscountBean.setActualLimitDiscount("0");
                        mTvLimitDiscount.setText("-");
                    }
                    // A conflicting coupon is added back and dropped. For a type 1 coupon the
                    // volume-based grade, limit and special amounts are added back, then full ones
                    // restored and subtracted: adding 2.00 + 1.00 and subtracting 3.00 + 1.50
                    // lowers the amount by 1.50.
                    if (!bean.isHasCoupon() && null != mCurrentCouponBean) {//礼品卡不可与优惠券叠加
                        payAmount = MoneyCalculateUtils.addition(payAmount, mCurrentCouponBean.getAmount());
                        if (null != mDiscountBean && mCurrentCouponBean.getType() == 1) {
                            payAmount = MoneyCalculateUtils.addition(MoneyCalculateUtils.addition(payAmount, mDiscountBean.getActualGradeDiscount()), MoneyCalculateUtils.addition(mDiscountBean.getActualLimitDiscount(), mDiscountBean.getSpecialVehiclesDiscount()));
                            if (bean.isHasTimeLimitDiscount()) {
                                mDiscountBean.setActualLimitDiscount(mDiscountBean.getTimeLimitDiscount());
                                mTvLimitDiscount.setText("-" + mDiscountBean.getActualLimitDiscount());
                            }
                            mDiscountBean.setActualGradeDiscount(mDiscountBean.getGradeDiscount());
                            mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());

                            payAmount = MoneyCalculateUtils.subtract(MoneyCalculateUtils.subtract(payAmount, mDiscountBean.getActualGradeDiscount()), MoneyCalculateUtils.addition(mDiscountBean.getActualLimitDiscount(), mDiscountBean.getSpecialVehiclesDiscount()));
                        }
                        if (null != mCouponDialog)
                            mCouponDialog.clearCouponSelectedCondition();//清除优惠券选中状态
                        mCurrentCouponBean = null;
                    }
                    // Card use is the smaller of amount left and balance: 80 left with balance 100
                    // uses 80, 120 left uses 100.
                    float useAmount = (MoneyCalculateUtils.subtract(new BigDecimal(payAmount).floatValue(), bean.getBalance()) >= 0 ? new BigDecimal(bean.getBalance()) : new BigDecimal(payAmount)).floatValue();//待付金额不小于礼品卡余额时用全部余额，否则用待付金额
                    bean.setUseAmount(useAmount);
                    bean.setSelected(true);
                    adapter.notifyItemChanged(position);
                    mChoiceGiftCardList.add(bean);
                    mTvGiftCard.setText("-" + getChoiceGiftCardAmount());
                    tvGiftCardNum.setVisibility(View.VISIBLE);
                    tvGiftCardNum.setText("已选" + mChoiceGiftCardList.size() + "张");
                    changeChoiceCouponBtnStatus();
                    clearIntegralInfor();
                    // After the card is added, the trim and refresh run again, so any overshoot
                    // against the new discounts is cut from the last card.
                    recalculateGiftCardUseFaceAndNumber();
                    refreshOrderPaymentMoneyData();
                    requestGetIntegralDeduct();
                });
                return convertView;
            }
        };
        mRemindDialog.setGravity(Gravity.CENTER);
        mRemindDialog.show();
    }


    private void goPay() {
        // mPayment is normally set on load or when the payment ways arrive; this guard covers the
        // time before either.
        if (mPayment == null) {
            ToastUitl.showShort("请选择支付方式");
            return;
        }
        // Balance with nothing to pay skips the confirm dialog and asks for a password only when
        // one is set and checking is on.
        if (mPayment.getId() == 2) {
            if (Float.parseFloat(mTvPayAmount.getText().toString()) == 0) {
                if (mConfig.isSetPassword() && mConfig.isCheckPassword()) {
                    showInputPayPwdDialog();
                } else {
                    mTvGoPay.setEnabled(false);
                    requestGoPay(null);
                }
            } else {
                // Balance below the amount opens the recharge dialog: 100.00 against 120.00 gives
                // −20.00. Other ways always confirm first.
                if (Float.parseFloat(MoneyCalculateUtils.subtract(mConfig.getAmount(), mTvPayAmount.getText().toString())) < 0) {
                    createBalanceNoEonughDialog();
                } else {
                    createSurePayDialog(mPayment.getName(), mTvPayAmount.getText().toString());
                }
            }
        } else {
            createSurePayDialog(mPayment.getName(), mTvPayAmount.getText().toString());
        }
    }

    /**
     * 设置支付信息默认值
     */
    private void setPayInfor() {
        // Used only in exemption mode: shows 0 and relabels the button; the payment row was hidden
        // by the caller.
        mTvPayAmount.setText("0");
        mTvGoPay.setText("免单支付");
    }

    /**
     * 清空支付信息
     */
    private void clearPreferInfor() {
        // Wipes the walker discount, coupon and gift card choices and disables their rows. The
        // discount bean's stored amounts stay as they are; only their text rows show "-".
        mWalkerDiscount = null;
        mTvWalkerDiscount.setText("-");
        mTvLimitDiscount.setText("-");
        mTvLevelDiscount.setText("-");
        mTvCouponDiscount.setText("-");
        mTvCpecialVehiclesDiscount.setText("-");
        mTvCouponDiscount.setTextColor(getResources().getColor(R.color.c00042A));
        mTvCouponDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.refuel_pay_choice_coupon, 0);
        mTvCouponDiscount.setEnabled(false);
        mCurrentCouponBean = null;
        if (null != mCouponDialog)
            mCouponDialog.clearCouponSelectedCondition();
        mTvGiftCard.setEnabled(false);
        tvGiftCardNum.setText("");
        tvGiftCardNum.setVisibility(View.GONE);
        mTvGiftCard.setText("-");
        // 相应 礼品卡相应处理
        if (null != mGiftCardDialog) {//选择礼品卡弹框
            mGiftCardDialog.clearAdapterCheckedItem();
            mChoiceGiftCardList.clear();
        }
        clearIntegralInfor();
    }

    /**
     * 清空所有信息
     */
    private void clearAllInfor() {
        // Run when the exemption switch opens, before setPayInfor.
        clearPreferInfor();
        clearIntegralInfor();
    }

    /**
     * 清除积分抵扣
     */
    private void clearIntegralInfor() {
        // Nulling mDeductBean takes the deduction out of every total until the next success
        // response.
        mTvDeductMoney.setText("-");
        mTvDeductIntegral.setText("");
        mDeductBean = null;
        mRlDeduct.setVisibility(View.GONE);
    }

    /**
     * 清除礼品卡
     */
    private void clearCheckedGiftInfor() {
        // Resets the gift card row text; the chosen list is cleared only when the dialog exists,
        // which it does whenever cards were chosen.
        tvGiftCardNum.setText("");
        tvGiftCardNum.setVisibility(View.GONE);
        mTvGiftCard.setText("选择礼品卡");
        if (null != mGiftCardDialog) {
            mGiftCardDialog.clearAdapterCheckedItem();
            mChoiceGiftCardList.clear();
        }
    }

    /**
     * 计算限时优惠和会员等级优惠
     */
    private void recalculateTimeLimitAndGradeDiscount() {
        // Runs only for a non-zero discount. A chosen card that forbids the limit discount zeroes
        // it here first.
        if (null != mDiscountBean && Float.parseFloat(mDiscountBean.getDiscount()) != 0) {//非普通会员
            boolean isCannotUse = false;
            for (GiftCardBean gift : mChoiceGiftCardList) {
                if (!gift.isHasTimeLimitDiscount()) {
                    mTvLimitDiscount.setText("-");
                    isCannotUse = true;
                    mDiscountBean.setActualLimitDiscount("0");
                    break;
                }
            }
            if (null != mCurrentCouponBean && mCurrentCouponBean.getType() == 1) {
                if (mCurrentCouponBean.isHasUseDiscounts()) {
                    // For a type 1 coupon that shares discounts, both discounts are based on whole
                    // litres left after the coupon's sale: 40.5 − 10 floors to 30, so grade ratio
                    // 0.1 gives "3.0" and limit ratio 0.05 gives "1.50".
                    int acturalSal = (int) Math.floor(new BigDecimal(mOrderBean.getSaleNum()).subtract(new BigDecimal(mCurrentCouponBean.getSale() + "")).doubleValue());
                    if (isCannotUse) {//不能与限时优惠进行叠加
                        mDiscountBean.setActualGradeDiscount(new BigDecimal(acturalSal + "").multiply(new BigDecimal(mDiscountBean.getGradeRatio() + "")).toString());
                        mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());
                    } else {
                        mDiscountBean.setActualGradeDiscount(new BigDecimal(acturalSal + "").multiply(new BigDecimal(mDiscountBean.getGradeRatio() + "")).toString());
                        mDiscountBean.setActualLimitDiscount(new BigDecimal(acturalSal + "").multiply(new BigDecimal(mDiscountBean.getTimeLimitRatio() + "")).toString());
                        mTvLimitDiscount.setText("-" + mDiscountBean.getActualLimitDiscount());
                        mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());
                    }
                } else {
                    // A type 1 coupon that does not share discounts sets both grade and limit to
                    // zero.
                    mDiscountBean.setActualGradeDiscount("0");
                    mDiscountBean.setActualLimitDiscount("0");
                    mTvLimitDiscount.setText("-");
                    mTvLevelDiscount.setText("-");
                }

            } else {
                // Without a type 1 coupon the full grade discount returns, and the limit returns
                // too unless a chosen card forbids it.
                if (isCannotUse) {//不能与限时优惠进行叠加

                    mDiscountBean.setActualGradeDiscount(mDiscountBean.getGradeDiscount());
                    mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());
                } else {

                    mDiscountBean.setActualGradeDiscount(mDiscountBean.getGradeDiscount());
                    mDiscountBean.setActualLimitDiscount(mDiscountBean.getTimeLimitDiscount());
                    mTvLimitDiscount.setText("-" + mDiscountBean.getActualLimitDiscount());
                    mTvLevelDiscount.setText("-" + mDiscountBean.getActualGradeDiscount());
                }
            }
        }
    }

    /**
     * 显示选择礼品卡
     */
    private void showChoiceGiftCardDialog() {
        // The dialog and its callback are built on the first open only. If the list was empty
        // then, the empty view dialog is created and kept for later opens.
        if (mGiftCardList.size() > 0) {
            if (mGiftCardDialog == null) {
                mGiftCardDialog = new GiftCardCouponDialog(this);
                mGiftCardDialog.setList(mGiftCardList, (adapter, position, bean) -> {

                    // Tapping a chosen card removes it, then checks whether the remaining cards
                    // still block coupons or the limit discount.
                    if (bean.isSelected()) {//已选择
                        bean.setSelected(false);
                        adapter.notifyItemChanged(position);
                        mChoiceGiftCardList.remove(bean);
                        if (mChoiceGiftCardList.size() > 0) {//还有选择礼品卡
                            tvGiftCardNum.setText("已选" + mChoiceGiftCardList.size() + "张");
                            mTvGiftCard.setText("-" + getChoiceGiftCardAmount());
                        } else {//没有选择礼品卡
                            clearCheckedGiftInfor();
                        }
                        //是否判断所有选中的礼品卡与未选的是否能共享限时优惠 优惠券 等
                        boolean hasCoupon = true;
                        boolean hasTimeLimitDiscount = true;
                        for (GiftCardBean giftCardBean : mChoiceGiftCardList) {
                            if (!giftCardBean.isHasTimeLimitDiscount()) hasTimeLimitDiscount = false;
                        }
                        for (GiftCardBean giftCardBean : mChoiceGiftCardList) {
                            if (!giftCardBean.isHasCoupon()) hasCoupon = false;
                        }
                        // Removing a card may lift a restriction, so the limit and grade discounts
                        // are recomputed first.
                        recalculateTimeLimitAndGradeDiscount();
                        // The coupon row is re-enabled only when the removed card blocked coupons
                        // and no remaining card does.
                        if (hasCoupon && !bean.isHasCoupon()) changeChoiceCouponBtnStatus();//优惠券
                        // When a restriction was lifted the total is refreshed without trimming;
                        // otherwise the remaining cards are trimmed first.
                        if ((!bean.isHasTimeLimitDiscount() && hasTimeLimitDiscount) || (hasCoupon && !bean.isHasCoupon())) {

                            clearIntegralInfor();//清空积分抵扣,在重新计算积分抵扣
                            refreshOrderPaymentMoneyData();//偏好计算
                            requestGetIntegralDeduct();
                        } else {
                            clearIntegralInfor();//清空积分抵扣,在重新计算积分抵扣
                            recalculateGiftCardUseFaceAndNumber();//完全取消
                            refreshOrderPaymentMoneyData();//偏好计算
                            requestGetIntegralDeduct();//积分抵扣
                        }
                    } else {//未选择
                        float payAmount = new BigDecimal(mTvPayAmount.getText().toString()).floatValue();
                        // A new card can be added only while something is left to pay; at zero a
                        // toast explains why.
                        if (payAmount > 0) {
                            // A card goes on directly when it clashes with neither the chosen
                            // coupon nor a non-zero limit discount; otherwise the remind dialog
                            // asks first.
                            if ((bean.isHasCoupon() || null == mCurrentCouponBean) && (bean.isHasTimeLimitDiscount() || mDiscountBean == null || Float.parseFloat(mDiscountBean.getTimeLimitDiscount()) == 0)) {
                                // The deduction is added back because it is cleared and requested
                                // again below: 45 shown plus 5 deducted gives 50, so a card with
                                // balance 80 uses 50.
                                float subDudectAmount = new BigDecimal(MoneyCalculateUtils.addition(payAmount + "", mDeductBean != null && mSvDeduct.isOpened() ? mDeductBean.getMoney() : "0")).floatValue();//支付金额加回积分抵扣

                                float useAmount = MoneyCalculateUtils.compareTo(subDudectAmount + "", bean.getBalance() + "") >= 0 ? bean.getBalance() : subDudectAmount;//待付金额不小于礼品卡余额时用全部余额，否则用待付金额
                                bean.setUseAmount(useAmount);
                                bean.setSelected(true);
                                adapter.notifyItemChanged(position);
                                mChoiceGiftCardList.add(bean);
                                mTvGiftCard.setText("-" + getChoiceGiftCardAmount());
                                tvGiftCardNum.setVisibility(View.VISIBLE);
                                tvGiftCardNum.setText("已选" + mChoiceGiftCardList.size() + "张");
                                changeChoiceCouponBtnStatus();
                                clearIntegralInfor();
                                refreshOrderPaymentMoneyData();
                                requestGetIntegralDeduct();
                            } else {
                                showMutalExclusioRemindDialog(adapter, position, bean);
                            }
                        } else {
                            ToastUitl.showShort("支付金额为0，不能再选择礼品卡");
                        }
                    }
                });
            }
        } else {
            if (mGiftCardDialog == null) {
                mGiftCardDialog = new GiftCardCouponDialog(this);
                mGiftCardDialog.showEmptyView();
            }
        }
        mGiftCardDialog.show();
    }

    /**
     * 激励金免单信息
     *
     * @param money
     */
    @Override
    public void getIncentiveExemptionSuccess(String money) {
        // The exemption row is shown only on success; a failure leaves it hidden.
        freeMoney = money;
        mRlIncentiveExemption.setVisibility(View.VISIBLE);
        mTvIncentiveExemption.setText("用" + money + "鼓励金免单");
    }

    /**
     * 激励金免单信息
     *
     * @param msg
     */
    @Override
    public void getIncentiveExemptioFailed(String msg) {

    }

    /**
     * 激励金免单参加活动成功
     */
    @Override
    public void attendActivitySuccess() {
        // Joining succeeded, so the exemption payment is sent right away with the button disabled.
        mTvGoPay.setEnabled(false);
        requestIncentiveExemptionPay();
    }

    /**
     * 激励金免单参加活动失败
     *
     * @param msg
     */
    @Override
    public void attendActivityFailed(String msg) {
        // Any failure, whatever msg says, falls back to the confirm dialog, which can still pay
        // with the exemption.
        createIncentiveExemptionDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 100 leads to the result page; other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 100) { // 如果返回的resultCode是RESULT_OK则关闭当前页面
            gotoRefuelOrderResult();
        }
    }

    private void registerPayResultListner() {
        // Events are handled on the main thread. Type 1 opens the result page; any other type
        // shows the error, re-enables the pay button and clears the dialog's checked way.
        mDisposable = RxBus.getInstance().toObservable(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        if (payResultEvent.getType() == 1) {
                            gotoRefuelOrderResult();
                        } else {
                            ToastUitl.showShort(payResultEvent.getErrorMsg());
                            mTvGoPay.setEnabled(true);
                            if (mChoicePaymentDialog != null) {
                                mChoicePaymentDialog.clearCheckedPayment();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes the pay result subscription before the activity goes, so no event reaches a
        // destroyed page.
        if (null != mDisposable && !mDisposable.isDisposed())
            mDisposable.dispose();

        super.onDestroy();
    }
}
