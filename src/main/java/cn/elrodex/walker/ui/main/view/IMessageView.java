/*
 * Callbacks through which a notice message presenter delivers a loaded page of messages or an
 * error text.
 */
package cn.elrodex.walker.ui.main.view;

import cn.elrodex.walker.ui.main.model.NoticeMessage;

import java.util.List;

public interface IMessageView {
    void showNoticeMessageSuccess(List<NoticeMessage> noticeMessageList);

    void showNoticeMessageFailed(String msg);
}
