/*
 * Represents one payment option in a dialog list, with constants for payment ids and a factory
 * method per option that sets its payType, id, label and icon. createPaymentWayOfRefuelPay maps
 * the payId values of a given list onto these prebuilt options to form the refuelling choices.
 */
package cn.elrodex.walker.ui.home.model;

import cn.elrodex.walker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class PaymentWays extends DialogBaseBean {

    // 微信支付
    public static final int PAYMENT_WAY_WECHAT_PAY = 10;
    // 阿里支付
    public static final int PAYMENT_WAY_ALIPY = 11;
    // 云闪付
    public static final int PAYMENT_WAY_QUICK_PAY = 12;
    // 余额支付
    public static final int PAYMENT_WAY_BALANCE = 2;
    // 免单支付
    public static final int PAYMENT_WAY_EXEMPTION = 14;
    // 中信全付通支付
    public static final int PAYMENT_WAY_CNCB = 15;

    /**
     * 支付方式
     */
    private int payType;

    /**
     * 支付主键id（接口返回）
     */
    private int payId;

    /**
     * 支付方式id
     */
    private int id;

    /**
     * 支付名字
     */
    private String name;

    /**
     * 支付图标
     */
    private int icon;

    /**
     * Sets payType, id, name and icon. payId is not set here and keeps its default of 0.
     */
    public PaymentWays(int payType, int id, String name, int icon) {
        this.payType = payType;
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String showText() {
        return name;
    }

    // 构建加油支付方式列表
    public static List<PaymentWays> createPaymentWayOfRefuelPay(List<PaymentWays> paymentWayz){
        // paymentWayz must be non-null. A new list is returned and the input is left unchanged.
        List<PaymentWays> refulPaymentWayz = new ArrayList<>();
        for (PaymentWays paymentWays : paymentWayz){
            // Matches on each input's payId, not on id. Balance is inserted at index 0 so it
            // leads, while WeChat, Alipay and CITIC are appended in input order. For example,
            // payIds 10, 2, 11 give balance, WeChat, Alipay.
            switch (paymentWays.payId) {
                case PaymentWays.PAYMENT_WAY_BALANCE:
                    refulPaymentWayz.add(0, PaymentWays.getPaymentWaysWithBalance());
                    break;
                case PaymentWays.PAYMENT_WAY_WECHAT_PAY:
                    refulPaymentWayz.add(PaymentWays.getPaymentWaysWithWECHAT());
                    break;
                case PaymentWays.PAYMENT_WAY_ALIPY:
                    refulPaymentWayz.add(PaymentWays.getPaymentWaysWithALIPY());
                    break;
                case PaymentWays.PAYMENT_WAY_CNCB:
                    refulPaymentWayz.add(PaymentWays.getPaymentWaysWithCNCB());
                    break;
                // Quick pay (12), exemption (14) and any unknown id are dropped, and a repeated id
                // adds a repeated entry.
                default:
                    break;
            }
        }
        return refulPaymentWayz;
    }

    /**
     * Each factory returns a new instance. payType runs from 1 to 6 in an order unrelated to the
     * id constants, and the quick pay and exemption factories are never called by
     * createPaymentWayOfRefuelPay.
     */
    public static PaymentWays getPaymentWaysWithBalance(){
        return new PaymentWays(1, PaymentWays.PAYMENT_WAY_BALANCE, "余额", R.mipmap.ic_balance_payment);
    }

    public static PaymentWays getPaymentWaysWithALIPY() {
        return new PaymentWays(3, PaymentWays.PAYMENT_WAY_ALIPY, "支付宝", R.mipmap.ic_alipay_payment);
    }

    public static PaymentWays getPaymentWaysWithWECHAT() {
        return new PaymentWays(2, PaymentWays.PAYMENT_WAY_WECHAT_PAY, "微信", R.mipmap.ic_wechat_payment);
    }

    public static PaymentWays getPaymentWaysWithQUICK() {
        return new PaymentWays(4, PaymentWays.PAYMENT_WAY_QUICK_PAY, "云闪付", R.mipmap.ic_unionpay_payment);
    }

    public static PaymentWays getPaymentWaysWithExemption() {
        return new PaymentWays(5, PaymentWays.PAYMENT_WAY_EXEMPTION, "免单支付", R.mipmap.ic_unionpay_payment);
    }

    public static PaymentWays getPaymentWaysWithCNCB() {
        return new PaymentWays(6, PaymentWays.PAYMENT_WAY_CNCB, "中信全付通", R.mipmap.ic_citic_payment);
    }
}
