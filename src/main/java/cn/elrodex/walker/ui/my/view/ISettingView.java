/*
 * Settings-screen callbacks for the version check, which returns a VersionResultBean, and for
 * cancelling the user account.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.VersionResultBean;

public interface ISettingView extends IBaseView {

    void getVersionSuccess(VersionResultBean bean);

    void getVersionFailed(String msg);

    void cancelUserSuccess();

    void cancelUserFailed(String msg);

}
