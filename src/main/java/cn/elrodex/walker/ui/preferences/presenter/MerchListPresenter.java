/*
 * Loads a banner strip and a paged merchant list for an IMerchListView and routes each network
 * result to the matching view callback. Each request is built as a parameter map, sent through
 * getRequest(IPreferenceHttpAPI.class), and subscribed with the base presenter's toSubscriber or
 * toListSubscriber. Every callback checks getView() first, so a response that arrives after the
 * view has detached is dropped. For the merchant list, pageNum decides whether a result is a
 * refresh or a load-more, and it also decides which error callback fires.
 */
package cn.elrodex.walker.ui.preferences.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.ui.preferences.IPreferenceHttpAPI;
import cn.elrodex.walker.ui.preferences.bean.DictionaryEnum;
import cn.elrodex.walker.ui.preferences.bean.MerchListBean;
import cn.elrodex.walker.ui.preferences.view.IMerchListView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchListPresenter extends BaseMVPPresenter<IMerchListView> {

    /**
     * 加载优选商品列表图
     *
     * @param mContext
     */
    public void getMerchBanner(Context mContext) {
        Map<String, Object> bodyMap = new HashMap<>();
        // The banner request sends only this one parameter, and its value goes as a string rather
        // than a number.
        bodyMap.put("columns", "03");
        Flowable<HttpBean<List<BannerBean>>> bean = getRequest(IPreferenceHttpAPI.class).
                getForumBanner(bodyMap);

        toSubscriber(bean, new HttpSubscriber<List<BannerBean>>(mContext, false) {
            @Override
            public void onSuccess(List<BannerBean> tList) {
                super.onSuccess(tList);
                // The view may detach before the response arrives, so the null check keeps the
                // callback from throwing.
                if (getView() != null) {
                    getView().onLoadBannerSuccess(tList);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                if (getView() != null) {
                    getView().onLoadBannerFailed(message);
                }
            }
        });
    }

    /**
     * 获取优选商户列表
     *
     * @param mContext
     * @param lat
     * @param lng
     * @param itemPosition
     * @param pageNum
     */
    public void getMerchList(Context mContext, String lat, String lng,
                             int itemPosition, int pageNum, final int pageSize) {

        Map<String, Object> map = new HashMap<>();
        map.put("distance", true);
        map.put("price", true);

        // Only itemPosition values 2 to 6 pick a function filter; for example, 3 sends the REPAIR
        // dictionary value. Any other position, such as 0, 1 or 7, leaves the empty string, so the
        // request carries a blank filter.
        String dictionaryId = "";
        switch (itemPosition) {
            case 2:
                dictionaryId = DictionaryEnum.WASH.getDictionaryValue();
                break;
            case 3:
                dictionaryId = DictionaryEnum.REPAIR.getDictionaryValue();
                break;
            case 4:
                dictionaryId = DictionaryEnum.MAINTAION.getDictionaryValue();
                break;
            case 5:
                dictionaryId = DictionaryEnum.WAX.getDictionaryValue();
                break;
            case 6:
                dictionaryId = DictionaryEnum.POLISH.getDictionaryValue();
                break;
        }
        map.put("merchantsFunctionDictionaryId", dictionaryId);
        map.put("type", 2);
        map.put("lat", lat);
        map.put("lng", lng);

        // Page number and page size go as separate arguments to the API method, not inside the
        // map.
        Observable<HttpListBean<MerchListBean>> observable = getRequest(IPreferenceHttpAPI.class)
                .getMerchList(map, pageNum, pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MerchListBean>>(mContext, false) {

            @Override
            public void onNext(BaseListBean<MerchListBean> blb) {
                super.onNext(blb);
                if (getView() != null) {
                    // Page 1 replaces the list on the view, and any later page is appended to it.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(blb.getList());
                    } else {
                        getView().onLoadMoreSuccess(blb.getList());
                    }
                    // The end-of-list signal fires only when pageNum equals totalPage; for
                    // example, totalPage 3 with pageNum 3 triggers onLoadMoreEnd after the rows
                    // are delivered.
                    if (blb.getTotalPage() == pageNum) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // On the first page, code 4004 shows the empty state and any other code shows
                    // a refresh failure. On later pages every error is reported as a load-more
                    // failure, whatever its code.
                    if (pageNum == 1) {
                        // 4004：无数据
                        if (ex.getCode() == 4004) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshFail();
                        }
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
