/*
 * Receives order-detail results and error status from MainPresenter.
 */
package cn.elrodex.walker.ui.main;

public interface IMainView {
    void onSetOrderDetailSuccess(String orderNo);

    void onError(int code, String msg);
}
