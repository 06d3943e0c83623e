/*
 * Callbacks for posting and fetching person authentication info; both success methods receive an
 * AuthenticateInfo, and both failure methods receive a message.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;

public interface IHaoHuiHuaView extends IBaseView {

    void postPersonInfoSuccess(AuthenticateInfo model);

    void postPersonInfoFailed(String msg);

    void getPersonInfoSuccess(AuthenticateInfo personInfo);

    void getPersonInfoFailed(String msg);

}
