/*
 * Fetches the oil types for a station and asks the server for a precalculated refuel order, then
 * reports both results to a refueling calculator view. Each method gets an observable from the
 * home API through getRequest and hands it to toSubscriber with a BaseSubscriber. That
 * subscriber's onNext passes the payload to the view's success callback, and its onError passes
 * the exception message to the failure callback. The two requests share no state and can be issued
 * in any order.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.OilTypeBean;
import cn.elrodex.walker.ui.home.model.PreFuelCalculatorBean;
import cn.elrodex.walker.ui.home.view.IRefuelingCalculatorView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelingCalculatorPerrsenter extends BaseMVPPresenter<IRefuelingCalculatorView> {

    public void getOilType(Context context,String stationId){
        Observable<HttpBean<List<OilTypeBean>>> rechargeStretegyList = getRequest(IHomeHttpAPI.class).getOilType(stationId);
        toSubscriber(rechargeStretegyList, new BaseSubscriber<List<OilTypeBean>>(context, false) {
            @Override
            public void onNext(List<OilTypeBean> oilTypeBeans) {
                super.onNext(oilTypeBeans);
                // When getView() returns null, the payload is dropped without error.
                if (getView()!=null){
                    getView().getOilTypeSuccess(oilTypeBeans);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (getView()!=null){
                    // Only the getMsg() text is forwarded, so the view never sees the rest of the
                    // exception.
                    getView().getOilTypeFailed(e.getMsg());
                }
            }
        });
    }

    public void prepareRefuelCalculator(Context context, String orderAmount, int productTypeId, String enterpriseId,
                                        int gradeConfigId, String stationId, String userId){
        // orderAmount is sent as the caller's String with no parsing or rounding here, while
        // gradeConfigId and productTypeId are autoboxed to Integer. A null enterpriseId, stationId
        // or userId is stored as a null value, since HashMap allows it.
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("enterpriseId",enterpriseId);
        requestMap.put("gradeConfigId",gradeConfigId);
        requestMap.put("orderAmount",orderAmount);
        requestMap.put("productTypeId",productTypeId);
        requestMap.put("stationId",stationId);
        requestMap.put("userId",userId);

        Observable<HttpBean<PreFuelCalculatorBean>> rechargeStretegyList = getRequest(IHomeHttpAPI.class).prepareRefuelCalculator(requestMap);
        toSubscriber(rechargeStretegyList, new BaseSubscriber<PreFuelCalculatorBean>(context, false) {
            @Override
            public void onNext(PreFuelCalculatorBean preFuelCalculatorBean) {
                super.onNext(preFuelCalculatorBean);
                if (getView()!=null){
                    getView().getCalculationSuccess(preFuelCalculatorBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (getView()!=null){
                    getView().getCalculationFailed(e.getMsg());
                }
            }
        });
    }
}
