/*
 * View contract for the merchant list screen: it inherits the paged-list callbacks for
 * MerchListBean and adds banner success and failure.
 */
package cn.elrodex.walker.ui.preferences.view;

import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.ui.preferences.bean.MerchListBean;

import java.util.List;

public interface IMerchListView extends IBaseRecyclerView<MerchListBean> {

    void onLoadBannerSuccess(List<BannerBean> bannerBeans);

    void onLoadBannerFailed(String message);
}
