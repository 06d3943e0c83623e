/*
 * Shows one mall product's details and drives buying it with points, cash, or both. On creation it
 * subscribes to pay-result events and asks the presenter for the product and for the payment
 * methods. The product callback fills the banner, web description and limits, and enables the buy
 * button when stock, per-person limit, point balance and member grade allow. Points-only products
 * go straight to conversion; other products open the payment dialog, whose choice submits an order
 * and starts WeChat, Alipay or bank payment. A confirmed payment triggers an order-result query
 * that opens the success screen and closes this one.
 */
package cn.elrodex.walker.ui.mall.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.model.MemberLevelBean;
import cn.elrodex.walker.ui.home.controller.ChoicePaymentWayDialog;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.pay.PayResultEvent;
import cn.elrodex.walker.ui.home.pay.PayResultListenser;
import cn.elrodex.walker.ui.home.pay.PayUtil;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.ui.mall.presenter.MallProductDetailPresenter;
import cn.elrodex.walker.ui.mall.view.IProductDetailView;
import cn.elrodex.walker.ui.my.controller.CITICBankActivity;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseMVPActivity<IProductDetailView,MallProductDetailPresenter> implements IProductDetailView,View.OnClickListener {
    private Banner bannerPic; //商城图片轮播
    private TextView tvPrice; //商品价格
    private TextView tvName;  //商品名称
    private TextView tvSaleNumber; //销量
    private TextView tvResidueNum; //商品剩余数量
    private TextView tvMemberLevel; //限会员等级
    private TextView tvGetTime;  //商品可兑换时间
    private TextView tvUseStation; //商品领取站点
    private Button btnBuy; //立即购买
    private WebView mWebView; //商品详情
    private TextView tvSymbol; //现金符号
    private TextView tvIntegral; //可兑换积分
    private MallProductBean mProductBean;
    /**
     * Intent extra key that carries the product's activity id from jump2Me to initData.
     */
    private final static String DATA_KEY="data.key";
    private ChoicePaymentWayDialog mChoicePaymentDialog; //支付选择对话框
    /**
     * Order response kept from submitMallOrderSuccess; both pay-result paths read its recharge
     * number to query the outcome, so it must be set before any result arrives.
     */
    private RechargePayResponse mPayResponseBean;
    /**
     * Set when the user picks an entry in the payment dialog; submitMallOrderSuccess switches on
     * its id to choose the payment channel.
     */
    private PaymentWays mPayment; //支付方式
    /**
     * Holds the RxBus subscription for PayResultEvent so onDestroy can dispose it.
     */
    private Disposable mDisposable; //支付结果回调
    private LinearLayout llLimit;  //商品限购
    private LinearLayout llMemberLevel; //限会员等级布局
    private TextView tvLimitNum; //限购数量
    private TextView tvLimitBuyNum;//个人限购数量
    private ImageView ivScrollTop;
    private NestedScrollView scrollViewDetails;
    private PayUtil mPayUtil; //支付工具
    private boolean isHasAd=false;


    /**
     * Starts this screen for the given activity id, which initData later uses to fetch the
     * product.
     */
    public static void jump2Me(Context mContext, String activityId){
        Intent intent=new Intent(mContext,ProductDetailActivity.class);
        intent.putExtra(DATA_KEY,activityId);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_deatil);
        initView();
        initData();
    }

    /**
     * Sends an analytics event with a fixed key and a label for the product detail page.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_mall_product", "商品详情");
    }

    private void initView() {
        new TitleView(this, "商品详情").showBackButton().setBgColor(getResources().getColor(R.color.c_ffffff));

        mWebView = findViewById(R.id.webview_detail);

        llMemberLevel = findViewById(R.id.ll_member_level);
        bannerPic =  findViewById(R.id.banner_detail_pic);
        tvPrice =  findViewById(R.id.product_detail_price);
        tvName =  findViewById(R.id.product_detail_name);
        tvSaleNumber =  findViewById(R.id.product_detail_sale_number);
        tvResidueNum =  findViewById(R.id.product_detail_count);
        tvLimitNum = findViewById(R.id.tv_buy_limit);
        llLimit = findViewById(R.id.ll_limit);
        tvLimitBuyNum = findViewById(R.id.tv_buy_limit_number);
        tvSymbol =  findViewById(R.id.product_detail_price_sombol);
        tvIntegral =  findViewById(R.id.product_detail_price_text);
        tvMemberLevel =  findViewById(R.id.product_detail_member_level);
        tvGetTime =  findViewById(R.id.product_detail_draw_time);
        tvUseStation =  findViewById(R.id.product_detail_draw_station);
        btnBuy =  findViewById(R.id.product_detail_next);
        ivScrollTop = findViewById(R.id.iv_scroll_top);
        scrollViewDetails = findViewById(R.id.scrollview_details);

        btnBuy.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);
        // Reads the ad flag from shared preferences once, when the views are set up.
        isHasAd = SPUtil.getBoolean(this, "AD_STATUS");

    }

    private void initData() {
        // The subscription is registered before any request is made, so WeChat results cannot
        // arrive before a listener exists.
        registerPayResultListner();
        // Gives the banner a 3:2 box from the screen width; for example, a width of 1080 px gives
        // a height of 720 px.
        bannerPic .getLayoutParams().height=Utils.getScreenPix(this).widthPixels*2/3;
        mPayUtil = new PayUtil(this);
        // Registers with the WeChat SDK up front so that wechatPay can be called later without
        // further setup.
        mPayUtil.registerWXApp();
        // Product info and the payment list are requested independently, so their callbacks may
        // arrive in either order.
        appPresenter.productInfo(this,getIntent().getStringExtra(DATA_KEY),mConfig.getTuyouUserId());
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        appPresenter.getPayment(mConfig.getEnterpriseId(),this);

        // 滚动超过半屏时显示回到顶部按钮
        scrollViewDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int mid = Utils.getScreenPix(ProductDetailActivity.this).heightPixels/2;
                // A scroll offset exactly equal to half the screen height matches neither branch
                // and leaves the button as it was.
                if (scrollY>mid){
                    ivScrollTop.setVisibility(View.VISIBLE);
                }else if (scrollY<mid){
                    ivScrollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected MallProductDetailPresenter createPresenter() {
        return new MallProductDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.product_detail_next:
                // Ground type 1 means points only: it skips the payment dialog and converts points
                // at once, disabling the button until the presenter answers.
                if (mProductBean.getGroundType()==1){
                    btnBuy.setEnabled(false);
                    appPresenter.integralConvertProduct(1,mConfig.getEnterpriseId(),mConfig.getSelectStationId(),mProductBean.getActivityId(),mConfig.getPhoneNum(),this);
                }else {
                    // The dialog exists only after getPaymentSuccess, so a tap on a cash product
                    // before then does nothing.
                    if (mChoicePaymentDialog!=null){
                        mChoicePaymentDialog.show();
                    }
                }

                break;
            case R.id.iv_scroll_top:
                scrollViewDetails.smoothScrollTo(0, 0);
                break;
        }
    }

    //商品详情成功回调
    @Override
    public void productInfoSuccess(MallProductBean bean) {
        // Stored for the click handler and the result callbacks, which read its id, type and
        // points cost.
        mProductBean=bean;
        bean.setGroundType(bean.getGroundType());
        // Only the first coupon entry's images feed the banner; each relative path is given the
        // file host prefix.
        String[] imageurl=bean.getCouponDTOList().get(0).getImgUrls();
        List<String> iamgeUrlList=new ArrayList<>();
        for (String url:imageurl){
            String url2="http://file.toyou.net/"+url;
            iamgeUrlList.add(url2);
        }

        bannerPic.setBannerStyle(2);
        bannerPic.setImages(iamgeUrlList);
        bannerPic.setBannerAnimation(Transformer.Default);
        bannerPic.isAutoPlay(true);
        bannerPic.setDelayTime(3000);
        bannerPic.setIndicatorGravity(7);
        bannerPic.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Failed loads fall back to the bundled placeholder image.
                Glide.with(ProductDetailActivity.this).load(path).error(R.mipmap.mall_entity_iamge).into(imageView);
            }
        });
        bannerPic.start();
        // The long description is rendered by a remote page keyed by the activity id; JavaScript
        // was enabled in initData for it.
        mWebView.loadUrl("http://static.toyou.net/appnew/pages/remark.html?id="+mProductBean.getActivityId());
        LogUtils.d("mWebView = "+mWebView.getUrl());
        tvName.setText(bean.getActivityName());
        tvSaleNumber.setText("已售："+bean.getTotalConversionNum());
        // A remaining count of -1 is shown as 999.
        tvResidueNum.setText("剩余数量："+(bean.getPresentNum()==-1?"999":bean.getPresentNum()));
        if (bean.hasShowGrade()){
            llMemberLevel.setVisibility(View.VISIBLE);
            tvMemberLevel.setText(bean.getMemberLevel());
        }
        tvGetTime.setText("购买成功后"+bean.getConvertDeadline()+"天内");
        tvUseStation.setText("购买成功后，请到"+mConfig.getSelectStationName()+"出示会员码即可领取！");

        // Stays 0 when there is no per-person limit; the checks below then rely on the
        // conversionNum == -1 test instead.
        int availableNum = 0;
        if (bean.getConversionNum()!=-1){
            llLimit.setVisibility(View.VISIBLE);
            // Remaining personal allowance; for example, a limit of 5 with 2 already bought leaves
            // 3.
            availableNum = bean.getConversionNum() - bean.getConvertNum();
            tvLimitNum.setText("每人限购数量:"+bean.getConversionNum());
            if (availableNum==0){
                // When the allowance is used up, a formatted HTML string resource is shown instead
                // of the plain count.
                tvLimitBuyNum.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_product_usr_limit), availableNum)));
            }else {
                tvLimitBuyNum.setText("当前可购买数量:"+availableNum);
            }
        }
        boolean isMeetGradeCondition = false;
        // A grade config id of 0 leaves the flag false, so none of the cases below will enable the
        // button.
        if (mConfig.getGradeConfigId()!=0){
            // An empty or missing member list places no grade restriction; otherwise the user's
            // grade id must appear in it.
            if (bean.getMemberDTOList()==null||bean.getMemberDTOList().size()==0){
                isMeetGradeCondition = true;
            }else{
                for (MemberLevelBean memberLevelBean:bean.getMemberDTOList()){
                    if (memberLevelBean.getMemberConfigId() == mConfig.getGradeConfigId()){
                        isMeetGradeCondition = true;
                        break;
                    }
                }
            }
        }
        // Ground types 1, 2 and 3 are points only, cash only, and cash plus points. The button is
        // only ever enabled here, never disabled.
        switch (mProductBean.getGroundType()){
            case 1 :
                tvPrice.setText(bean.getGiveCondition()+"");
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText("积分");
                tvPrice.setTextColor(getResources().getColor(R.color.c079FED));
                tvIntegral.setTextColor(getResources().getColor(R.color.c079FED));
                if (bean.getPresentNum()!=0&&(bean.getConversionNum()==-1||availableNum>0)){
                    // The point balance is held as a string and parsed here; for example, 120
                    // points against a cost of 100 leaves 20 ≥ 0, which passes. A non-numeric
                    // balance throws NumberFormatException.
                    if ((Integer.parseInt(mConfig.getIntegralNum())-bean.getGiveCondition())>=0&& isMeetGradeCondition){
                        btnBuy.setEnabled(true);
                    }
                }
                break;
            case 2 :
                tvPrice.setText(bean.getSalePrice()+"");
                tvSymbol.setVisibility(View.VISIBLE);
                if (bean.getPresentNum()!=0&&(bean.getConversionNum()==-1||availableNum>0)&& isMeetGradeCondition){
                    btnBuy.setEnabled(true);
                }
                break;
            case 3 :
                tvPrice.setText(bean.getSalePrice()+"");
                tvIntegral.setText("+"+bean.getGiveCondition()+"积分");
                tvSymbol.setVisibility(View.VISIBLE);
                tvIntegral.setVisibility(View.VISIBLE);
                // Same gate as the points case, combined into one condition: stock, personal
                // allowance, point balance and grade must all pass.
                if (bean.getPresentNum()!=0&&(bean.getConversionNum()==-1||availableNum>0)&&(Integer.parseInt(mConfig.getIntegralNum())-bean.getGiveCondition())>=0&& isMeetGradeCondition){
                    btnBuy.setEnabled(true);
                }
                break;
        }
    }

    /**
     * 商品详情失败回调
     * @param reason 错误信息
     */
    @Override
    public void productInfoFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void submitMallOrderSuccess(RechargePayResponse bean) {
        // Re-enabled at once, because the payment SDK or bank screen takes over from here and the
        // cancel or failure paths also re-enable it.
        btnBuy.setEnabled(true);
        if (bean == null) {
            Toast.makeText(ProductDetailActivity.this, "下单失败", Toast.LENGTH_LONG).show();
            return;
        }
        mPayResponseBean = bean;

        switch (mPayment.getId()) {
            //微信支付
            case 10:
                // Marks which screen started the WeChat payment; the result comes back later as a
                // PayResultEvent through the subscription in registerPayResultListner.
                mConfig.setWechatPayActivity(3);
                mPayUtil.wechatPay(bean.getPrepayId(), bean.getNonceStr(), bean.getTimestamp(), bean.getSign());
                break;

            //支付宝支付
            case 11:
                // Alipay reports back through this callback instead of the RxBus event, so this
                // path posts the refresh message and queries the result itself.
                mPayUtil.alipay(bean.getPrepayId(),new PayResultListenser() {
                    @Override
                    public void payResult(String resultStatus, String resultInfo) {
                        // Status "6001" takes the cancel branch: it shows a toast, re-enables the
                        // button and clears the dialog's selection so the user can choose again.
                        if (resultStatus!=null&&resultStatus.equals("6001")){
                            ToastUitl.showLong("用户中途取消");
                            btnBuy.setEnabled(true);
                             if (mChoicePaymentDialog!=null){
                                  mChoicePaymentDialog.clearCheckedPayment();
                             }
                        }else {
                            RxBus.getInstance().post(new RxBusMessage(16));
                            requestPayResultTask(mPayResponseBean.getRechargeNo());
                        }

                    }
                });

                break;


            //中信银行支付
            case 15:
                // Hands the prepay id to the bank screen, which is started for a result.
                CITICBankActivity.openActivityForResult(this, bean.getPrepayId());
                break;
        }
    }

    @Override
    public void submitMallOrderFailed(String reason) {
        ToastUitl.showShort(reason);
        btnBuy.setEnabled(true);
    }

    /**
     * 查询商品支付结果
     * @param bean 支付结果详情
     */
    @Override
    public void queryMallProductDetailSuccess(MallProductDetailBean bean) {
        btnBuy.setEnabled(true);
        // Copies the product and ground types onto the result so the success screen can tell which
        // kind of purchase it shows.
        bean.setProductType(mProductBean.getPresentType());
        bean.setMallType(mProductBean.getGroundType());
        // The success screen replaces this one, so the user cannot press back to buy again from
        // stale state.
        MallPaySuccessActivity.jump2Me(this,bean);
        finish();
    }

    @Override
    public void queryMallProductDetailFailed(String reason) {
        ToastUitl.showShort(reason);
        btnBuy.setEnabled(true);
    }

    @Override
    public void integralConvertProductSuccess() {
        btnBuy.setEnabled(true);
        // Points conversion returns no order details, so the success data is built locally from
        // the product: the points spent, the ground type and a fixed product type of 2.
        MallProductDetailBean mallProductDetailBean = new MallProductDetailBean();
        mallProductDetailBean.setConsumIntegral(mProductBean.getGiveCondition());
        mallProductDetailBean.setMallType(mProductBean.getGroundType());
        mallProductDetailBean.setProductType(2);
        MallPaySuccessActivity.jump2Me(this,mallProductDetailBean);
        // Posts the same bus message as the paid paths, before this screen finishes.
        RxBus.getInstance().post(new RxBusMessage(16));
        finish();
    }

    @Override
    public void integralConvertProductFailed(String reason) {
        btnBuy.setEnabled(true);
        ToastUitl.showShort(reason);
    }

    @Override
    public void getPaymentSuccess(List<PaymentWays> payments) {

        // The list is first turned into the dialog's form, then its first entry is removed, so the
        // list must hold at least one item or remove(0) throws.
        payments = PaymentWays.createPaymentWayOfRefuelPay(payments);
        payments.remove(0);
         mChoicePaymentDialog = new ChoicePaymentWayDialog(this,
                 payments, false);
         // Choosing a method stores it, disables the button against double submits and places the
         // order; submitMallOrderSuccess then pays through the chosen channel.
         mChoicePaymentDialog.setOnPaymentWayClickListener(payment -> {
            mPayment = payment;
                 btnBuy.setEnabled(false);
                 requestPayTask();
        });
    }

    @Override
    public void getPaymentFailed(String msg) {
        ToastUitl.showShort(msg);
    }


    /**
     * 注册支付结果回调监听
     */
    private void registerPayResultListner() {
        // Delivery is moved to the main thread because the handler updates views and starts
        // activities.
        mDisposable = RxBus.getInstance().toObservable(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent payResultEvent) throws Exception {
                        // Event type 1 is handled as success: it posts the refresh message and
                        // queries the order by its recharge number. Any other type shows the
                        // event's error and resets the button and the dialog's selection.
                        if (payResultEvent.getType() == 1) {
                            RxBus.getInstance().post(new RxBusMessage(16));
                            requestPayResultTask(mPayResponseBean.getRechargeNo());
                        } else {
                            ToastUitl.showShort(payResultEvent.getErrorMsg());
                            btnBuy.setEnabled(true);
                            if (mChoicePaymentDialog!=null){
                                mChoicePaymentDialog.clearCheckedPayment();
                            }
                        }

                    }
                });
    }

    private void requestPayTask() {
        // Sends the product, the chosen payment id, the selected station and the user id; the
        // presenter answers through submitMallOrderSuccess or submitMallOrderFailed.
        appPresenter.submitMallOrder(mProductBean.getActivityId(),mPayment.getId(),mConfig.getSelectStationId(),mConfig.getTuyouUserId(),this);
    }
    private void requestPayResultTask(String orderNo){
        appPresenter.queryMallProductDetail(orderNo,this);
    }


    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that late pay events cannot touch the views of a
        // destroyed activity.
        if ((mDisposable != null) && (!mDisposable.isDisposed())) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
