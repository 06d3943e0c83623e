/*
 * As an OrderAdapter.OnClickItemListener, it starts OrderDetailActivity for the clicked order,
 * with the intent built by OrderDetailActivity.newIntent from the host OrderActivity.
 */
package unnamed;

import com.jalberen.walker.model.OrderBean;
import com.jalberen.walker.ui.pay.controller.OrderActivity;
import com.jalberen.walker.ui.pay.controller.OrderDetailActivity;

/** An order row opens its detail. */
public class OrderItemClickListener implements OrderAdapter.OnClickItemListener {

    private final OrderActivity activity;

    public OrderItemClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickItem(OrderBean order) {
        activity.startActivity(OrderDetailActivity.newIntent(activity, order));
    }
}
