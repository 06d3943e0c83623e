/*
 * Callbacks for third-party accounts: reading bind info, binding and unbinding, each with a
 * failure that carries a message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.BindInfoBean;

public interface IThirdAccountView extends IBaseView {

    void bindInfoSuccess(BindInfoBean bindInfoBean);

    void bindInfoFailed(String msg);

    void bindSuccess();

    void bindFailed(String msg);

    void cancelBindSuccess();

    void cancelBindFailed(String msg);

}
