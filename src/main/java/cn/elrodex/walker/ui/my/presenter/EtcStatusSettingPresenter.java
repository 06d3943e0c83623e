/*
 * Reads and changes the Etc status setting for a user and a config number. modifyEtcStatus posts
 * configNo, configStatus and userId in one map, while getEtcStatus passes userId and configNo as
 * separate arguments. Both report success or the server message to the view, skipped when
 * getView() returns null.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IEtcStatusSettingView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EtcStatusSettingPresenter extends BaseMVPPresenter<IEtcStatusSettingView> {

    public void modifyEtcStatus(int status, String userId, String configNo, Context context){

        Map<String, Object> map = new HashMap<>();
        map.put("configNo", configNo);
        // The int status is boxed and sent under the key configStatus; no range check is made
        // here.
        map.put("configStatus", status);
        map.put("userId", userId);

        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).modifyEtcStatus(map);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {


            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView()!=null){

                    getView().modifyETCStatusSuccess();

                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView()!=null){

                    getView().modifyETCStatusFailed(ex.getMsg());

                }
            }
        });

    }

    public void getEtcStatus(String userId, String configNo, Context context){

        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).getEtcStatus(userId, configNo);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView()!=null){

                    // The status string returned by the server is not forwarded: the view callback
                    // takes no argument, so only the fact of success reaches it.
                    getView().getEtcStatusSuccess();

                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    getView().getEtcStatusFailed(ex.getMsg());

                }
            }
        });


    }


}
