/*
 * Fetches the message counts for one user and passes the result, or the failure message, to the
 * message-center view. Callbacks are dropped once the view is detached.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.view.IMessageCenterView;

import io.reactivex.Flowable;

public class MessageCenterPresenter extends BaseMVPPresenter<IMessageCenterView> {

    /**
     * Issues a single request by userId. Success hands the whole count bean to the view. Failure
     * passes only the server message; the status is discarded.
     */
    public void loadMessageCount(Context context, String userId) {
        Flowable<HttpBean<MessageCountBean>> bean = getRequest(IHomeHttpAPI.class).messageCount(userId);
        toSubscriber(bean, new HttpSubscriber<MessageCountBean>(context, true) {
            @Override
            public void onSuccess(MessageCountBean s) {
                super.onSuccess(s);
                if (getView() == null) {
                    return;
                }
                getView().messageCountSuccess(s);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().messageCountFailed(msg);
            }
        });
    }
}
