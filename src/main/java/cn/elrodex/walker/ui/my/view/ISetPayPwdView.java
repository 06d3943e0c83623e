/*
 * Callbacks for setting or resetting the payment password and for sending a verification code.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface ISetPayPwdView extends IBaseView {

    /**
     * 重置或设置密码成功
     */
    void setOrResetPayPwdSuccess();

    /**
     * 重置或设置密码失败
     */
    void setOrResetPayPwdFailed(String msg);

    void sendCodeSuccess();

    void sendCodeFail(String msg);

}
