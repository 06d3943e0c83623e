/*
 * Callbacks that receive a loaded transfer detail, or the error message when loading it fails.
 */
package cn.elrodex.walker.ui.main.view;

import cn.elrodex.walker.ui.main.model.TransferDetailBean;

public interface ITransferAccountView {

    void getTransferAccountDetailsSuccess(TransferDetailBean orderDetailsVo);
    void getTransferAccountDetailsFail(String msg);

}
