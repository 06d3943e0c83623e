/*
 * Declares the callbacks a card-balance screen implements to receive results: a general error with
 * code and message, the balance data, a list of reward beans, a receive step and a recharge
 * result, most paired as success and failure.
 */
package cn.elrodex.walker.ui.pay.view;

import cn.elrodex.walker.model.CardBalanceData;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.RechargeResult;

import java.util.List;

public interface ICardBalanceView {

    void onError(int code, String msg);

    void onBalanceListSuccess(CardBalanceData cardBalanceData);

    void getAwardSuccess(List<ConsumptionRewardsBean> data);

    void getAwardFailed(String msg);

    void getReceiveSuccess();

    void getReceiveFailed(String msg);

    void getRechargeResultSuccess(RechargeResult result);

    void getRechargeResultFailed(String msg);
}
