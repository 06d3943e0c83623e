/*
 * Callbacks for an activity-list request: the list of ActivityModel on success, or a failure
 * message.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.ActivityModel;

import java.util.List;

public interface IActivityView extends IBaseView {
    void getActivityListSuccess(List<ActivityModel> activityModelList);

    void getActivityListFailed(String msg);
}
