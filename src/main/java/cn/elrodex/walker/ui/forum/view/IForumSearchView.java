/*
 * Callbacks a search screen implements for hot searches, recommendations, search results, follow,
 * single post fetch, like and collect. Each pairs success with failure; failures get a message
 * string, and like and collect successes get only the markId. The search result arrives as one
 * ForumSearchResponse, the others as lists.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumSearchResponse;
import cn.elrodex.walker.model.HotSearchBean;

import java.util.List;

public interface IForumSearchView extends IBaseView {
    void loadHotSearchSuccess(List<HotSearchBean> data);   // 获取热门搜索内容成功

    void loadHotSearchFailed(String msg);  // 获取热门搜索内容失败

    void loadRecommendSucces(List<ForumBean> data);   // 获取推荐内容成功

    void loadRecommendFailed(String msg);  // 获取推荐内容失败

    void loadSearchSucces(ForumSearchResponse data);   // 获取搜索内容成功

    void loadSearchFailed(String msg);  // 获取搜索内容失败

    void followSuccess(String content, String value);  // 关注接口返回

    void followFailed(String msg);  // 关注接口报错

    void onGetForumItemSuccess(List<ForumBean> result);  // 获取帖子接口返回

    void onGetForumItemFail(String value);  // 获取帖子接口报错

    void onZanSuccess(long markId);  // 点赞接口返回

    void onZanFail(String value);  // 点赞接口报错

    void onCollectSuccess(long markId);  // 收藏接口返回

    void onCollectFail(String value);  // 收藏接口报错
}
