/*
 * Callbacks for checking the payment password and for switching password-free payment. The
 * incorrect and failed outcomes carry a message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IPayPwdView extends IBaseView {

    /**
     * 校验支付密码正确
     */
    void verifyPayPwdIsCorrect();

    /**
     * 校验支付密码不正确
     */
    void verifyPayPwdIsIncorrect(String msg);

    /**
     * 修改免密支付状态成功
     */
    void modifyUsePayPwdStatusSuccess();

    /**
     * 修改免密支付状态失败
     */
    void modifyUsePayPwdStatusFailed(String msg);

}
