/*
 * Drives the refuel payment screen. Each public method packs its arguments into a request map, or
 * passes them straight through as getPayment does. It gets an API proxy from getRequest for
 * IGasHttpAPI or IMyHttpAPI and hands the resulting Observable to toSubscriber with an anonymous
 * BaseSubscriber. Results come back only through IRefuelPayView callbacks: a Success method on
 * data, and a Failed method with the ApiException message (and the code for payments) on error.
 * The class declares no fields, so the view must pass in the beans it gathered from earlier
 * lookups when it asks to pay. Every callback first checks getView() for null, so a response that
 * arrives with no view is dropped.
 */
package cn.elrodex.walker.ui.gas.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.model.IntegralDeductBean;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.RefuelCouponBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.gas.view.IRefuelPayView;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.my.IMyHttpAPI;

import com.pisgah.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelPayPresenter extends BaseMVPPresenter<IRefuelPayView> {



    /**
     * Asks for coupons that fit this refuel. moeny is sent as addOilMoney and producTypeId as
     * productTypeId, and source is always 1. The list from onNext goes to getCouponSuccess
     * unchanged.
     */
    public void getCouponList(String moeny, String userId, int producTypeId, String sale, int batchNo,
                              String stationId, String enterpriseId, final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("addOilMoney", moeny);
        map.put("productTypeId", producTypeId);
        map.put("source", 1);
        map.put("stationId", stationId);
        map.put("enterpriseId", enterpriseId);
        map.put("sale", sale);
        map.put("batchNo", batchNo);
        Observable<HttpBean<List<RefuelCouponBean>>> observable = getRequest(IGasHttpAPI.class).getCouponList(map);
        toSubscriber(observable, new BaseSubscriber<List<RefuelCouponBean>>(context, true) {
            @Override
            public void onNext(List<RefuelCouponBean> officeList) {
                // super.onNext, and super.onError below, run before the view is touched, here and
                // in every method of both presenters, so the base subscriber does its own handling
                // even when no view is attached.
                super.onNext(officeList);
                if (getView() != null) {
                    getView().getCouponSuccess(officeList);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCouponFailed(ex.getMsg());
                }
            }
        });

    }

    /**
     * Asks how many points can be deducted. Watch the key mapping: orderAmount goes out under
     * orderAmount, acturalMoney under amount and productId under productTypeId.
     */
    public void getIntegralDeduct(String userId, String orderAmount, String acturalMoney, int productId, String stationId, String enterpriseId, final Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderAmount", orderAmount);
        map.put("amount", acturalMoney);
        map.put("productTypeId", productId);
        map.put("stationId", stationId);
        map.put("enterpriseId", enterpriseId);
        Observable<HttpBean<IntegralDeductBean>> observable = getRequest(IGasHttpAPI.class).getIntegralDeduct(map);
        toSubscriber(observable, new BaseSubscriber<IntegralDeductBean>(context, true) {
            @Override
            public void onNext(IntegralDeductBean refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().getIntegralDeductSuccess(refuel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIntegralDeductFailed(ex.getMsg());
                }
            }
        });
    }
    /**
     * Asks for the discount on an order that was built earlier. orderInforBean must be non-null,
     * because its getters are called without a check. The discount comes back as a plain String
     * and is passed as is to getWalkerDiscountSuccess.
     */
    public void getWalkerDiscount( RefuelOrderInforBean orderInforBean,String userID, String stationId, String enterpriseId, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);

        // orderNo is added only when present, so a bean without an order number still yields a
        // request, just without that key. The other bean fields are put even when they are null,
        // which HashMap accepts.
        if (orderInforBean.getOrderNo() != null) {
            map.put("orderNo", orderInforBean.getOrderNo());
        }
        map.put("payAmount", orderInforBean.getProductAmountTotal());
        map.put("saleNum", orderInforBean.getSaleNum());
        map.put("stationId", stationId);
        map.put("userId", userID);
        map.put("discountType", orderInforBean.getDiscountType());
        Observable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).getWalkerDiscount(map);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().getWalkerDiscountSuccess(refuel);
                }
            }
            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getWalkerDiscountFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * Submits the final payment. The base fields come from paymentWays, orderBean and money.
     * Discount keys are added only for the beans that are non-null, so passing null for
     * couponBean, integralBean or memberDiscountBean leaves their keys out entirely. giftList must
     * be non-null because its size is read, but it may be empty.
     */
    public void requestOrderPayTask(Context context, PaymentWays paymentWays, RefuelOrderInforBean orderBean,
                                    String userId, String money, MemberDiscountBean memberDiscountBean, RefuelCouponBean couponBean,
                                    IntegralDeductBean integralBean, List<GiftCardBean> giftList, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderAmount", money);
        map.put("payType", paymentWays.getPayType());
        map.put("payId", paymentWays.getId());
        map.put("payName", paymentWays.getName());
        map.put("userId", userId);
        map.put("productId", orderBean.getProductId());
        map.put("productAmountTotal", orderBean.getProductAmountTotal());
        map.put("saleNum", orderBean.getSaleNum());
        map.put("batchNo", orderBean.getBatchNo());
        map.put("stationId", orderBean.getStationId());
        // The password is MD5-hashed through Md5Encrypt and sent only when pwd is non-empty and
        // the payment way's id is 2. Otherwise hasCheckPwd is 0 and no password key is sent. For
        // example, pwd "1234" with id 3 yields only hasCheckPwd=0, and an empty pwd with id 2 does
        // the same.
        if (!TextUtils.isEmpty(pwd) && paymentWays.getId() == 2) {
            map.put("password", Md5Encrypt.md5(pwd));
            map.put("hasCheckPwd", 1);
        } else {
            map.put("hasCheckPwd", 0);
        }

        if (couponBean != null)
            map.put("couponReceiveId", couponBean.getCouponReceiveId());
        // Both the integral count and its money value are taken from the one bean, so they stay
        // paired in the request.
        if (integralBean != null) {
            map.put("deductionIntegral", integralBean.getIntegral());
            map.put("deductionMoney", integralBean.getMoney());
        }

        // The actual grade and time-limit discounts are sent, not any nominal ones, together with
        // the special-vehicles discount.
        if (memberDiscountBean != null) {
            map.put("gradeDiscount", memberDiscountBean.getActualGradeDiscount());
            map.put("timeLimitDiscount", memberDiscountBean.getActualLimitDiscount());
            map.put("specialVehiclesDiscount", memberDiscountBean.getSpecialVehiclesDiscount());
        }

        // Each card becomes a map of amount, taken from getUseAmount, and cardNum. Two cards give
        // giftCardList two entries in the same order as giftList, and an empty list leaves the key
        // out.
        if (giftList.size() > 0) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (GiftCardBean giftCard : giftList) {
                Map<String, Object> giftMap = new HashMap<>();
                giftMap.put("amount", giftCard.getUseAmount());
                giftMap.put("cardNum", giftCard.getCardNum());
                list.add(giftMap);
            }
            map.put("giftCardList", list);
        }


        Observable<HttpBean<RechargePayResponse>> observable = getRequest(IGasHttpAPI.class).orderPayRequest(map);
        toSubscriber(observable, new BaseSubscriber<RechargePayResponse>(context, true) {
            @Override
            public void onNext(RechargePayResponse payResultBean) {
                super.onNext(payResultBean);
                if (getView() != null) {
                    getView().requestOrderPaySuccess(payResultBean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {

                    // For code 1010 the view first gets orderHasPay and then still gets
                    // requestOrderPayFailed with the same code and message, so the view has to
                    // cope with both arriving together.
                    if (ex.getCode() == 1010) {

                        getView().orderHasPay();
                    }
                    getView().requestOrderPayFailed(ex.getCode(), ex.getMsg());
                }

            }
        });
    }

    /**
     * Pays through the same orderPayRequest endpoint as requestOrderPayTask with a smaller map: no
     * password check, coupon, points, member discount or gift cards, and incentiveFund set to
     * incentiveFundNum. Success and the 1010 case reach the same view callbacks as in
     * requestOrderPayTask.
     */
    public void requestIncentiveExemptionPayTask(Context context, PaymentWays paymentWays, RefuelOrderInforBean orderBean,
                                                 String userId, String money, String incentiveFundNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderAmount", money);
        map.put("payId", paymentWays.getId());
        map.put("payName", paymentWays.getName());
        map.put("userId", userId);
        map.put("productId", orderBean.getProductId());
        map.put("productAmountTotal", orderBean.getProductAmountTotal());
        map.put("saleNum", orderBean.getSaleNum());
        map.put("batchNo", orderBean.getBatchNo());
        map.put("stationId", orderBean.getStationId());

        map.put("incentiveFund", incentiveFundNum);


        Observable<HttpBean<RechargePayResponse>> observable = getRequest(IGasHttpAPI.class).orderPayRequest(map);
        toSubscriber(observable, new BaseSubscriber<RechargePayResponse>(context, true) {
            @Override
            public void onNext(RechargePayResponse payResultBean) {
                super.onNext(payResultBean);
                if (getView() != null) {
                    getView().requestOrderPaySuccess(payResultBean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {

                    if (ex.getCode() == 1010) {

                        getView().orderHasPay();
                    }
                    getView().requestOrderPayFailed(ex.getCode(), ex.getMsg());
                }

            }
        });
    }

    /**
     * Fetches usable gift cards, the one lookup here that goes through IMyHttpAPI. productTypeId
     * is a String here, while the coupon and points lookups send an int.
     */
    public void getGiftCardList(String userId, String productTypeId, String enterpriseId, String stationId, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("productTypeId", productTypeId);
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        Observable<HttpBean<List<GiftCardBean>>> observable = getRequest(IMyHttpAPI.class).getUseGiftCardList(map);
        toSubscriber(observable, new BaseSubscriber<List<GiftCardBean>>(context, true) {
            @Override
            public void onNext(List<GiftCardBean> refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().getGiftCardListSuccess(refuel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getGiftCardListFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * Sends orderAmount under amount and programAppId under productTypeId. The server's String
     * answer goes straight to getIncentiveExemptionSuccess, and failures go to
     * getIncentiveExemptioFailed.
     */
    public void getIncentiveExemption(String userId, String orderAmount, String acturalMoney, int programAppId, String stationId, String enterpriseId, final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("amount", orderAmount);

        map.put("productTypeId", programAppId);
        map.put("stationId", stationId);
        map.put("enterpriseId", enterpriseId);
        Observable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).getIncentiveExemption(map);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().getIncentiveExemptionSuccess(refuel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIncentiveExemptioFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * Sends the same fields as getIncentiveExemption, but to attendActivity. The String the server
     * returns is dropped, and the view learns of success only through attendActivitySuccess with
     * no data.
     */
    public void attendActivity(String userId, String orderAmount, int programAppId, String stationId, String enterpriseId, final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("amount", orderAmount);
        map.put("productTypeId", programAppId);
        map.put("stationId", stationId);
        map.put("enterpriseId", enterpriseId);
        Observable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).attendActivity(map);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().attendActivitySuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().attendActivityFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * Lists the payment ways for an enterprise. The second argument is the fixed value 5 on every
     * call, and the list goes unchanged to getPaymentSuccess.
     */
    public void getPayment( String enterpriseId, final Context context) {
        Observable<HttpBean<List<PaymentWays>>> observable = getRequest(IGasHttpAPI.class).getPayment(enterpriseId, 5);
        toSubscriber(observable, new BaseSubscriber<List<PaymentWays>>(context, true) {
            @Override
            public void onNext(List<PaymentWays> refuel) {
                super.onNext(refuel);
                if (getView() != null) {
                    getView().getPaymentSuccess(refuel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getPaymentFailed(ex.getMsg());
                }
            }
        });
    }

}
