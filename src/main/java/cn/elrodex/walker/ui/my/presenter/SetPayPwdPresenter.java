/*
 * Runs the set-or-reset payment password flow in two steps. First it requests a verification code
 * for a phone number within an enterprise, then it submits that code with the new password for a
 * user. Both steps go through IMyHttpAPI and report success or the ApiException message to
 * ISetPayPwdView. The type value 2 is sent in the code request, and messageType 2 is sent in the
 * password request.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.ISetPayPwdView;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdPresenter extends BaseMVPPresenter<ISetPayPwdView> {

    /**
     * 发送验证码
     *
     * @param phoneNumber  手机号
     * @param enterpriseId 集团ID
     * @param context      请求的上下文
     */
    public void sendCode(String phoneNumber, String enterpriseId, Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("enterpriseId", enterpriseId);
        // type is fixed at 2 for every code sent from this presenter.
        map.put("type", 2);

        // This is the map-based sendCode overload, unlike the single-phone call in
        // RegisterPresenter.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendCode(map);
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
     * 设置或重置密码
     *
     * @param authCode    验证码(授权码)
     * @param newPassword 支付密码
     * @param userId      用户Id
     * @param type        操作类型
     * @param context     请求context
     */
    public void setOrResetPayPwd(String authCode, String newPassword, int type, String userId, Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // type comes from the caller and chooses the operation, so one method serves both setting
        // and resetting.
        map.put("type", type);
        // The new password goes through Md5Encrypt.md5, the same transform PayPwdPresenter uses
        // when verifying, so a password set here can later be checked there.
        map.put("newPassword", Md5Encrypt.md5(newPassword));
        map.put("authCode", authCode);
        // messageType stays at 2, matching the type sent when the code was requested.
        map.put("messageType", 2);

        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).setOrResetPayPwd(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (getView() != null) {
                            getView().setOrResetPayPwdSuccess();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (getView() != null) {
                            getView().setOrResetPayPwdFailed(ex.getMsg());
                        }
                    }
                }
        );
    }
}
