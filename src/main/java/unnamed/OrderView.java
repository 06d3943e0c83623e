package unnamed;

import cn.elrodex.walker.base.IBaseView;

import com.jalberen.walker.model.OrderBean;

import java.util.List;

/** One page of the user's orders, or an error. */
public interface OrderView extends IBaseView {

    void showOrders(List<OrderBean> orderBeans);

    void onRequestError(int code, String error);
}
