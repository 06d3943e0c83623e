/*
 * Callbacks for a user search screen; loadSuccess passes a type int with the user list, and follow
 * results carry message strings.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.UserByFollowedBean;

import java.util.List;

public interface IUserSearchView extends IBaseView {
    void loadSuccess(List<UserByFollowedBean> data, int type);

    void loadFailed(String msg);

    void followSuccess(String msg);

    void followFailed(String msg);
}
