/*
 * Callbacks for loading an integral activity: the IntegralActivityBean on success, or a message on
 * failure.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

public interface IIntegralDetailsView extends IBaseView {
    void getIntegralDetialsSuccess(IntegralActivityBean bean);

    void getIntegralDetialsFailed(String msg);
}
