/*
 * Marker view for the station article detail screen, adding nothing to IBaseView.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;

public interface IStationArticleDetailView extends IBaseView {


}
