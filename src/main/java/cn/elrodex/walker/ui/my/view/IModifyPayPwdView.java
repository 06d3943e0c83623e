package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

/**
 * Results of changing the payment password.
 */
public interface IModifyPayPwdView extends IBaseView {

    /**
     * 修改支付密码成功
     */
    void modifyPayPwdSuccess();

    /**
     * 修改支付密码失败
     */
    void modifyPayPwdFailed(String msg);

}
