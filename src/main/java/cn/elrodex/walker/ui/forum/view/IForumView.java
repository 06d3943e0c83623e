/*
 * Callbacks a forum feed screen implements for banners, post list pages, hot topics, follow and
 * collect. The post list comes as a ForumResponseBean rather than a bare list; follow success gets
 * one content string, collect success a markId, and each failure a message.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.ForumResponseBean;
import cn.elrodex.walker.model.TopicBean;

import java.util.List;

public interface IForumView extends IBaseView {
    void onLoadBannerSuccess(List<BannerBean> data);  //获取banner成功

    void onLoadBannerFailed(String msg);  //获取banner失败

    void onGetForumListSuccess(ForumResponseBean forumResponseBean);  // 获取帖子列表接口返回

    void onGetForumListFail(String value);  // 获取帖子列表接口报错

    void onGetTopicSuccess(List<TopicBean> result);  // 获取热门标签接口返回

    void onGetTopicFail(String value);  // 获取热门标签接口报错

    void onFollowSuccess(String content);  // 关注接口返回

    void onFollowFail(String value);  // 关注接口报错

    void onCollectSuccess(long markId);  // 收藏接口返回

    void onCollectFail(String value);  // 收藏接口报错
}
