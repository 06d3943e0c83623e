/*
 * Callbacks a refuel payment screen receives for each step of paying. The steps are placing the
 * order, loading coupons, incentive exemption (delivered as raw JSON), integral deduction, a
 * formatted discount string, gift cards, payment methods and joining an activity. Each request
 * reports through one success and one failure method. Order placement also has a failure callback
 * with a numeric code and a separate callback for an order that is already paid. The nested
 * IRefuelPayResultView serves the screen after payment, covering reward receipt, order details and
 * award lists.
 */
package cn.elrodex.walker.ui.gas.view;

import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.model.IntegralDeductBean;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.model.RefuelCouponBean;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;

import java.util.List;

public interface IRefuelPayView {

    void requestOrderPaySuccess(RechargePayResponse dataBean);

    void requestOrderPayFailed(int code, String errorMsg);

    void orderHasPay();

    void getCouponSuccess(List<RefuelCouponBean> dataBeans);

    void getCouponFailed(String errorMsg);

    void getIncentiveExemptionSuccess(String json);

    void getIncentiveExemptioFailed(String errorMsg);

    void getIntegralDeductSuccess(IntegralDeductBean integralDeductBean);

    void getIntegralDeductFailed(String errorMsg);

    void getWalkerDiscountSuccess(String payViaCouponDiscountFormat);

    void getWalkerDiscountFailed(String errorMsg);

    void getGiftCardListSuccess(List<GiftCardBean> cardList);

    void getGiftCardListFailed(String errorMsg);

    void getPaymentSuccess(List<PaymentWays> dataBeans);

    void getPaymentFailed(String errorMsg);

    void attendActivitySuccess();

    void attendActivityFailed(String errorMsg);

    interface IRefuelPayResultView {

        void getReceiveSuccess();

        void getReceiveFailed(String errorMsg);

        void getOrderDetailsSuccess(OrderDetailsBean orderDetailsBean);

        void getOrderDetailsFail(String errorMsg);

        void getAwardSuccess(List<ConsumptionRewardsBean> dataBeans);

        void getAwardFailed(String errorMsg);
    }
}
