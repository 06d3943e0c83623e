/*
 * Adds nothing to BaseMVPPresenter; it only binds it to IGasNaviView.
 */
package cn.elrodex.walker.ui.gas.presenter;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.ui.gas.view.IGasNaviView;

public class GasDeviPresenter extends BaseMVPPresenter<IGasNaviView> {
}
