/*
 * Callbacks a user center screen implements for profile, follow, post list, single post, like and
 * collect results. Each operation has a success and a fail method; like and collect success report
 * only the markId, while each failure carries a message string.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumUserCenter;

import java.util.List;

public interface IForumCenterView extends IBaseView {
    void loadSuccess(ForumUserCenter data);   // 获取个人信息成功

    void loadFailed(String msg);  // 获取个人信息失败

    void followSuccess(String content, String value);  // 关注接口返回

    void followFailed(String msg);  // 关注接口报错

    void loadForumsSuccess(List<ForumBean> data);   // 获取图文/视频成功

    void loadForumsFailed(String msg);  // 获取图文/视频失败

    void onGetForumItemSuccess(List<ForumBean> result);  // 获取帖子接口返回

    void onGetForumItemFail(String value);  // 获取帖子接口报错

    void onZanSuccess(long markId);  // 点赞接口返回

    void onZanFail(String value);  // 点赞接口报错

    void onCollectSuccess(long markId);  // 收藏接口返回

    void onCollectFail(String value);  // 收藏接口报错
}
