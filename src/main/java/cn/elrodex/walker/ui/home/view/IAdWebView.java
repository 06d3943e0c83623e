/*
 * Callbacks for an ad web screen that reports device location, station details and a recharge
 * strategy count, each as a success and failure pair.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

public interface IAdWebView extends IBaseView {

    void locationSuccess(String city, double latitude, double longitude);
    void locationFailed(String msg);

    void getStationInforSuccess(boolean isFirst, boolean isSearch, SwitchStationBean.ListBean data);

    void getStationInforFailed(String msg);

    void rechargeStrategyCountSuccess(Integer count);

    void rechargeStrategyCountFailed(String msg);
}
