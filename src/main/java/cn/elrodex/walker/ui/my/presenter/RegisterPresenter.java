/*
 * Covers account entry: registering with an SMS code, requesting that code, and logging in with
 * phone number and password. Each method builds its request and subscribes through toSubscriber.
 * Register and code use Observable with BaseSubscriber (onNext/onError), while login uses Flowable
 * with HttpSubscriber (onSuccess/onFail). Every outcome is reported to IRegisterView, and the
 * register and login successes carry the returned GetUserInfoBean.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.model.SendCodeRequest;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IRegisterView;
import cn.elrodex.walker.utils.DeviceUuidFactoryUtils;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BaseMVPPresenter<IRegisterView> {

    /**
     * The code must come from sendCode first, since the server receives it as smsCode together
     * with the phone number.
     */
    public void regist(String phone, String code, String pwd, String carNo, String inviteCode, Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("smsCode", code);
        // The password is sent as the Md5Encrypt.md5 result, matching the login call below, so
        // both must keep using the same transform.
        map.put("passWord", Md5Encrypt.md5(pwd));
        map.put("carNo", carNo);
        // invitationCode is optional: it is left out entirely when inviteCode is null or empty,
        // instead of being sent blank.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("invitationCode", inviteCode);
        }

        Observable<HttpBean<GetUserInfoBean>> observable = getRequest(IMyHttpAPI.class).register(map);
        toSubscriber(observable, new BaseSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onNext(GetUserInfoBean getUserInfoBean) {
                super.onNext(getUserInfoBean);
                if (getView() != null) {
                    // The returned user info goes straight to the view; the presenter keeps no
                    // copy.
                    getView().registerSuccess(getUserInfoBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().registerFail(ex.getMsg());
                }
            }
        });
    }


    /**
     * 发送验证码
     *
     * @param phone   手机号
     * @param context 请求的上下文
     */
    public void sendCode(String phone, Context context) {

        SendCodeRequest request = new SendCodeRequest();
        request.setPhoneNumber(phone);

        // The phone number is passed directly as the argument to IMyHttpAPI.sendCode.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendCode(phone);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().sendCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().sendCodeFail(ex.getMsg());
                }
            }
        });
    }


    /**
     * 密码登录
     *
     * @param mContext 上下文
     * @param phone    手机号
     * @param passWord 密码
     */
    public void startLogin(Context mContext, String phone, String passWord) {

        Map<String, Object> map = new HashMap<>();
        // loginType 1 selects password login in this request.
        map.put("loginType", 1);
        map.put("phoneNum", phone);
        map.put("passWord", Md5Encrypt.md5(passWord));
        // The device UUID from DeviceUuidFactoryUtils goes with the login as appId, so the request
        // depends on the context passed in.
        map.put("appId", DeviceUuidFactoryUtils.getDeviceUuid(mContext));

        Flowable<HttpBean<GetUserInfoBean>> getUserInfoBeanBean = getRequest(IMyHttpAPI.class).newLogin(map);
        toSubscriber(getUserInfoBeanBean, new HttpSubscriber<GetUserInfoBean>(mContext, true) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().loginSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Only the message is handed to the view; the status code is not forwarded.
                    getView().loginFail(msg);
                }
            }
        });
    }
}
