/*
 * Manages linked third-party accounts for the user through three IMyHttpAPI requests: reading the
 * current links, removing a link by its id, and adding a new link. Each request object is filled
 * in, sent as a Flowable and handled by an HttpSubscriber that reports the result to
 * IThirdAccountView. Only the bind-info call returns data to the view; unbinding and binding
 * report just success or the failure message.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.BindInfoBean;
import cn.elrodex.walker.model.BindRequest;
import cn.elrodex.walker.model.CancelBindRequest;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IThirdAccountView;

import io.reactivex.Flowable;

public class ThirdAccountPresenter extends BaseMVPPresenter<IThirdAccountView> {

    /**
     * 获取绑定信息
     */
    public void bindInfo(Context context) {

        // bindInfo takes no parameters, so the server must identify the user from the session.
        Flowable<HttpBean<BindInfoBean>> bean = getRequest(IMyHttpAPI.class).
                bindInfo();

        toSubscriber(bean, new HttpSubscriber<BindInfoBean>(context, true) {
            @Override
            public void onSuccess(BindInfoBean bindInfoBean) {
                super.onSuccess(bindInfoBean);
                if (getView() != null) {
                    getView().bindInfoSuccess(bindInfoBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().bindInfoFailed(msg);
                }
            }
        });
    }


    /**
     * 解除绑定
     */
    public void cancelBind(Context mContext, int id) {
        // id identifies the link to remove, presumably one of those returned by bindInfo.
        CancelBindRequest request = new CancelBindRequest();
        request.setId(id);

        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).cancelBind(request);
        toSubscriber(bean, new HttpSubscriber<String>(mContext, true) {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                if (getView() != null) {
                    getView().cancelBindSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().cancelBindFailed(msg);
                }
            }
        });
    }


    public void bind(Context context, String userId, String uid, String nickName, int type) {

        // uid and nickName describe the external account, and userId names the local user it is
        // linked to.
        BindRequest request = new BindRequest();
        request.setNickName(nickName);
        request.setType(type);
        request.setUid(uid);
        request.setUserId(userId);

        // The reply is typed as Object because its body is not used; only success or failure
        // matters.
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).bind(request);
        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object string) {
                super.onSuccess(string);
                if (getView() != null) {
                    // After success the view gets no data back, so it has to refresh or update its
                    // own state.
                    getView().bindSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().bindFailed(msg);
                }
            }
        });
    }
}
