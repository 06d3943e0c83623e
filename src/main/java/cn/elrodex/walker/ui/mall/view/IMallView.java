/*
 * Callbacks for banners and paged mall products. The product callbacks hand back the page number
 * on both success and failure.
 */
package cn.elrodex.walker.ui.mall.view;

import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.MallProductBean;

import java.util.List;

public interface IMallView {
    void loadBannerSuccess(List<BannerBean> data);

    void loadBannerFailed(String msg);

    void loadMallProductSuccess(List<MallProductBean> mallProductBeans, int pageNum);

    void loadMallProductFailed(String msg, int pageNum);
}
