/*
 * Callbacks for binding a gift card: one for success and one that carries the failure message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IBindGiftCardView extends IBaseView {

    void bindGiftCardSuccess();

    void bindGiftCardFailed(String msg);

}
