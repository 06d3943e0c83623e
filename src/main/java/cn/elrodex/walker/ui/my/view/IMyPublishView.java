/*
 * Callbacks for the user's published posts: loading them, deleting one and collecting. A
 * successful delete passes a boolean isShow.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.MyPublishBean;

public interface IMyPublishView extends IBaseView {

    void getMyPublishSuccess(MyPublishBean myPublishBean);

    void getMyPublishFailed(String msg);

    void deleteSuccess(boolean isShow);

    void deleteFailed(String msg);

    void collectSuccess();

    void collectFailed(String msg);

}
