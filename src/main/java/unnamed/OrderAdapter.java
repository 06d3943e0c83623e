/*
 * Keeps its own orders list and hands it to the base adapter once through setNewData; a and b then
 * change that same list and call notifyDataSetChanged. b clears before appending, so it starts a
 * fresh first page.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;
import com.jalberen.walker.model.OrderBean;

import java.util.ArrayList;
import java.util.List;

/** The user's orders: station, time and amount; a row opens its order. */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public interface OnClickItemListener {
        void onClickItem(OrderBean order);
    }

    private final List<OrderBean> orders = new ArrayList<>();

    public OrderAdapter() {
        super(R.layout.item_order);
        setNewData(orders);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        // The clicked position indexes orders directly, so rows and list entries must stay in
        // step.
        setOnItemClickListener((adapter, view, position) -> listener.onClickItem(orders.get(position)));
    }

    /** Appends a page. */
    public void a(List<OrderBean> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    /** Replaces the orders with the first page. */
    public void b(List<OrderBean> list) {
        orders.clear();
        a(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean order) {
        helper.setText(R.id.tv_order_station, order.merchantName);
        helper.setText(R.id.tv_order_time, order.createTimeStr);
        // money is shown through String.valueOf as is, with no amount formatting.
        helper.setText(R.id.tv_order_money, String.valueOf(order.money));
    }
}
