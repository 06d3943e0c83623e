/*
 * Presenter that loads one page of switchable stations for an enterprise, optionally near a
 * position, and passes the page or the failure message to an IChooseStationView.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpPageSubscriber;
import cn.elrodex.walker.http.utils.HttpPageBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.view.IChooseStationView;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ChooseStationPresenter extends BaseMVPPresenter<IChooseStationView> {

    public void getStationList(
            Context context,
            String enterpriseId,
            String lat,
            String lng,
            int pageNum) {
        HashMap<String, Object> param = new HashMap<>();
        // lat and lng are each added only when non-null and non-empty, independently; e.g. lat
        // "31.2" with lng "" sends lat and enterpriseId but no lng.
        if (lat != null && !"".equals(lat)) {
            param.put("lat", lat);
        }
        if (lng != null && !"".equals(lng)) {
            param.put("lng", lng);
        }
        // enterpriseId is always put, even when null, since HashMap accepts null values.
        param.put("enterpriseId", enterpriseId);
        // 每页 20 条
        final Flowable<HttpPageBean<SwitchStationBean>> rechargeStationList = getRequest(IHomeHttpAPI.class).getSwitchStationList(param, pageNum, 20);
        // The page arrives as one SwitchStationBean; the status from onFail is not passed to the
        // view.
        toSubscriber(rechargeStationList, new HttpPageSubscriber<SwitchStationBean>(context, true) {
            @Override
            public void onSuccess(SwitchStationBean list) {
                super.onSuccess(list);
                if (getView() == null)
                    return;
                getView().getLoadStationSuccess(list);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null)
                    return;
                getView().getLoadStationFailed(msg);
            }
        });
    }
}
