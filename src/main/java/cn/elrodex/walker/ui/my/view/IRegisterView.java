/*
 * Callbacks for sending a code, registering and logging in. Successful registration and login both
 * deliver a GetUserInfoBean.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.GetUserInfoBean;

public interface IRegisterView extends IBaseView {

    void loginSuccess(GetUserInfoBean userInfoBean);

    void loginFail(String msg);

    void registerSuccess(GetUserInfoBean userInfoBean);

    void registerFail(String msg);

    void sendCodeSuccess();

    void sendCodeFail(String msg);

}
