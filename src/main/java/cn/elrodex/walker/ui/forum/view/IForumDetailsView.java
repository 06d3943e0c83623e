/*
 * Callbacks a post detail screen implements for loading the post and its comments, like and save
 * status, follow, commenting, and deleting posts or comments. Each action pairs a success and a
 * failure method; failures carry a message, while like and save success receive an untyped Object.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ForumCommentListBean;
import cn.elrodex.walker.model.ForumDetailsBean;

public interface IForumDetailsView extends IBaseView {
    void loadSuccess(ForumDetailsBean data);   // 获取帖子详情成功

    void loadFailed(String msg);  // 获取帖子详情失败

    void zanSuccess(Object data);  // 获取点赞状态成功

    void zanFailed(String msg);  // 获取点赞状态失败

    void saveSuccess(Object data);  // 获取收藏状态成功

    void saveFailed(String msg);  // 获取收藏状态失败

    void followSuccess(String content);  // 关注接口返回

    void followFailed(String msg);  // 关注接口报错

    void commentSuccess();  // 评论回复成功

    void commentFailed(String msg);  // 评论回复失败

    void deleteForumSuccess();  // 删除帖子成功

    void deleteForumFailed(String msg);  // 删除帖子失败

    void loadCommentsSuccess(ForumCommentListBean data);   // 获取帖子评论成功

    void loadCommentsFailed(String msg);  // 获取帖子评论失败

    void deleteCommentSuccess();  // 删除帖子评论成功

    void deleteCommentFailed(String msg);  // 删除帖子评论失败
}
