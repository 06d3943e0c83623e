/*
 * Callbacks the hot-post request reports to: the loaded page, or the failure message.
 */
package cn.elrodex.walker.ui.find.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.HotPointBean;

public interface IFindMainView extends IBaseView {
    void hotPointSuccess(HotPointBean bean);

    void hotPointFailed(String msg);
}
