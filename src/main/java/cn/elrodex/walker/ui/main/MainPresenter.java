/*
 * Sends order details through the pay API and leaves the outcome to HttpSubscriber's own handling.
 * Unlike the splash presenter, it passes true to the subscriber and never notifies IMainView.
 */
package cn.elrodex.walker.ui.main;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.pay.IPayHttpAPI;

import io.reactivex.Flowable;

import java.util.Map;

public class MainPresenter extends BaseMVPPresenter<IMainView> {

    private Context mContext;

    public MainPresenter(Context mContext) {
        this.mContext = mContext;
    }



    /**
     * Forwards the string map unchanged as the request body. The onSuccess and onFail overrides
     * only delegate to the base subscriber.
     */
    public void setOrderDetail(Map<String, String> bodyMap) {
        Flowable<HttpBean<String>> bean = getRequest(IPayHttpAPI.class).setOrderDetail(bodyMap);
        toSubscriber(bean, new HttpSubscriber<String>(mContext, true) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }
}
