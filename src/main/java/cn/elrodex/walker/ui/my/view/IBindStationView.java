/*
 * Callbacks for binding a station, listing stations and locating the user. Bind and list failures
 * carry a message, while licenceNumHasUseFail and noStation report their cases without one.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.GetUserInfoBean;

import java.util.List;

public interface IBindStationView extends IBaseView {

    void bindStationSuccess(GetUserInfoBean userInfo);

    void bindStationFail(String msg);

    void licenceNumHasUseFail();

    void getStationSuccess(List<CurrentStationResult> list);

    void getStationFail(String msg);

    void noStation();

    void locationSuccess(String enterpriseIds, double latitude, double longiture);

    void locationFailed(String msg);

}
