/*
 * Callbacks for notice settings; unlike the other views here, it extends no base interface. Open
 * and close results return an int position along with the message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.model.OpenedNoticesBean;

import java.util.List;

public interface INoticeSettingView{

    void getNoticeBlackListsSuccess(List<OpenedNoticesBean> list);

    void getNoticeBlackListsFail(String msg);

    void closeNoticeSuccess(String msg, int position);

    void closeNoticeFail(String msg, int position);

    void openNoticeSuccess(String msg, int position);

    void openNoticeFail(String msg, int position);

}
