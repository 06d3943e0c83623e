/*
 * Callback pair a detail screen implements: the loaded ActivityDetialsBean on success, or a
 * message on failure.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ActivityDetialsBean;

public interface IActivityDetailsView extends IBaseView {
    void getActivityDetialsSuccess(ActivityDetialsBean bean);

    void getActivityDetialsFailed(String msg);
}
