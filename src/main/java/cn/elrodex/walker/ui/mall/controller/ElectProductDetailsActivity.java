/*
 * Shows one electronic-coupon mall product and runs its purchase. onCreate finds the views,
 * subscribes to payment results, and asks the presenter for the product and for the payment ways;
 * the presenter answers through the IElectProductDetailView callbacks below. productInfoSuccess
 * fills the banner, remark page, coupon groups and limits, and enables the buy button only when
 * stock, per-person limit, points and member grade allow it. Ground type 1 buys by converting
 * points directly; other types pick a payment way in a dialog, submit an order, pay through
 * WeChat, Alipay or a bank screen, then query the order and open MallPaySuccessActivity. The buy
 * button is disabled while an order or conversion request is out and re-enabled when that request
 * answers.
 */
package cn.elrodex.walker.ui.mall.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.model.MemberLevelBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.ProductCouponBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.controller.CouponDetailsDialogHelper;
import cn.elrodex.walker.ui.home.controller.ChoicePaymentWayDialog;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.pay.PayResultEvent;
import cn.elrodex.walker.ui.home.pay.PayResultListenser;
import cn.elrodex.walker.ui.home.pay.PayUtil;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.ui.mall.adapter.ProductDetailCouponAdapter;
import cn.elrodex.walker.ui.mall.presenter.ElectMallProductDetailPresenter;
import cn.elrodex.walker.ui.mall.view.IElectProductDetailView;
import cn.elrodex.walker.ui.my.controller.CITICBankActivity;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectProductDetailsActivity extends BaseMVPActivity<IElectProductDetailView, ElectMallProductDetailPresenter> implements IElectProductDetailView, View.OnClickListener {
    /**
     * Intent extra key under which jump2Me stores the id; initData reads it back to request the
     * product.
     */
    private static final String DATA_KEY = "data.key";

    private Banner bannerPic;
    private TextView tvPrice;
    private TextView tvName;
    private TextView tvSaleNumber;
    private TextView tvIntegral;
    private TextView tvSymbol;
    private TextView tvResidueNum;
    private TextView tvMemberLevel;
    private TextView tvLimitNum;
    private TextView tvLimitBuyNum;
    private Button btnBuy;
    private WebView mWebView;
    private LinearLayout llMemberLevel;
    private LinearLayout llLimit;
    private NestedScrollView scrollViewDetails;

    /**
     * Each adapter item is a one-entry map from a Chinese heading to the coupons of one type,
     * built in productInfoSuccess.
     */
    private ProductDetailCouponAdapter mAdapter;

    /**
     * Set in submitMallOrderSuccess and read by the Alipay listener and the RxBus pay-result
     * handler to query the order by its recharge number, so those paths run only after an order
     * was submitted.
     */
    private RechargePayResponse mPayResponseBean;

    /**
     * Payment way chosen in the dialog; its id is sent with the order and selects the payment
     * branch in submitMallOrderSuccess.
     */
    private PaymentWays mPayment;

    private PayUtil mPayUtil;

    /**
     * Subscription made in registerPayResultListner and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Built only in getPaymentSuccess; until the payment ways load, tapping buy on a non-points
     * product does nothing because onClick checks it for null.
     */
    private ChoicePaymentWayDialog mChoicePaymentDialog;

    //-------------------- 数据 start --------------------//
    private MallProductBean mProductBean;
    /**
     * Created in productInfoSuccess, the same call that fills the coupon list, so coupon detail
     * dialogs can appear only after the product has loaded.
     */
    private CouponDetailsDialogHelper mDialogHelper;
    //-------------------- 数据 end --------------------//
    @Override
    protected ElectMallProductDetailPresenter createPresenter() {
        return new ElectMallProductDetailPresenter();
    }

    private RecyclerView rvCoupon;

    private ImageView ivScrollTop;



    @Override
    public void productInfoSuccess(MallProductBean bean) {
        mDialogHelper = new CouponDetailsDialogHelper(ElectProductDetailsActivity.this);
        mProductBean = bean;
        mProductBean.setGroundType(bean.getGroundType());
        // Banner images come from the first coupon's image paths only; each relative path is
        // prefixed with the file host.
        String[] imageUrl = bean.getCouponDTOList().get(0).getImgUrls();
        List<String> iamgeUrlList = new ArrayList<>();
        for (String url : imageUrl) {
            iamgeUrlList.add("http://file.mall.example/" + url);
        }
        // The banner switches every 3000 ms; start() is called last so the images and the loader
        // set here are in place first.
        bannerPic.setBannerStyle(2);
        bannerPic.setImages(iamgeUrlList);
        bannerPic.setBannerAnimation(Transformer.Default);
        bannerPic.isAutoPlay(true);
        bannerPic.setDelayTime(3000);
        bannerPic.setIndicatorGravity(7);
        // Glide is tied to this activity and shows the placeholder mall image when a load fails.
        bannerPic.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(ElectProductDetailsActivity.this)
                        .load(path)//图片资源,有可能是字符串
                        .error(R.mipmap.mall_entity_iamge)
                        .into(imageView);
            }
        });
        bannerPic.start();
        // The remark page is keyed by activity id; JavaScript for it is enabled earlier in
        // initData.
        mWebView.loadUrl("http://static.mall.example/appnew/pages/remark.html?" + "id=" + mProductBean.getActivityId());
        tvName.setText(bean.getActivityName());
        tvSaleNumber.setText("已售：" + bean.getTotalConversionNum());
        // A present count of -1 is shown as 999, e.g. -1 gives "剩余数量：999" while 12 gives
        // "剩余数量：12".
        tvResidueNum.setText("剩余数量：" + (bean.getPresentNum() == -1 ? "999" : bean.getPresentNum()));
        //如果是会员可见的商品, 显示对应的会员商品
        if (bean.hasShowGrade()) {
            llMemberLevel.setVisibility(View.VISIBLE);
            tvMemberLevel.setText(bean.getMemberLevel());
        }

        //处理优惠劵显示
        List<Map.Entry<Integer, List<ProductCouponBean>>> map = Stream.of(bean.getCouponDTOList())
                .filter(coupon -> coupon.getType() != 4)//不显示类型4的券
                .groupBy(ProductCouponBean::getType)
                .collect(Collectors.toList());
        // Type-4 coupons were dropped before grouping, e.g. types [1,2,1,4] give groups
        // 1:[first,third] and 2:[second]; each group becomes its own one-entry map, and a type
        // other than 1–3 still adds an empty map.
        List<Map<String, List<ProductCouponBean>>> list = new ArrayList<>();
        for (Map.Entry<Integer, List<ProductCouponBean>> mapEntry : map) {
            Map<String, List<ProductCouponBean>> listMap = new HashMap<>();
            switch (mapEntry.getKey()) {
                case 1:
                    listMap.put("油品优惠券", mapEntry.getValue());
                    break;
                case 2:
                    listMap.put("洗车券", mapEntry.getValue());
                    break;
                case 3:
                    listMap.put("非油优惠券", mapEntry.getValue());
                    break;
            }
            list.add(listMap);
        }

        mAdapter.setNewList(list);

        //显示限购数量
        if (bean.getConversionNum() != -1) {
            // A conversion number of -1 means no per-person limit and keeps this row hidden. The
            // remaining quota is limit minus already bought, e.g. 5 - 3 = 2 shows "当前可购买数量:2".
            llLimit.setVisibility(View.VISIBLE);
            int number = bean.getConversionNum() - bean.getConvertNum();
            tvLimitNum.setText("每人限购数量:" + bean.getConversionNum());
            // A remaining quota of 0 is shown with the formatted HTML string resource instead of
            // the plain text.
            if (number == 0) {
                tvLimitBuyNum.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_product_usr_limit), number)));
            } else {
                tvLimitBuyNum.setText("当前可购买数量:" + number);
            }
        }

        // 是否可以购买
        boolean isContain = false;
        // Grade check: grade config id 0 can never buy; a null or empty member list admits any
        // other grade; otherwise the user's grade must equal one listed memberConfigId.
        if (mConfig.getGradeConfigId() == 0) {
            isContain = false;
        } else if (bean.getMemberDTOList() == null || bean.getMemberDTOList().size() == 0) {
            isContain = true;
        } else {
            for (MemberLevelBean memberLevel : bean.getMemberDTOList()) {
                if (memberLevel.getMemberConfigId() == mConfig.getGradeConfigId()) {
                    isContain = true;
                    break;
                }
            }
        }
        //根据产品类型决定显示
        switch (mProductBean.getGroundType()) {
            // Ground type sets the price layout: 1 shows points only, 2 a money price with the
            // symbol, 3 money plus points. The button is enabled only when stock is not 0, the
            // per-person limit is -1 or not yet reached, the grade check passed and, for types 1
            // and 3, the user's points cover giveCondition; this method never disables it.
            case 1:
                tvPrice.setText(bean.getGiveCondition() + "");
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText("积分");
                tvPrice.setTextColor(getResources().getColor(R.color.c079FED));
                tvIntegral.setTextColor(getResources().getColor(R.color.c079FED));
                // Points check, e.g. 500 points and giveCondition 300 give 200 >= 0 and pass;
                // getIntegralNum must be an integer string or parseInt throws
                // NumberFormatException.
                if (bean.getPresentNum() != 0
                        && (bean.getConversionNum() == -1 || bean.getConversionNum() > bean.getConvertNum())
                        && Integer.parseInt(mConfig.getIntegralNum()) - bean.getGiveCondition() >= 0
                        && isContain) {
                    btnBuy.setEnabled(true);
                }
                break;
            case 2:
                tvPrice.setText(bean.getSalePrice() + "");
                tvSymbol.setVisibility(View.VISIBLE);
                if (bean.getPresentNum() != 0
                        && (bean.getConversionNum() == -1 || bean.getConversionNum() > bean.getConvertNum())
                        && isContain) {
                    btnBuy.setEnabled(true);
                }
                break;
            case 3:
                tvPrice.setText(bean.getSalePrice() + "");
                tvIntegral.setText("+" + bean.getGiveCondition() + "积分");
                tvSymbol.setVisibility(View.VISIBLE);
                tvIntegral.setVisibility(View.VISIBLE);
                if (bean.getPresentNum() != 0
                        && (bean.getConversionNum() == -1 || bean.getConversionNum() > bean.getConvertNum())
                        && (Integer.parseInt(mConfig.getIntegralNum()) - bean.getGiveCondition()) >= 0
                        && isContain) {
                    btnBuy.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Sends one page-view tracking event with a fixed id and label; called once from onCreate.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_elec_product_detail", "电子券商品详情");
    }

    @Override
    public void productInfoFailed(String errorMsg) {
        // Product load failures only toast; the page keeps its empty views.
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean s) {
        // The three coupon-detail replies are shown by the helper from productInfoSuccess; the
        // request was started by tapping a coupon in the adapter.
        mDialogHelper.showDetailsDialog(s);
    }

    @Override
    public void getOilCouponDetailsFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean s) {
        mDialogHelper.showDetailsDialog(s);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean s) {
        mDialogHelper.showDetailsDialog(s);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void submitMallOrderSuccess(RechargePayResponse bean) {
        // Re-enabled first so that a null response or any payment branch below leaves the button
        // usable again.
        btnBuy.setEnabled(true);
        if (bean == null) {
            Toast.makeText(ElectProductDetailsActivity.this, "充值下单失败", Toast.LENGTH_LONG).show();
            return;
        }
        mPayResponseBean = bean;
        // Payment id picks the channel: 10 stores a flag and starts WeChat pay, 11 starts Alipay
        // with a result listener, 15 opens the bank screen; any other id stops here.
        switch (mPayment.getId()) {
            case 10:
                mConfig.setWechatPayActivity(3);
                mPayUtil.wechatPay(bean.getPrepayId(), bean.getNonceStr(), bean.getTimestamp(), bean.getSign());
                break;
            case 11:
                // Result "6001" only clears the dialog selection; any other code posts the RxBus
                // message and queries the order, so the order query decides the outcome.
                mPayUtil.alipay(bean.getPrepayId(), new PayResultListenser() {
                    @Override
                    public void payResult(String resultCode, String data) {
                        //6001——用户中途取消
                        if (resultCode != null && resultCode.equals("6001")) {
                            ToastUitl.showLong("用户中途取消");
                            if (mChoicePaymentDialog != null) {
                                mChoicePaymentDialog.clearCheckedPayment();
                            }
                        } else {
                            RxBus.getInstance().post(new RxBusMessage(16));
                            requestPayResultTask(mPayResponseBean.getRechargeNo());
                        }
                    }
                });
                break;
            case 15://中信银行
                // The prepay id is handed to the bank screen, started for a result.
                CITICBankActivity.openActivityForResult(this, bean.getPrepayId());
                break;
        }
    }

    @Override
    public void submitMallOrderFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
        btnBuy.setEnabled(true);
    }

    @Override
    public void queryMallProductDetailSuccess(MallProductDetailBean bean) {
        btnBuy.setEnabled(true);
        // Product type and ground type come from the loaded product; finish() closes this page so
        // back does not return to it.
        bean.setProductType(mProductBean.getPresentType());
        bean.setMallType(mProductBean.getGroundType());
        MallPaySuccessActivity.jump2Me(this, bean);
        finish();
    }

    @Override
    public void queryMallProductDetailFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
        btnBuy.setEnabled(true);
    }

    @Override
    public void integralConvertProductSuccess() {
        btnBuy.setEnabled(true);
        // Points conversion returns no data, so the success page bean is built here: points spent
        // equal giveCondition and product type is fixed at 1.
        MallProductDetailBean bean = new MallProductDetailBean();
        bean.setConsumIntegral(mProductBean.getGiveCondition());
        bean.setMallType(mProductBean.getGroundType());
        bean.setProductType(1);
        MallPaySuccessActivity.jump2Me(this, bean);
        finish();
    }

    @Override
    public void integralConvertProductFailed(String errorMsg) {
        btnBuy.setEnabled(true);
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void getPaymentSuccess(List<PaymentWays> beanList) {
        // The first converted payment way is removed before the dialog is built; remove(0) throws
        // IndexOutOfBoundsException if the converted list is empty.
        List<PaymentWays> paymentWayList = PaymentWays.createPaymentWayOfRefuelPay(beanList);
        paymentWayList.remove(0);//去掉第一种支付方式
        mChoicePaymentDialog = new ChoicePaymentWayDialog(this, paymentWayList, false);
        // Choosing a way stores it, disables buy so the order cannot be sent twice, and submits
        // the order at once.
        mChoicePaymentDialog.setOnPaymentWayClickListener(payment -> {
            mPayment = payment;
            btnBuy.setEnabled(false);
            requestPayTask();
        });
    }

    @Override
    public void getPaymentFailed(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    /**
     * 注册支付结果监听
     */
    private void registerPayResultListner() {
        //注册支付结果监听
        mDisposable = RxBus.getInstance()
                .toObservable(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        // Events arrive on the main thread because the handler touches views. Type
                        // 1 posts the RxBus message and queries the stored order; any other type
                        // toasts the error, re-enables buy and clears the dialog selection.
                        if (payResultEvent.getType() == 1) {
                            RxBus.getInstance().post(new RxBusMessage(16));
                            requestPayResultTask(mPayResponseBean.getRechargeNo());
                        } else {
                            ToastUitl.showShort(payResultEvent.getErrorMsg());
                            //重新启用支付按钮
                            btnBuy.setEnabled(true);
                            if (mChoicePaymentDialog != null) {
                                mChoicePaymentDialog.clearCheckedPayment();
                            }
                        }
                    }
                });
    }

    //充值订单支付
    private void requestPayTask() {
        // Sends activity id, chosen payment id, station and user id; the answer comes back in
        // submitMallOrderSuccess or submitMallOrderFailed.
        appPresenter.submitMallOrder(mProductBean.getActivityId(), mPayment.getId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), this);
    }

    //充值支付结果查询
    private void requestPayResultTask(String orderNo) {
        // The order number passed in is the recharge number from the order response; the answer
        // reaches queryMallProductDetailSuccess or Failed.
        appPresenter.queryMallProductDetail(orderNo, this);
    }

    /**
     * Starts this page for the given id string, which initData sends in the product request.
     */
    public static void jump2Me(Context context, String id) {
        Intent intent = new Intent(context, ElectProductDetailsActivity.class);
        intent.putExtra(DATA_KEY, id);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Buy on ground type 1 disables the button and converts points directly, answered in
        // integralConvertProductSuccess or Failed; other types only open the payment dialog once
        // it exists.
        switch (v.getId()) {
            case R.id.product_detail_next:
                if (mProductBean.getGroundType() == 1) {
                    btnBuy.setEnabled(false);
                    appPresenter.integralConvertProduct(1, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mProductBean.getActivityId(), mConfig.getPhoneNum(), this);
                } else {
                    if (mChoicePaymentDialog != null)
                        mChoicePaymentDialog.show();
                }
                break;
            case R.id.iv_scroll_top:
                scrollViewDetails.smoothScrollTo(0, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elect_product_details);
        // initView must run before initData, which uses the banner, WebView and scroll view found
        // there.
        initView();
        initData();
        //友盟自定义事件
        UMCustomEvents();
    }

    private boolean isHasAd = false;


    private void initView() {
        new TitleView(this, "商品详情")
                .showBackButton()
                .setBgColor(getResources().getColor(R.color.c_ffffff));
        mWebView = findViewById(R.id.webview_detail);
        llMemberLevel = findViewById(R.id.ll_member_level);
        bannerPic = findViewById(R.id.banner_detail_pic);
        tvPrice = findViewById(R.id.product_detail_price);
        tvName = findViewById(R.id.product_detail_name);
        tvSaleNumber = findViewById(R.id.product_detail_sale_number);
        tvResidueNum = findViewById(R.id.product_detail_count);
        tvLimitNum = findViewById(R.id.tv_buy_limit);
        llLimit = findViewById(R.id.ll_limit);
        tvLimitBuyNum = findViewById(R.id.tv_buy_limit_number);
        tvSymbol = findViewById(R.id.product_detail_price_sombol);
        tvIntegral = findViewById(R.id.product_detail_price_text);
        tvMemberLevel = findViewById(R.id.product_detail_member_level);
        btnBuy = findViewById(R.id.product_detail_next);
        rvCoupon = findViewById(R.id.rv_coupon);
        ivScrollTop = findViewById(R.id.iv_scroll_top);
        scrollViewDetails = findViewById(R.id.scrollview_details);

        btnBuy.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);
        //优惠劵列表
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        // A coupon tap passes its type and id; 1, 2 and 3 request oil, car-wash and non-oil
        // details, which return in the matching get…Success callbacks, and other types are
        // ignored.
        mAdapter = new ProductDetailCouponAdapter((type, cpuponId) -> {
            switch (type) {
                case 1:
                    appPresenter.getOilCouponDetails(cpuponId, this);
                    break;
                case 2:
                    appPresenter.getWashCarCouponDetails(cpuponId, this);
                    break;
                case 3:
                    appPresenter.getNoOilCouponDetails(cpuponId, this);
                    break;
            }
        });
        rvCoupon.setAdapter(mAdapter);
        isHasAd = SPUtil.getBoolean(ElectProductDetailsActivity.this, "AD_STATUS");
        if (isHasAd) {
            mConfig.getAdConfig().contains(",4,");
        }
    }

    /**
     * 加载详情页数据
     */
    private void initData() {
        // Subscribed before any order can be submitted, so pay-result events are never sent before
        // it exists.
        registerPayResultListner();
        appPresenter.productInfo(this, getIntent().getStringExtra(DATA_KEY), mConfig.getTuyouUserId());
        DisplayMetrics internalDisplayMetrics = Utils.getScreenPix(this);
        // Banner height is two thirds of the screen width, multiplied before dividing, e.g. 1080 *
        // 2 / 3 = 720 px.
        bannerPic.getLayoutParams().height = internalDisplayMetrics.widthPixels * 2 / 3;

        mPayUtil = new PayUtil(ElectProductDetailsActivity.this);
        // Registers with WeChat here so WeChat pay is ready before any order response arrives.
        mPayUtil.registerWXApp();

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Payment ways load in parallel with the product; getPaymentSuccess builds the dialog that
        // onClick shows.
        appPresenter.getPayment(mConfig.getEnterpriseId(), this);

        //监听滑动显示返回顶部
        scrollViewDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DisplayMetrics metrics = Utils.getScreenPix(ElectProductDetailsActivity.this);
                // The scroll-top button shows past half the screen height and hides above it, e.g.
                // 1920 / 2 = 960; a scrollY of exactly 960 leaves it unchanged.
                int point = metrics.heightPixels / 2;
                if (scrollY > point) {
                    ivScrollTop.setVisibility(View.VISIBLE);
                } else if (scrollY < point) {
                    ivScrollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pay-result events from reaching this activity once destroyed; the check
        // skips a missing or already disposed subscription.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
