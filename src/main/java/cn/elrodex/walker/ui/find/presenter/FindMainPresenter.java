/*
 * Requests one page of hot posts for the find screen and passes the outcome to the attached
 * IFindMainView. The request is built, its Flowable is taken from the home API and handed to
 * toSubscriber with a subscriber that forwards success or failure to the view.
 */
package cn.elrodex.walker.ui.find.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.GetMyReplyRequest;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.ui.find.view.IFindMainView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;

import io.reactivex.Flowable;

public class FindMainPresenter extends BaseMVPPresenter<IFindMainView> {

    /**
     * 发现热点, 10 per page
     */
    public void loadHotPoint(String userId, int pageNum, Context context) {
        GetMyReplyRequest request = new GetMyReplyRequest();
        request.setUserId(userId);
        // Page number and size travel as strings in this request type, so page 3 is sent as "3"
        // with size "10".
        request.setPageNum(pageNum + "");
        request.setPageSize("10");
        Flowable<HttpBean<HotPointBean>> flowable = getRequest(IHomeHttpAPI.class).getHomeHotPoint(request);
        toSubscriber(flowable, new HttpSubscriber<HotPointBean>(context, false) {
            @Override
            public void onSuccess(HotPointBean bean) {
                super.onSuccess(bean);
                // The view may have detached while the request was in flight, so each callback
                // checks it first.
                if (getView() != null) {
                    getView().hotPointSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().hotPointFailed(message);
                }
            }
        });
    }
}
