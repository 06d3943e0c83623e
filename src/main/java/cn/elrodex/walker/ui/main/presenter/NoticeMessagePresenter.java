/*
 * Requests one page of notice messages for a user, enterprise and station through the main HTTP
 * API, and hands either the page's list or the error text to the attached message view. The
 * request body is a map of filters, and the page number and size travel as separate arguments.
 * Both callbacks call the subscriber's own handling first and reach the view only while one is
 * attached.
 */
package cn.elrodex.walker.ui.main.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.ui.main.IMainHttpAPI;
import cn.elrodex.walker.ui.main.model.NoticeMessage;
import cn.elrodex.walker.ui.main.view.IMessageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NoticeMessagePresenter extends BaseMVPPresenter<IMessageView> {
    public void loadMessageList(Context tag, String enterpriseId, String stationId,String userId,int page){
        Map<String, Object> map = new HashMap<>();
        // Both time bounds are sent as empty strings rather than left out, and driveType is fixed
        // at 1, so callers can only vary the ids and the page.
        map.put("beginTime", "");
        map.put("endTime", "");
        map.put("driveType", 1);
        map.put("userId", userId);
        map.put("enterpriseId",enterpriseId);
        map.put("stationId", stationId);
        // The page size is fixed at 20. The map goes out under a raw HashMap cast, so its Object
        // values are not type-checked against the call.
        Observable<HttpListBean<NoticeMessage>> observable =
                getRequest(IMainHttpAPI.class).getNoticeMessage((HashMap) map, page,20);
        // The list subscriber delivers a BaseListBean whose getList() is passed on. The false flag
        // given to BaseSubscriber here differs from the true used by the transfer detail request.
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<NoticeMessage>>(tag, false){


            @Override
            public void onNext(BaseListBean<NoticeMessage> noticeMessageList) {
                super.onNext(noticeMessageList);
                // The view may have been detached while the request ran; the null check then drops
                // the result instead of throwing.
                if (getView() != null) {
                    getView().showNoticeMessageSuccess(noticeMessageList.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().showNoticeMessageFailed(ex.getMsg());
                }
            }
        });
    }





}
