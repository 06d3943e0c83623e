/*
 * Submits a change of payment password for a user and reports the outcome to an IModifyPayPwdView.
 * The old and new passwords are run through Md5Encrypt.md5 and put in a map with fixed type and
 * messageType values. The map is sent through IMyHttpAPI.setOrResetPayPwd, and the subscriber
 * turns the reply into modifyPayPwdSuccess or modifyPayPwdFailed with the error message.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IModifyPayPwdView;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPayPwdPresenter extends BaseMVPPresenter<IModifyPayPwdView> {

    public void setOrResetPayPwd(String oldPayPwd, String newPayPwd, String userId, Context context) {

        Map<String, Object> params = new HashMap<>();

        params.put("userId", userId);
        // type and messageType are both fixed at 2 for this call.
        params.put("type", 2);
        // Only the Md5Encrypt.md5 results of the two passwords go into the request, not the text
        // the user typed.
        params.put("oldPassword", Md5Encrypt.md5(oldPayPwd));
        params.put("newPassword", Md5Encrypt.md5(newPayPwd));
        params.put("messageType", 2);

        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).setOrResetPayPwd(params);

        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().modifyPayPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().modifyPayPwdFailed(ex.getMsg());
                }
            }
        });


    }
}
