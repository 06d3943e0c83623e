/*
 * Callbacks for an oil card recharge screen, with each operation as a success and failure pair:
 * recharge strategies, payment ways, the recharge payment, its result, incentive condition and
 * use, and the first-recharge activity.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.ui.home.model.IncentiveFundBean;
import cn.elrodex.walker.ui.home.model.IncentiveUseBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import java.util.List;

public interface IOilCardRechargeView extends IBaseView {

    void getRechargeStrategySuccess(List<RechargeStretegy> rechargeStretegies);

    void getRechargeStrategyFailed(String msg);

    void getPaymentSuccess(List<PaymentWays> paymentWays);

    void getPaymentFailed(String msg);

    void getRechargePaySuccess(RechargePayResponse rechargePayResponse);

    void getRechargePayFailed(String msg);

    void getRechargeResultSuccess(RechargeResult rechargeResult);

    void getRechargeResultFailed(String msg);

    /**
     * Incentive condition and incentive use each arrive as a single bean, not a list.
     */
    void getIncentiveConditionSuccess(IncentiveFundBean incentiveFunds);

    void getIncentiveConditionFailed(String msg);

    void getIncentiveUseSuccess(IncentiveUseBean incentiveUses);

    void getIncentiveUseFailed(String msg);

    void onFirstRechargeActivitySuccess(FirstChargeActivity activity);

    /**
     * Only the first-recharge failure here carries a status code alongside the message;
     * IHomePageView declares the same pair.
     */
    void onFirstRechargeActivityError(int status, String msg);
}
