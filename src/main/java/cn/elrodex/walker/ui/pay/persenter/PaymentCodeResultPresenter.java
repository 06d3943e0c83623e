/*
 * Empty presenter typed to IPaymentCodeResultView, created by PaymentCodeResultActivity.
 */
package cn.elrodex.walker.ui.pay.persenter;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.ui.pay.view.IPaymentCodeResultView;

public class PaymentCodeResultPresenter extends BaseMVPPresenter<IPaymentCodeResultView> {

}
