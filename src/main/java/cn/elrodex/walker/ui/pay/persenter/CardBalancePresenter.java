/*
 * Sends card-balance, recharge-result and prize requests and forwards each outcome to the attached
 * ICardBalanceView. getBalanceList uses a Flowable with HttpSubscriber and the Context given to
 * the constructor. The other three methods use an Observable with BaseSubscriber and take a
 * Context per call. Prizes are handled in two steps: chooseTheirOwnPriceData fetches the prize
 * list, then chooseTheirOwnPriceReceive claims one. Every callback checks getView for null first,
 * so a response that arrives after the view detaches is dropped.
 */
package cn.elrodex.walker.ui.pay.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.CardBalanceData;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.pay.IPayHttpAPI;
import cn.elrodex.walker.ui.pay.view.ICardBalanceView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardBalancePresenter extends BaseMVPPresenter<ICardBalanceView> {
    /**
     * Context handed to the HttpSubscriber in getBalanceList; the other methods take their own
     * Context argument.
     */
    private Context mContext;

    public CardBalancePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Requests page nPageNun with a fixed page size of 10. The page number is sent as a string
     * while the size is sent as an integer. isShowLoading is passed straight to HttpSubscriber.
     */
    public void getBalanceList(int nPageNun, String phoneNumber, String enterpriseId, String stationId, String userId, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("currentPage", String.valueOf(nPageNun));
        bodyMap.put("mPageSize", 10);
        bodyMap.put("phoneNumber", phoneNumber);
        bodyMap.put("enterpriseId", enterpriseId);
        bodyMap.put("stationId", stationId);
        bodyMap.put("userId", userId);
        Flowable<HttpBean<CardBalanceData>> bean = getRequest(IPayHttpAPI.class).getCardBalanceList(bodyMap);
        toSubscriber(bean, new HttpSubscriber<CardBalanceData>(mContext, isShowLoading) {
            @Override
            public void onSuccess(CardBalanceData data) {
                // The base handler runs first, whether or not a view is still attached.
                super.onSuccess(data);
                if (getView() == null) {
                    return;
                }
                getView().onBalanceListSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onError(status, msg);
            }
        });
    }

    /**
     * 获取充值结果
     *
     * @param enterpriseId 企业ID
     * @param rechargeNo   充值单号
     */
    public void getRechargeResult(Context context, String enterpriseId, String rechargeNo) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("rechargeNo", rechargeNo);
        Observable<HttpBean<RechargeResult>> observable = getRequest(IHomeHttpAPI.class).rechargeResult(requestParams);
        toSubscriber(observable, new BaseSubscriber<RechargeResult>(context, true) {
            @Override
            public void onNext(RechargeResult rechargeResult) {
                // Unlike onError, onNext does not call super, so only the view receives the
                // result.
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
     * 领奖相关接口,先获取中奖数据
     *
     * @param orderNo   交易订单号
     * @param orderType 订单类型
     */
    public void chooseTheirOwnPriceData(Context context, String orderNo,int orderType) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("orderNo", orderNo);
        requestParams.put("orderType", orderType);
        Observable<HttpBean<List<ConsumptionRewardsBean>>> observable = getRequest(IHomeHttpAPI.class).chooseTheirOwnPriceData(requestParams);
        toSubscriber(observable, new BaseSubscriber<List<ConsumptionRewardsBean>>(context, true) {
            @Override
            public void onNext(List<ConsumptionRewardsBean> rechargeResult) {
                if (getView() != null) {
                    // The prize list reaches the view unchanged, even when it is empty.
                    getView().getAwardSuccess(rechargeResult);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Error code 1008 is reported with an empty message instead of the server's
                    // text, so the view gets no text for that case. Any other code passes
                    // ex.getMsg().
                    if (ex.getCode() == 1008) {
                        getView().getAwardFailed("");
                    } else {
                        getView().getAwardFailed(ex.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 领奖接口
     *
     * @param key           外键ID
     * @param type          奖池类型
     * @param stationId     油站ID
     * @param userId        用户ID
     * @param orderId       交易订单号
     * @param ruleSectionId 规则板块ID
     * @param orderType     订单类型
     */
    public void chooseTheirOwnPriceReceive(Context context, String key, int type, String stationId, String userId, String orderId, String ruleSectionId, int orderType) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The orderId argument is sent under the orderNo key, the same key chooseTheirOwnPriceData
        // uses.
        requestParams.put("orderNo", orderId);
        requestParams.put("ruleSectionId", ruleSectionId);
        requestParams.put("foreignKey", key);
        // type goes out as prizePoolType and key as foreignKey; the int values stay ints in the
        // map and the ids stay strings.
        requestParams.put("prizePoolType", type);
        requestParams.put("stationId", stationId);
        requestParams.put("userId", userId);
        requestParams.put("orderType", orderType);
        Observable<HttpBean<String>> observable = getRequest(IHomeHttpAPI.class).chooseTheirOwnPriceReceive(requestParams);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String rechargeResult) {
                if (getView() != null) {
                    // The returned string is ignored; the view only learns that the claim
                    // succeeded.
                    getView().getReceiveSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getReceiveFailed(ex.getMsg());
                }
            }
        });
    }
}
