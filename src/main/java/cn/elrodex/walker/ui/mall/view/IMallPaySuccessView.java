/*
 * Receives either the loaded OrderDetailsBean or a failure message for an order.
 */
package cn.elrodex.walker.ui.mall.view;

import cn.elrodex.walker.model.OrderDetailsBean;

public interface IMallPaySuccessView {
    void getOrderDetailsSuccess(OrderDetailsBean orderDetail);

    void getOrderDetailsFail(String msg);
}
