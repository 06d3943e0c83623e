/*
 * Success and failure-message callbacks for changing the ETC number.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IEtcNumModifyView extends IBaseView {

    void etcNumModifySuccess();

    void etcNumModifyFailed(String msg);

}
