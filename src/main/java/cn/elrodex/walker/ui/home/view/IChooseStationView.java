/*
 * Callbacks that hand the loaded SwitchStationBean, or a failure message, to the station-choosing
 * screen.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

public interface IChooseStationView extends IBaseView {

    void getLoadStationSuccess(SwitchStationBean station);

    void getLoadStationFailed(String msg);
}
