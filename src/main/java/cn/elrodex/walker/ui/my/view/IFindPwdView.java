/*
 * Callbacks for sending a verification code and for changing the password, each with a failure
 * that carries a message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IFindPwdView extends IBaseView {

    void modifyPwdSuccess();

    void modifyPwdFail(String msg);

    void sendCodeSuccess();

    void sendCodeFail(String msg);

}
