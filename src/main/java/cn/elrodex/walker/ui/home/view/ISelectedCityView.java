/*
 * Callbacks SelectedCityPresenter uses to deliver the located city with its coordinates and the
 * loaded city data, or failure messages.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.CityBean;

public interface ISelectedCityView extends IBaseView {

    void locationSuccess(String city, double latitude, double longitude);

    void locationFailed(String msg);

    void citySuccess(CityBean city);

    void cityFailed(String msg);
}
