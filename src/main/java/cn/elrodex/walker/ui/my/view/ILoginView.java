/*
 * Callbacks for requesting an SMS code and for logging in. A successful login carries the user
 * info bean.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.GetUserInfoBean;

public interface ILoginView extends IBaseView{

    void getSmsCodeSuccess();

    void getSmsCodeFail(String msg);

    void loginSuccess(GetUserInfoBean userInfoBean);

    void loginFail(String msg);

}
