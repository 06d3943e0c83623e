/*
 * Loads the detail of one transfer through the gas HTTP API and reports the outcome to the
 * attached transfer view. On success it passes the detail bean, and on failure it passes the error
 * message. The base subscriber's handling runs before the view is touched.
 */
package cn.elrodex.walker.ui.main.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.main.model.TransferDetailBean;
import cn.elrodex.walker.ui.main.view.ITransferAccountView;

import io.reactivex.Observable;

public class TransferAccountPresenter extends BaseMVPPresenter<ITransferAccountView> {

    /**
     * 加载转账详情
     * @param context    上下文
     * @param related    企业ID
     * @param transferNo 转账单号
     */

    public void requestOrderDetialsTask(Context context, String related, String transferNo){
        // The API takes the transfer number first and the enterprise id second, the reverse of
        // this method's parameters; swapping them here would query the wrong record.
        Observable<HttpBean<TransferDetailBean>> observable = getRequest(IGasHttpAPI.class).getTransferDetail(transferNo, related);
        // The subscriber is built with true, unlike the notice list request, which passes false.
        toSubscriber(observable, new BaseSubscriber<TransferDetailBean>(context, true) {
            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                // This is skipped when no view is attached, so a late failure after the screen is
                // gone is silently dropped.
                if (getView() != null) {
                    getView().getTransferAccountDetailsFail(ex.getMsg());
                }
            }

            @Override
            public void onNext(TransferDetailBean orderDetailsBean) {
                super.onNext(orderDetailsBean);
                if (getView() != null) {
                    getView().getTransferAccountDetailsSuccess(orderDetailsBean);
                }
            }
        });
    }

}
