/*
 * Callbacks that deliver the message count, or a failure message, to the message center screen.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.MessageCountBean;

public interface IMessageCenterView extends IBaseView {

    void messageCountSuccess(MessageCountBean messageCount);

    void messageCountFailed(String msg);
}
