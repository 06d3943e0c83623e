/*
 * Drives the oil-card recharge screen. It loads recharge strategies, payment methods,
 * first-recharge and incentive-fund data, places the recharge order, and queries the recharge
 * result. Each call builds a request, subscribes, and forwards the outcome to the view only while
 * it is attached. Two response styles are used: Flowable with HttpSubscriber (onSuccess and onFail
 * with a status), and Observable with BaseSubscriber (onNext and onError with an ApiException).
 * The screen is expected to use a strategy from the strategy list, and results from the incentive
 * calls, to fill in the rechargePayRequest arguments.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.IncentiveFundBean;
import cn.elrodex.walker.ui.home.model.IncentiveUseBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;
import cn.elrodex.walker.ui.home.view.IOilCardRechargeView;
import cn.elrodex.walker.ui.main.IMainHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilCardRechargePresenter extends BaseMVPPresenter<IOilCardRechargeView> {


    /**
     * Loads the recharge strategies for an enterprise and station.
     */
    public void getRechargeStrategyList(Context context, String enterpriseId, String stationId) {

        Flowable<HttpBean<List<RechargeStretegy>>> rechargeStretegyList = getRequest(IHomeHttpAPI.class).getRechargeStretegyList(enterpriseId, stationId);
        toSubscriber(rechargeStretegyList, new HttpSubscriber<List<RechargeStretegy>>(context, true) {
            @Override
            public void onSuccess(List<RechargeStretegy> rechargeStretegies) {
                super.onSuccess(rechargeStretegies);
                if (getView() != null) {
                    getView().getRechargeStrategySuccess(rechargeStretegies);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Status 1008 is replaced by a fixed message saying this station does not yet
                    // support online recharge. Every other status shows the server's own message.
                    if(status==1008){
                        getView().getRechargeStrategyFailed("该站点暂不支持在线充值");
                    }else {
                        getView().getRechargeStrategyFailed(msg);
                    }
                }
            }
        });

    }

    /**
     * Places a recharge order. The amounts and incentiveFund are sent as strings exactly as given.
     */
    public void rechargePayRequest(Context context, String giveAmount, int payId, String rechargeAmount,
                                   String rechargeStrategyId, String stationId, String userId, String incentiveFund) {

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("giveAmount", giveAmount);
        requestParams.put("payId", payId);
        requestParams.put("rechargeAmount", rechargeAmount);
        requestParams.put("rechargeStrategyId", rechargeStrategyId);
        // The source is fixed at 5. getPayment passes the same 5 when it lists payment methods.
        requestParams.put("source", 5);
        requestParams.put("stationId", stationId);
        requestParams.put("userId", userId);
        // incentiveFund is added only when it is non-null and non-empty. Otherwise the key is left
        // out of the body entirely rather than sent blank.
        if(incentiveFund!=null&&!"".equals(incentiveFund)){
            requestParams.put("incentiveFund", incentiveFund);
        }

        Flowable<HttpBean<RechargePayResponse>> flowable = getRequest(IHomeHttpAPI.class).rechargePayRequest(requestParams);

        toSubscriber(flowable, new HttpSubscriber<RechargePayResponse>(context, true) {
            @Override
            public void onSuccess(RechargePayResponse rechargePayResponse) {
                super.onSuccess(rechargePayResponse);

                if (getView() != null) {
                    getView().getRechargePaySuccess(rechargePayResponse);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getRechargePayFailed(msg);
                }
            }
        });


    }

    /**
     * Looks up a recharge's outcome by the trade number and recharge number, scoped to the
     * enterprise and station. Errors arrive as an ApiException, and only its message goes to the
     * view.
     */
    public void getRechargeResult(Context context, String enterpriseId, String stationId, String outTradeNo, String rechargeNo) {

        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("stationId", stationId);
        requestParams.put("outTradeNo", outTradeNo);
        requestParams.put("rechargeNo", rechargeNo);

        Observable<HttpBean<RechargeResult>> observable = getRequest(IHomeHttpAPI.class).rechargeResult(requestParams);


        toSubscriber(observable, new BaseSubscriber<RechargeResult>(context, true) {
            @Override
            public void onNext(RechargeResult rechargeResult) {
                super.onNext(rechargeResult);
                if (getView() != null) {
                    getView().getRechargeResultSuccess(rechargeResult);
                }
            }


            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getRechargeResultFailed(ex.getMsg());
                }
            }
        });

    }

    /**
     * Asks for the incentive-fund terms that apply to this user, station and strategy. The false
     * flag is passed the same way as in incentiveUse and hasFirstRechargeActivity.
     */
    public void incentiveCondition(Context context, String enterpriseId, String stationId, String userId, String strategyId) {
        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("stationId", stationId);
        requestParams.put("userId", userId);
        requestParams.put("strategyId", strategyId);

        Observable<HttpBean<IncentiveFundBean>> observable = getRequest(IMyHttpAPI.class).incentiveCondition(requestParams);

        toSubscriber(observable, new BaseSubscriber<IncentiveFundBean>(context, false) {
            @Override
            public void onNext(IncentiveFundBean incentiveFundBean) {
                super.onNext(incentiveFundBean);
                if (getView() != null) {
                    getView().getIncentiveConditionSuccess(incentiveFundBean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIncentiveConditionFailed(ex.getMsg());
                }
            }
        });

    }

    /**
     * Like incentiveCondition, but also sends rechargeAmount, so the returned IncentiveUseBean
     * depends on the amount entered.
     */
    public void incentiveUse(Context context, String enterpriseId, String stationId, String userId, String rechargeAmount, String strategyId) {
        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("stationId", stationId);
        requestParams.put("userId", userId);
        requestParams.put("rechargeAmount", rechargeAmount);
        requestParams.put("strategyId", strategyId);

        Observable<HttpBean<IncentiveUseBean>> observable = getRequest(IMyHttpAPI.class).incentiveUse(requestParams);

        toSubscriber(observable, new BaseSubscriber<IncentiveUseBean>(context, false) {
            @Override
            public void onNext(IncentiveUseBean incentiveUseBean) {
                super.onNext(incentiveUseBean);
                if (getView() != null) {
                    getView().getIncentiveUseSuccess(incentiveUseBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIncentiveUseFailed(ex.getMsg());
                }
            }
        });

    }

    /**
     * @param context
     * @param enterpriseId 企业id
     * @param stationId    站点id
     * @param userId       用户id
     */
    public void hasFirstRechargeActivity(Context context, String enterpriseId, String stationId, String userId) {
        // hasWalk is always sent as 1 alongside the enterprise, station and user.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("userId", userId);
        map.put("hasWalk", 1);
        Flowable<HttpBean<FirstChargeActivity>> bean = getRequest(IMainHttpAPI.class).userFirstRechargeActivity(map);
        toSubscriber(bean, new HttpSubscriber<FirstChargeActivity>(context, false) {
            @Override
            public void onSuccess(FirstChargeActivity data) {
                super.onSuccess(data);

                if (getView() == null) {
                    return;
                }
                getView().onFirstRechargeActivitySuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                // The status is passed through so the view can tell failure kinds apart.
                getView().onFirstRechargeActivityError(status, msg);
            }
        });
    }

    /**
     * Lists payment methods for the enterprise, with the same fixed 5 that rechargePayRequest
     * sends as its source. Failures reach the view as the ApiException message only.
     */
    public void getPayment(String enterpriseId, Context context){
        Observable<HttpBean<List<PaymentWays>>> observable = getRequest(IGasHttpAPI.class).getPayment(enterpriseId, 5);
                toSubscriber(observable, new BaseSubscriber<List<PaymentWays>>(context, true) {
                    @Override
                    public void onNext(List<PaymentWays> paymentWays) {
                        super.onNext(paymentWays);
                        if (getView() != null) {
                            getView().getPaymentSuccess(paymentWays);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (getView() != null) {
                            getView().getPaymentFailed(ex.getMsg());
                        }
                    }
                });
    }
}
