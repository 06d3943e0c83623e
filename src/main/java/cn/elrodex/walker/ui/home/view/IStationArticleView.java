/*
 * Callbacks StationArticleInfoPresenter uses to deliver one page of station articles or a failure
 * message.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.StationSeek;

import java.util.List;

public interface IStationArticleView extends IBaseView {

    void  loadStationArticleSuccess(List<StationSeek> stationSeeks);

    void loadStationArticleFailed(String msg);

}
