/*
 * Handles the payment-password screen with two requests through the user and home APIs. One
 * switches whether a payment password is used, and the other checks a typed password. Each request
 * sends its parameters, subscribes with a BaseSubscriber and turns the outcome into a success or
 * failure call on IPayPwdView. Failures pass the ApiException message on to the view.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IPayPwdView;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayPwdPresenter extends BaseMVPPresenter<IPayPwdView> {


    /**
     * 设置or取消支付密码
     *
     * @param payPwdStatus 支付密码使用状态
     * @param userId       用户ID
     * @param context      请求Context
     */
    public void modifyUsePayPwdStatus(int payPwdStatus, String userId, Context context) {

        // userId and payPwdStatus go as separate arguments rather than in a map, so their order
        // must follow the IMyHttpAPI method.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).modifyUsePayPwdStatus(userId, payPwdStatus);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // The server reply string is not used; reaching onNext is enough to report
                    // success.
                    getView().modifyUsePayPwdStatusSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().modifyUsePayPwdStatusFailed(ex.getMsg());
                }
            }
        });
    }


    /**
     * 校验支付密码是否正确
     *
     * @param password 支付密码
     * @param userId   用户ID
     * @param context  请求Context
     */
    public void verifyPayPwd(String userId, String password, Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The password is passed through Md5Encrypt.md5 before it goes into the map, so the server
        // is expected to compare against that form.
        map.put("password", Md5Encrypt.md5(password));

        Observable<HttpBean<String>> httpBeanObservable = getRequest(IHomeHttpAPI.class).verifyPayPwd(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // Any successful reply counts as a correct password, and the response body is
                    // ignored.
                    getView().verifyPayPwdIsCorrect();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // A wrong password and a network or server error both reach
                    // verifyPayPwdIsIncorrect; only the message tells them apart.
                    getView().verifyPayPwdIsIncorrect(ex.getMsg());
                }
            }
        });
    }
}
