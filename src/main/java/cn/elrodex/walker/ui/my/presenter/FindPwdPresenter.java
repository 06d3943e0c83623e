/*
 * Handles the password reset flow. sendCode asks for a verification code for a phone number, and
 * modifyPwd then submits the phone, that code and a new password. Both use BaseSubscriber over an
 * Observable, which reports failures as an ApiException, and each callback calls super before it
 * notifies the view, if one is attached.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.SendCodeRequest;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IFindPwdView;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FindPwdPresenter extends BaseMVPPresenter<IFindPwdView>{
    public void sendCode(String phone, Context context){
        SendCodeRequest request = new SendCodeRequest();
        request.setPhoneNumber(phone);
        // Only the phone string is passed to the API. The string the server returns is not
        // forwarded, so the view only learns that sending succeeded.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendCode(phone);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null){
                    getView().sendCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null){
                    getView().sendCodeFail(ex.getMsg());
                }
            }
        });
    }

    public void modifyPwd(String phone,String code,String pwd,Context context){
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber",phone);
        // The code the user received is sent under the key msToken.
        map.put("msToken",code);
        // The plain password is never put in the map; only the output of Md5Encrypt.md5 is sent.
        map.put("password",Md5Encrypt.md5(pwd));
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).modifyPwd(map);
        // This call passes true to BaseSubscriber, while sendCode passes false.
        toSubscriber(observable, new BaseSubscriber<String>(context,true) {
            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null){
                    getView().modifyPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null){
                    // Only the ApiException message reaches the view; its code is not passed on.
                    getView().modifyPwdFail(ex.getMsg());
                }
            }
        });
    }
}
