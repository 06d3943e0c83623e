/*
 * Reports two lookups to a view, each delivering a list on success. Failure of the activity lookup
 * carries no message, while failure of the user's attended-activity lookup carries an error
 * message.
 */
package cn.elrodex.walker.ui.gas.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.UserAttendActivities;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;

import java.util.List;

public interface IQueryAttendActivityView extends IBaseView {

    void queryAttendActivitySuccess(List<UserAttendActivities> dataBeans);

    void queryAttendActivityFailed();

    void queryUserAttendActivitySuccess(List<UserAttendActivityBean> dataBeans);

    void queryUserAttendActivityFailed(String errorMsg);
}
