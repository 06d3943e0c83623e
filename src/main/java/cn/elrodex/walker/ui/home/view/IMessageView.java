/*
 * Callbacks that hand a loaded list of MessageBean entries, or a failure message, to the screen.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.MessageBean;

import java.util.List;

public interface IMessageView extends IBaseView {

    void  loadMessageSuccess(List<MessageBean> orderBeans);

    void loadMessageFailed(String msg);
}
