/*
 * Serves the settings screen with two independent requests. One is a version check built from a
 * VersionRequest of type "1" and handled by an HttpSubscriber. The other is an account
 * cancellation by app user ID, handled by a BaseSubscriber. Both report success or the failure
 * message to ISettingView.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.VersionRequest;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.ISettingView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BaseMVPPresenter<ISettingView> {


    public void checkVersion(Context context) {

        VersionRequest request = new VersionRequest();
        // The type is sent as the string "1", not a number.
        request.setType("1");

        Flowable<HttpBean<VersionResultBean>> bean = getRequest(IMyHttpAPI.class).
                versionCheck(request);

        // The whole VersionResultBean is passed on, and the view decides whether an update is
        // needed.
        toSubscriber(bean, new HttpSubscriber<VersionResultBean>(context, false) {
            @Override
            public void onSuccess(VersionResultBean versionResultBean) {
                super.onSuccess(versionResultBean);
                if (getView() != null) {
                    getView().getVersionSuccess(versionResultBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getVersionFailed(msg);
                }
            }
        });
    }


    public void cancelUser(Context mContext, String appUserId) {

        Map<String, Object> map = new HashMap<>();

        // Only appUserId is sent; the map built above is not passed to the request.
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).cancelUser(appUserId);
        toSubscriber(observable, new BaseSubscriber<String>(mContext, true) {
            @Override
            public void onNext(String bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // The reply body is ignored, and success alone tells the view the account was
                    // cancelled.
                    getView().cancelUserSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().cancelUserFailed(ex.getMsg());
                }
            }
        });
    }

}
