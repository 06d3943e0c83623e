/*
 * Loads a user's profile and one page of their posts for the personal center, as two separate
 * requests. Each builds its call from IForumHttpAPI, hands it to toSubscriber and forwards the
 * reply to the matching pair of IForumCenterView callbacks. Callers may fire both at once, and
 * nothing here orders the two replies.
 */
package cn.elrodex.walker.ui.forum.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumUserCenter;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.forum.view.IForumCenterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumCenterPresenter extends BaseMVPPresenter<IForumCenterView> {

    /**
     * 个人信息
     */
    public void loadUserCenter(String userId, Context context) {
        toSubscriber(getRequest(IForumHttpAPI.class).getUserCenter(userId), new HttpSubscriber<ForumUserCenter>(context, true) {
            @Override
            public void onSuccess(ForumUserCenter bean) {
                super.onSuccess(bean);
                // Each callback checks the view, since it may have detached while the request was
                // in flight.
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

    /**
     * 用户发布的帖子, 10 per page
     */
    public void loadForums(String userId, int pageNum, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The body holds page numbers as ints: userId "42" and page 2 send userId "42", pageNum 2
        // and pageSize 10.
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        toSubscriber(getRequest(IForumHttpAPI.class).getUserForums(map), new HttpSubscriber<List<ForumBean>>(context, false) {
            @Override
            public void onSuccess(List<ForumBean> list) {
                super.onSuccess(list);
                if (getView() != null) {
                    getView().loadForumsSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().loadForumsFailed(message);
                }
            }
        });
    }
}
