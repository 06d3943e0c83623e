/*
 * Loads one page of a user's messages filtered by type, and marks a single message as read. Only
 * the page load reports back to the view; the read call gives the view no result either way.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.MessageBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.view.IMessageView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class MessagePresenter extends BaseMVPPresenter<IMessageView> {

    /**
     * Sends currentPage, a fixed page size of 10 under the key mPageSize, and msgType. Example:
     * nPageNum 2 with messageType 1 asks for the second block of ten type-1 messages.
     */
    public void loadMessage(Context context, String userId, int nPageNum, int messageType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("currentPage", nPageNum);
        hashMap.put("mPageSize", 10);
        hashMap.put("msgType", messageType);
        Flowable<HttpBean<List<MessageBean>>> bean = getRequest(IHomeHttpAPI.class).getMessage(userId, hashMap);
        toSubscriber(bean, new HttpSubscriber<List<MessageBean>>(context, true) {
            @Override
            public void onSuccess(List<MessageBean> s) {
                super.onSuccess(s);
                if (getView() == null) {
                    return;
                }
                getView().loadMessageSuccess(s);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().loadMessageFailed(msg);
            }
        });
    }

    /**
     * Marks a message read by type, id and userId. Both callbacks only run the base handling, so
     * the caller gets no feedback, and it can't tell success from failure.
     */
    public void messageRead(String userId, int messageType, int id, Context context) {
        Flowable<HttpBean<String>> bean = getRequest(IHomeHttpAPI.class).messageRead(messageType, id, userId);

        toSubscriber(bean, new HttpSubscriber<String>(context, false) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }
}
