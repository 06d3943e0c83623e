/*
 * Declares an empty interface with no callbacks for implementers to provide.
 */
package cn.elrodex.walker.ui.pay.view;

public interface IPaymentCodeResultView {
}
