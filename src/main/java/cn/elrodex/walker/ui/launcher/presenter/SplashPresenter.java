/*
 * Runs the launcher's two startup requests, a version availability check and a theme fetch, and
 * hands each outcome to the attached ISplashView. Each method builds a request through getRequest
 * and passes it to toSubscriber with an HttpSubscriber. That subscriber reports back to the view
 * only while one is attached.
 */
package cn.elrodex.walker.ui.launcher.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.launcher.ILauncherHttpAPI;
import cn.elrodex.walker.ui.launcher.view.ISplashView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BaseMVPPresenter<ISplashView> {

    private Context mContext;

    public SplashPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends the app version in a body map under the key "version". The server's string answer goes
     * to onAvailableByVersionSuccess, and a failure's status and message go to onError.
     */
    public void availableByVersion(String version) {

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("version", version);

        Flowable<HttpBean<String>> bean = getRequest(ILauncherHttpAPI.class).availableByVersion(bodyMap);

        toSubscriber(bean, new HttpSubscriber<String>(mContext, false) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Skips the view callback when no view is attached.
                if (getView() != null) {
                    getView().onAvailableByVersionSuccess(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onError(status, msg);
                }
            }
        });
    }

    /**
     * stationId is not sent with the request, and the subscriber receives the mContext argument,
     * which shadows the field.
     */
    public void getTheme(String stationId, Context mContext) {
        Flowable<HttpBean<ThemeBean>> bean = getRequest(IHomeHttpAPI.class).getTheme();

        toSubscriber(bean, new HttpSubscriber<ThemeBean>(mContext, false) {

            @Override
            public void onSuccess(ThemeBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    getView().getThemeSuccess(data);
                }
            }


            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getThemeFailed(msg);
                }
            }
        });
    }
}
