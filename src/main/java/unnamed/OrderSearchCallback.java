package unnamed;

import android.widget.Toast;

import cn.elrodex.walker.model.ConfirmOrderSuccessBean;

import com.alvoria.openapi.IListener;
import com.jalberen.walker.ui.pay.controller.ConfirmOrderActivity;
import com.jalberen.walker.ui.pay.controller.PaySuccess;

/**
 * The paid order as the SDK server sees it: code 10000 opens the success page (its return leads
 * home, request 0x1012); otherwise its message is shown.
 */
public class OrderSearchCallback implements IListener {

    private final ConfirmOrderActivity activity;

    public OrderSearchCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int action) {
        ConfirmOrderSuccessBean order = new GsonUtils().fromJson(result, new PayResultTypeToken(activity).getType());
        if ("10000".equals(order.code)) {
            activity.startActivityForResult(PaySuccess.newIntent(activity), 0x1012);
        } else {
            Toast.makeText(activity, order.msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String result, int action) {
        Toast.makeText(activity, "订单查询失败", Toast.LENGTH_LONG).show();
    }
}
