/*
 * Receives the integral details as one IntegralResponseBean, or else a failure message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.IntegralResponseBean;

public interface IIntegralDetailsView extends IBaseView{

    void getIntegralSuccess(IntegralResponseBean responseBean);

    void getIntegralFail(String msg);

}
