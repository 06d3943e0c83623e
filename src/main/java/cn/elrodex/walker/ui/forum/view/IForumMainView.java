/*
 * Callbacks a forum home screen implements for banners, topic categories and a web game address.
 * Each success gets its data, the address as a plain String, and each failure gets a message.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.TopicBean;

import java.util.List;

public interface IForumMainView extends IBaseView {
    void onLoadBannerSuccess(List<BannerBean> data);  //获取banner成功

    void onLoadBannerFailed(String msg);  //获取banner失败

    void onGetTopicSuccess(List<TopicBean> result);  // 获取论坛分类接口返回

    void onGetTopicFail(String value);  // 获取论坛分类接口报错

    void onWebGameSuccess(String result);  // 获取资讯麻将或资讯游戏地址接口返回

    void onWebGameFail(String value);  // 获取资讯麻将或资讯游戏地址接口报错
}
