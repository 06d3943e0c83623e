/*
 * Handles sign-in. getSmsCode asks the server to send a code to a phone number, and newLogin
 * submits either a password login or a code login, choosing its fields by loginType. The code
 * request uses BaseSubscriber over an Observable, while the login uses HttpSubscriber over a
 * Flowable, so the two report failures through different callbacks. A successful login gives the
 * returned GetUserInfoBean to the view.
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
import cn.elrodex.walker.ui.my.view.ILoginView;
import cn.elrodex.walker.utils.DeviceUuidFactoryUtils;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseMVPPresenter<ILoginView> {
    public void getSmsCode(Context context,String phone){
        SendCodeRequest request = new SendCodeRequest();
        request.setPhoneNumber(phone);
        // Only the phone string is sent to sendCode. The returned string is not passed on, and the
        // view just gets getSmsCodeSuccess.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendCode(phone);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null){
                    getView().getSmsCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null){
                    // The view receives the ApiException message only.
                    getView().getSmsCodeFail(ex.getMsg());
                }
            }
        });
    }

    public void newLogin(Context context,String phone,String smsVerifyCode,String passWord,String inviteCode,int loginType){
        Map<String, Object> map = new HashMap<>();
        // loginType, phoneNum and appId are sent on every login, whichever branch below runs.
        map.put("loginType", loginType);
        map.put("phoneNum",phone);
        // appId is the value DeviceUuidFactoryUtils.getDeviceUuid returns for this context.
        map.put("appId", DeviceUuidFactoryUtils.getDeviceUuid(context));
        // loginType 1 sends only the password, after Md5Encrypt.md5. Any other value, 2 for
        // example, takes the code path instead: it sends smsCode, and adds invitationCode only
        // when inviteCode is neither null nor empty. The password argument is ignored on that
        // path, and the code arguments are ignored on the first.
        if (loginType == 1){
            map.put("passWord",Md5Encrypt.md5(passWord));
        }else{
            map.put("smsCode", smsVerifyCode);
            if (!TextUtils.isEmpty(inviteCode)){
                map.put("invitationCode", inviteCode);
            }
        }
        Flowable<HttpBean<GetUserInfoBean>> bean = getRequest(IMyHttpAPI.class).newLogin(map);
        // true is passed to HttpSubscriber here, while getSmsCode passes false to its
        // BaseSubscriber.
        toSubscriber(bean, new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null){
                    getView().loginSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // status goes only to super; the view receives just msg.
                super.onFail(status, msg);
                if (getView() != null){
                    getView().loginFail(msg);
                }
            }
        });
    }

}
