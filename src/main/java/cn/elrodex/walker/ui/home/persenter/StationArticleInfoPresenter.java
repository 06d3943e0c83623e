/*
 * Loads one page of articles for a given enterprise and station and reports the list or the
 * failure message to the station article view. The request map goes through the home API's
 * getHomeOilStaionList. The subscriber's onSuccess and onFail forward to the view only while
 * getView() is non-null.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.view.IStationArticleView;
import cn.elrodex.walker.utils.LogUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class StationArticleInfoPresenter extends BaseMVPPresenter<IStationArticleView> {


    public void loadOilStationArticleList(Context context, String enterpriseId, String stationId, int nPageNum) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("enterpriseId", enterpriseId);
        request.put("stationId", stationId);
        // The page number is sent unchanged; tracking which page comes next is left to the caller.
        request.put("pageNum", nPageNum);
        Flowable<HttpBean<List<StationSeek>>> bean = getRequest(IHomeHttpAPI.class).getHomeOilStaionList(request);
        toSubscriber(bean, new HttpSubscriber<List<StationSeek>>(context, true) {
            @Override
            public void onSuccess(List<StationSeek> s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().loadStationArticleSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // The failure is logged only when a view is attached, because the log call
                    // sits inside the null check.
                    LogUtils.e("home失败原因"+msg);
                    getView().loadStationArticleFailed(msg);
                }
            }
        });
    }
}
