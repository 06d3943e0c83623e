/*
 * Callbacks for the personal page: user details, the user's articles, banners, theme, station
 * information, a read count and grade-prize availability. Each item has its own success and
 * failure pair, so each is handled separately.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.GetUserArticleByUserIdBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.my.model.GradePrize;

import java.util.List;

public interface IMyPageView extends IBaseView{

    void getUserInfoSuccess(UserDetailBean bean);

    void getUserInfoFailed(String msg);

    void getUserArticleSuccess(GetUserArticleByUserIdBean bean);

    void getUserArticleFailed(String msg);

    void loadBannerSuccess(List<BannerBean> body);

    void loadBannerFailed(String msg);

    void getThemeSuccess(ThemeBean bean);

    void getThemeFailed(String msg);

    void getStationInforSuccess(SwitchStationBean.ListBean bean);

    void getStationInforFailed(String msg);

    /**
     * The read count arrives as a String, not a number.
     */
    void readCountSuccess(String bean);

    void readCountFailed(String msg);

    void hasGradePrizeSuccess(GradePrize gradePrize);

    void hasGradePrizeFailed(String msg);

}
