/*
 * Callbacks for reading and changing the ETC status. A successful read carries no data, only the
 * signal.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IEtcStatusSettingView extends IBaseView {

    void getEtcStatusSuccess();

    void getEtcStatusFailed(String msg);

    void modifyETCStatusSuccess();

    void modifyETCStatusFailed(String msg);

}
