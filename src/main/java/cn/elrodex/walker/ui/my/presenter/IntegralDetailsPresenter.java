/*
 * Requests integral detail data with a parameter map built by the caller, and passes the resulting
 * IntegralResponseBean to the view, or the failure message if the request fails. It uses
 * HttpSubscriber over a Flowable, so results arrive through onSuccess and onFail.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;
import android.util.Log;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.IntegralResponseBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IIntegralDetailsView;

import io.reactivex.Flowable;

import java.util.HashMap;

public class IntegralDetailsPresenter extends BaseMVPPresenter<IIntegralDetailsView> {
    /**
     * The map is sent as given; this method adds and checks no keys.
     */
    public void getIntegralList(HashMap<String,String> map, Context context) {
        Flowable<HttpBean<IntegralResponseBean>> bean = getRequest(IMyHttpAPI.class).getIntegral(map);
        toSubscriber(bean, new HttpSubscriber<IntegralResponseBean>(context, false) {
            @Override
            public void onSuccess(IntegralResponseBean data) {
                super.onSuccess(data);
                // Logs the total field under the tag IntegralResponseBean; the same value is
                // logged again after the view has been notified.
                Log.i("IntegralResponseBean",""+data.total);
                if (getView() != null){
                    getView().getIntegralSuccess(data);
                    Log.i("IntegralResponseBean",""+data.total);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView() != null){
                    // Only msg reaches the view; status stays with super.onFail.
                    getView().getIntegralFail(msg);
                }

            }
        });
    }
}
