/*
 * Requests one page of the user's orders from IPayHttpAPI, ten per page, and passes the list, or
 * the error code and message, to the attached OrderView. The context is fixed at construction;
 * each call decides whether its HttpSubscriber shows loading.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;

import com.jalberen.walker.model.OrderBean;
import com.jalberen.walker.ui.pay.IPayHttpAPI;

import java.util.List;

public class OrderPresenter extends BaseMVPPresenter<OrderView> {

    private final Context context;

    public OrderPresenter(Context context) {
        this.context = context;
    }

    public void loadOrders(int page, String userId, String token, boolean showLoading) {
        toSubscriber(getRequest(IPayHttpAPI.class).getOrders(userId, token, page, 10),
                new HttpSubscriber<List<OrderBean>>(context, showLoading) {
                    @Override
                    public void onSuccess(List<OrderBean> orders) {
                        // A view that detached while the request ran is skipped instead of called.
                        if (getView() != null) {
                            getView().showOrders(orders);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRequestError(code, msg);
                        }
                    }
                });
    }
}
