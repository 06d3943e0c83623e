/*
 * Presenter for reading and submitting a person's identity details for an IHaoHuiHuaView.
 * getAuthenticateInfo looks the details up by mobile number; authenticate posts id card, mobile,
 * true name and sex and receives an AuthenticateInfo back. Each maps success and ApiException
 * messages to its own pair of view callbacks, after the base subscriber runs and only when
 * getView() is non-null.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.view.IHaoHuiHuaView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HaoHuiHuaPresenter extends BaseMVPPresenter<IHaoHuiHuaView> {

    /**
     * 获取个人信息
     *
     * @param mobile 手机号
     */
    public void getAuthenticateInfo(Context context, String mobile) {
        Observable<HttpBean<AuthenticateInfo>> observable = getRequest(IHomeHttpAPI.class).getAuthenticateInfo(mobile);
        toSubscriber(observable, new BaseSubscriber<AuthenticateInfo>(context, true) {
            @Override
            public void onNext(AuthenticateInfo authenticateInfo) {
                super.onNext(authenticateInfo);
                if (getView() != null) {
                    getView().getPersonInfoSuccess(authenticateInfo);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getPersonInfoFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 提交个人信息
     */
    public void authenticate(Context context, String idCard, String mobile, String trueName, int sex) {
        // The four fields go in a map under the keys idCard, mobile, trueName and sex; sex is
        // autoboxed to an Integer, and null strings stay in the map as null values.
        Map<String, Object> param = new HashMap<>();
        param.put("idCard", idCard);
        param.put("mobile", mobile);
        param.put("trueName", trueName);
        param.put("sex", sex);
        Observable<HttpBean<AuthenticateInfo>> observable = getRequest(IHomeHttpAPI.class).authenticate(param);
        toSubscriber(observable, new BaseSubscriber<AuthenticateInfo>(context, true) {
            @Override
            public void onNext(AuthenticateInfo info) {
                super.onNext(info);
                if (getView() != null) {
                    // The AuthenticateInfo returned by the submit is passed to
                    // postPersonInfoSuccess, separate from getPersonInfoSuccess used for lookups.
                    getView().postPersonInfoSuccess(info);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().postPersonInfoFailed(ex.getMsg());
                }
            }
        });
    }
}
