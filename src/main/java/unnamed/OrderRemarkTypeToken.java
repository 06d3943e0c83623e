package unnamed;

import com.jalberen.walker.model.OrderRemarkBean;
import com.jalberen.walker.ui.pay.controller.OrderDetailActivity;

/** An order's remark JSON: fuel, price and litres. */
public class OrderRemarkTypeToken extends TypeToken<OrderRemarkBean> {

    public OrderRemarkTypeToken(OrderDetailActivity activity) {
    }
}
