/*
 * Requests user details, a payment barcode and the latest payment result, checks the payment
 * password, and passes each outcome to the attached IPaymentCodeView. The first three use a
 * Flowable with HttpSubscriber (onSuccess/onFail). The password check uses an Observable with
 * BaseSubscriber (onNext/onError). Every callback calls its base handler first, then skips the
 * view if getView is null. Only getPaymentCode passes true as the subscriber's second argument;
 * the others pass false.
 */
package cn.elrodex.walker.ui.pay.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.BarCodeBean;
import cn.elrodex.walker.model.PaymentResultBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.pay.view.IPaymentCodeView;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PaymentCodePresenter extends BaseMVPPresenter<IPaymentCodeView> {


    /**
     * 获取用户信息
     */
    public void getUserInfo(String enterpriseId, String stationId, String userId, Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("enterpriseId", enterpriseId);
        param.put("stationId", stationId);
        param.put("userId", userId);
        Flowable<HttpBean<UserDetailBean>> bean = getRequest(IMyHttpAPI.class).getUserInfoDetail(param);
        toSubscriber(bean, new HttpSubscriber<UserDetailBean>(context, false) {
            @Override
            public void onSuccess(UserDetailBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().getUserInfoSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Failures here pass only the message to the view, not the status.
                    getView().getUserInfoFailed(msg);
                }
            }
        });
    }


    /**
     * 获取支付码
     */
    public void getPaymentCode(Context context, String phoneNumber) {
        Map<String, Object> param = new HashMap<>();
        param.put("userMobileNum", phoneNumber);
        // The barcode request carries the phone number and a fixed appid string.
        param.put("appid", "YOUR_APP_ID");
        Flowable<HttpBean<BarCodeBean>> bean = getRequest(IMyHttpAPI.class).genBarCode(param);
        toSubscriber(bean, new HttpSubscriber<BarCodeBean>(context, true) {
            @Override
            public void onSuccess(BarCodeBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    getView().onPaymentCodeSuccess(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Failures pass the status as well as the message to the view.
                    getView().onPaymentCodeFailed(status, msg);
                }
            }
        });
    }

    /**
     * 获取支付结果
     */
    public void getPaymentCodeResult(Context context, String phoneNumber) {
        Map<String, Object> param = new HashMap<>();
        param.put("userMobileNum", phoneNumber);
        // The result is looked up by phone number alone. It returns the same bean type that
        // PaymentCodeResultActivity.getInstance takes.
        Flowable<HttpBean<PaymentResultBean>> bean = getRequest(IMyHttpAPI.class).genPaymentResult(param);
        toSubscriber(bean, new HttpSubscriber<PaymentResultBean>(context, false) {
            @Override
            public void onSuccess(PaymentResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    getView().onPaymentCodeResultSuccess(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onPaymentCodeResultFailed(status, msg);
                }
            }
        });
    }
    /**
     * 校验支付密码
     *
     * @param userId   用户ID
     * @param password 密码
     */
    public void verifyPayPwd(String userId, String password, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Md5Encrypt hashes the password before it goes into the map, so the request carries the
        // hash and not the typed text.
        map.put("password", Md5Encrypt.md5(password));
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IHomeHttpAPI.class).verifyPayPwd(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // Any successful response counts as correct; the returned string is not
                    // inspected.
                    getView().verifyPayPwdIsCorrect();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Any API error is reported as an incorrect password, together with the
                    // server's message.
                    getView().verifyPayPwdIsIncorrect(ex.getMsg());
                }
            }
        });
    }
}
