/*
 * Callbacks for a followed-users screen, pairing success and failure for loading a
 * UserByFollowedBean list and for follow actions.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.UserByFollowedBean;

import java.util.List;

public interface IFollowView extends IBaseView {
    void loadSuccess(List<UserByFollowedBean> data);

    void loadFailed(String msg);

    void followSuccess(String msg);

    void followFailed(String msg);
}
