/*
 * Callback contract for a product detail screen that declares the same ten methods as
 * IProductDetailView. Because it extends ICouponDetailsView, an implementer must also handle that
 * interface's callbacks. The methods form five success/failure pairs: product detail, product
 * info, mall order submission, integral conversion and payment ways.
 */
package cn.elrodex.walker.ui.mall.view;

import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.ui.activity.view.ICouponDetailsView;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;

import java.util.List;

public interface IElectProductDetailView extends ICouponDetailsView {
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
