/*
 * Loads the user's gift cards page by page with the status filter set to 0, and fetches the use
 * record of one card by its number. Paged results come back through toListSubscriber as a
 * BaseListBean, and the callbacks use the requested page number to choose between refresh and
 * load-more calls on the view. The record query is a single request whose list is passed to the
 * view unchanged.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.model.GiftCardRecordBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IGiftCardHistoryView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardHistoryPresenter extends BaseMVPPresenter<IGiftCardHistoryView> {

    public void getGiftCardList(String userId, Context context, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        // The status value of 0 is the only request difference from GiftCardPresenter's list,
        // which sends 1.
        map.put("status",0);
        // pageNum and pageSize are passed as separate API arguments, not in the map.
        Observable<HttpListBean<GiftCardBean>> observable = getRequest(IMyHttpAPI.class).getGiftCardList(map,pageNum,pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<GiftCardBean>>(context,false) {
            @Override
            public void onNext(BaseListBean<GiftCardBean> bean) {
                super.onNext(bean);
                if(getView() != null){
                    // Page 1 counts as a refresh: an empty list goes to onRefreshNoData and any
                    // other list to onRefreshSuccess. Every other page number goes to
                    // onLoadMoreSuccess, even when it is empty.
                    if (pageNum == 1) {
                        if (bean.getList().size() == 0) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshSuccess(bean.getList());
                        }
                    } else {
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // The end check uses equality. With totalPage 3, only the response for page 3
                    // calls onLoadMoreEnd. With a single page, page 1 triggers both the refresh
                    // call and onLoadMoreEnd, and a totalPage of 0 never matches.
                    if (bean.getTotalPage() == pageNum) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Failures are split by page number in the same way, so a failed first page
                    // and a failed later page reach different view callbacks.
                    if (pageNum == 1) {
                        getView().onRefreshFail();
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }

    public void queryGiftCardUseRecord(String cardNum,Context context){
        // The card number is the only input, and the records come back as a plain list without
        // paging.
        Observable<HttpBean<List<GiftCardRecordBean>>> observable = getRequest(IMyHttpAPI.class).queryGiftCardUseRecord(cardNum);
        toSubscriber(observable, new BaseSubscriber<List<GiftCardRecordBean>>(context,true) {
            @Override
            public void onNext(List<GiftCardRecordBean> list) {
                super.onNext(list);
                if (getView() != null){
                    getView().getGiftCardRecordSuccess(list);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null){
                    // The view gets only the message text from the ApiException.
                    getView().getGiftCardRecordFailed(ex.getMsg());
                }
            }
        });
    }
}
