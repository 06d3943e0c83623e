/*
 * Fetches one post's details by article id through IForumHttpAPI and reports the result to
 * IForumDetailsView as loadSuccess or loadFailed. The base handling in HttpSubscriber runs first
 * in each callback, and the view is called only while it is still attached.
 */
package cn.elrodex.walker.ui.forum.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.model.ForumDetailsBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.forum.view.IForumDetailsView;

public class ForumDetailsPresenter extends BaseMVPPresenter<IForumDetailsView> {

    /**
     * 帖子详情
     */
    public void loadDetails(String articleId, Context context) {
        // The article id becomes the path segment of the request.
        toSubscriber(getRequest(IForumHttpAPI.class).getForumDetails(articleId), new HttpSubscriber<ForumDetailsBean>(context, true) {
            @Override
            public void onSuccess(ForumDetailsBean bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().loadSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().loadFailed(message);
                }
            }
        });
    }
}
