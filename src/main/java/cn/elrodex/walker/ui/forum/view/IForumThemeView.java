/*
 * Callbacks a topic-themed post list implements for loading posts, fetching one post, collect,
 * like and follow. onZantSuccess gets a value string besides the markId, while onCollectSuccess
 * gets only the markId; each failure gets a message.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ForumBean;

import java.util.List;

public interface IForumThemeView extends IBaseView {
    void loadForumsSuccess(List<ForumBean> data);   // 获取图文/视频成功

    void loadForumsFailed(String msg);  // 获取图文/视频失败

    void onGetForumItemSuccess(List<ForumBean> result);  // 获取帖子接口返回

    void onGetForumItemFail(String value);  // 获取帖子接口报错

    void onCollectSuccess(long markId);  // 收藏接口返回

    void onCollectFail(String value);  // 收藏接口报错

    void onZantSuccess(long markId, String value);  // 点赞接口返回

    void onZanFail(String value);  // 点赞接口报错

    void followSuccess(String content, String value);  // 关注接口返回

    void followFailed(String msg);  // 关注接口报错
}
