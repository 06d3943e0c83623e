/*
 * Presenter for the station article detail view, adding no methods of its own.
 */
package cn.elrodex.walker.ui.home.persenter;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.ui.home.view.IStationArticleDetailView;

public class StationArticleDetailPresenter extends BaseMVPPresenter<IStationArticleDetailView> {



}
