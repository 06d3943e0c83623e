/*
 * Callback pairs for a product detail screen covering detail and info loading, order submission
 * and integral conversion. Order submission returns a RechargePayResponse, and there is also a
 * payment way listing. Each success method has a failure counterpart that takes a message string,
 * and integralConvertProductSuccess carries no data.
 */
package cn.elrodex.walker.ui.mall.view;

import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;

import java.util.List;

public interface IProductDetailView {
    void queryMallProductDetailSuccess(MallProductDetailBean mallProductDetailBean);

    void queryMallProductDetailFailed(String msg);

    void submitMallOrderSuccess(RechargePayResponse rechagePayResponse);

    void submitMallOrderFailed(String msg);

    void integralConvertProductSuccess();

    void integralConvertProductFailed(String msg);

    void productInfoSuccess(MallProductBean mallProductBean);

    void productInfoFailed(String msg);

    void getPaymentSuccess(List<PaymentWays> list);

    void getPaymentFailed(String msg);

}
