/*
 * Callbacks a post list screen implements for list, like, follow, collect and single-post
 * requests. Each request has a success method with its data and a fail method with a message
 * string; onZantSuccess gets both a markId and a value string.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumResponseBean;

import java.util.List;

public interface IArticleListView extends IBaseView {
    void onGetForumListSuccess(ForumResponseBean forumResponseBean);  // 获取帖子列表接口返回

    void onGetForumListFail(String value);  // 获取帖子列表接口报错

    void onZantSuccess(long markId, String value);  // 点赞接口返回

    void onZanFail(String value);  // 点赞接口报错

    void onFollowSuccess(String content, String value);  // 关注接口返回

    void onFollowFail(String value);  // 关注接口报错

    void onCollectSuccess(long markId, String value);  // 收藏接口返回

    void onCollectFail(String value);  // 收藏接口报错

    void onGetForumItemSuccess(List<ForumBean> result);  // 获取帖子接口返回

    void onGetForumItemFail(String value);  // 获取帖子接口报错
}
