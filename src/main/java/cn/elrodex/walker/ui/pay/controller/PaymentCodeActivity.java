/*
 * Member payment-code screen: it shows a refreshing barcode, the member's balance and coupon and
 * gift counts, and polls for the payment result. Startup loads user info and then either asks for
 * the payment password (when one is set and checking is on) or requests the code straight away.
 * After a correct password the code is requested too. The first rendered code starts a 60-second
 * refresh timer that restarts itself, plus a poll every 3 seconds that repeats while the result is
 * null. A non-null result opens the result screen and closes this one. The presenter drives all
 * requests and calls back through the IPaymentCodeView methods.
 */
package cn.elrodex.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.constant.ADSuyiConstant;
import cn.elrodex.walker.model.BarCodeBean;
import cn.elrodex.walker.model.PaymentResultBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.my.controller.GiftRecordActivity;
import cn.elrodex.walker.ui.my.controller.WashCounponActivity;
import cn.elrodex.walker.ui.pay.persenter.PaymentCodePresenter;
import cn.elrodex.walker.ui.pay.view.IPaymentCodeView;
import cn.elrodex.walker.utils.AppUtils;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.ZXingUtils;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PayPwdInputDialog;
import cn.elrodex.walker.view.PlaceholderView;

//付款码
public class PaymentCodeActivity extends BaseMVPActivity<IPaymentCodeView, PaymentCodePresenter> implements IPaymentCodeView, View.OnClickListener {

    private ImageView mIVBack;
    private ImmersiveView mVImmersiveView;

    private ImageView mIVPaymentCodeImage;             //付款码
    private TextView mTVPaymentCodeHint;               //提示
    private PlaceholderView mPVPlaceholder;            //占位图
    private CardView cvPaymentCode;//优惠卡CardView
    private CardView flContainer;

    private TextView tvBalance, tvWashCarTicket;
    private TextView tvReceiveKind;

    private LinearLayout llWashTicket, llReceive;
    //会员立即支付Layout
    private LinearLayout llMemberCode;

    /**
     * Guarded by isOpen, so only one timer chain is started per screen instance.
     */
    private CountDownTimer mCountDownTimer;      //倒计时
    /**
     * Created with the activity, so the delayed result polls run on the thread that built the
     * activity.
     */
    private final Handler mResultHandler = new Handler();
    /**
     * Becomes true at the first timer start and is never reset, so later code refreshes do not
     * start extra timers or polls.
     */
    private boolean isOpen;

    private PayPwdInputDialog mDialog;

    private boolean isHasAd = false;

    /**
     * Builds an intent with no extras; the screen reads everything it needs from mConfig.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, PaymentCodeActivity.class);
        return intent;
    }

    @Override
    protected PaymentCodePresenter createPresenter() {
        return new PaymentCodePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);

        // Without config the screen keeps the bare layout and issues no requests.
        if (mConfig == null) {return;}

        initView();
        initData();
    }

    /**
     * Reports a custom tracking event through UmTrackUtils with an event key and a display label.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_member_code", "会员码");
    }

    private void initView() {
        mIVBack = findViewById(R.id.iv_back);
        mVImmersiveView = findViewById(R.id.v_immersive_view);
        mVImmersiveView.openImmersive(this, 0, false);
        mIVPaymentCodeImage = findViewById(R.id.iv_payment_code_image);
        mTVPaymentCodeHint = findViewById(R.id.tv_payment_code_hint);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        cvPaymentCode = findViewById(R.id.cv_payment_code);

        tvBalance = findViewById(R.id.tv_balance);
        tvWashCarTicket = findViewById(R.id.tv_wash_car_ticket);
        tvReceiveKind = findViewById(R.id.tv_receive_kind);

        llWashTicket = findViewById(R.id.ll_wash_ticket);
        llReceive = findViewById(R.id.ll_receive);
        llMemberCode = findViewById(R.id.ll_member_code);
        flContainer = findViewById(R.id.flContainer);

        llWashTicket.setOnClickListener(this);
        llReceive.setOnClickListener(this);

        mIVBack.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        AppUtils.changeAppBrightness(PaymentCodeActivity.this, 0.8f);

        //广告展示,需开启广告标志
        isHasAd = SPUtil.getBoolean(this, "AD_STATUS");
        // The banner needs both the stored AD_STATUS flag and ",2," in the ad config string, with
        // commas on both sides, so an unbracketed 2 at either end of that string does not match.
        if (isHasAd && mConfig.getAdConfig().contains(",2,")) {
            initAdSuyiBannerView();
        }

    }

    /**
     * 横幅广告
     */
    private ADSuyiBannerAd suyiBannerAd;
    /**
     * Sets up a banner in flContainer with auto-refresh and a platform restriction from
     * ADSuyiConstant. The callbacks only log, and onDestroy releases the ad.
     */
    private void initAdSuyiBannerView(){

        //确定广告位（用于计算适配尺寸）
        suyiBannerAd = new ADSuyiBannerAd(this, flContainer);
        suyiBannerAd.setAutoRefreshInterval(ADSuyiConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        //只支持某些广告平台(若不设置只支持某些广告平台则不需要调用该方法)
        suyiBannerAd.setOnlySupportPlatform(ADSuyiConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {

            //如果设置自动刷新，则当调用load广告后触发此回调
            //如果没有设置自动刷新，则每次手动调用load广告都会触发此回调
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtils.d("ADSuyiLog","onAdReceive...");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtils.d("ADSuyiLog","onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtils.d("ADSuyiLog","onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtils.d("ADSuyiLog","onAdClose...");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // Guards the log call against a null error object.
                if(adSuyiError != null){
                    String failedJson = adSuyiError.toString();
                    LogUtils.d("ADSuyiLog","onAdFailed..." + failedJson);
                }
            }
        });
        //配置场景ID
        suyiBannerAd.setSceneId(ADSuyiConstant.BANNER_AD_SCENE_ID);
        //开始加载广告
        suyiBannerAd.loadAd("YOUR_BANNER_AD_POS_ID");

    }

    private void initData() {
        // User info is requested whether or not the password gate applies, so balances can show
        // while the dialog is open.
        appPresenter.getUserInfo(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), PaymentCodeActivity.this);

        // Both flags must be true to require the password. Otherwise the member code area is shown
        // and the code is requested at once.
        if (mConfig.isSetPassword() && mConfig.isCheckPassword()) {
            showInputPayPwdDialog();
        } else {
            llMemberCode.setVisibility(View.VISIBLE);
            appPresenter.getPaymentCode(this, mConfig.getPhoneNum());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_receive:
                //奖励物品
                GiftRecordActivity.openActivity(PaymentCodeActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                break;
            case R.id.ll_wash_ticket:
                //洗车券
                WashCounponActivity.openActivity(PaymentCodeActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                break;
            case R.id.pv_placeholder:
                // Tapping the error placeholder retries both requests that feed this screen.
                appPresenter.getUserInfo(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), PaymentCodeActivity.this);
                //重新获取付款码
                appPresenter.getPaymentCode(this, mConfig.getPhoneNum());
                break;
        }

    }

    //显示输入支付密码dialog
    private void showInputPayPwdDialog() {
        // The dialog is created once and reused. Each entered password goes to the presenter,
        // which answers through verifyPayPwdIsCorrect or verifyPayPwdIsIncorrect.
        if (mDialog == null) {
            mDialog = new PayPwdInputDialog(this);
            mDialog.setOnJumpToActivityEventListener(new PayPwdInputDialog.OnJumpToActivityEventListener() {
                @Override
                public void jumpToActivityEvent(String pwd) {
                    ((PaymentCodePresenter) appPresenter).verifyPayPwd(mConfig.getTuyouUserId(), pwd, PaymentCodeActivity.this);
                }
            });
        }

        mDialog.show();
    }

    @Override
    public void verifyPayPwdIsCorrect() {
        // mDialog is set here because verification only starts from the dialog's own listener.
        mDialog.dismiss();
        //展示会员码
        llMemberCode.setVisibility(View.VISIBLE);
        //重新获取付款码
        appPresenter.getPaymentCode(this, mConfig.getPhoneNum());
    }

    @Override
    public void verifyPayPwdIsIncorrect(String remindMsg) {
        ToastUitl.showLong(remindMsg);
        // Clears the entered digits so the user can type the password again; the dialog stays
        // open.
        mDialog.clearData();
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean bean) {
        if (bean == null) {
            return;
        }
        String strAmount = bean.getAmount();
        // The concatenation turns the counts into strings, so the text overload of setText is
        // used.
        tvWashCarTicket.setText(bean.getWashCoupon() + "");
        tvReceiveKind.setText(bean.getGoods() + "");
        if (TextUtils.isEmpty(strAmount)) {
            // An empty amount is shown as "0.00" instead of a blank field.
            tvBalance.setText("0.00");
        } else {
            tvBalance.setText(strAmount);
        }
    }

    @Override
    public void getUserInfoFailed(String reason) {
        Toast.makeText(PaymentCodeActivity.this, "获取用户信息失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaymentCodeSuccess(BarCodeBean data) {
        // A null response leaves the screen unchanged, including any placeholder.
        if (data == null) {return;}

        mPVPlaceholder.hidePlaceholderView();
        cvPaymentCode.setVisibility(View.VISIBLE);

        String strBarCode = data.getBarCode();
        // With an empty barcode the card stays visible but keeps its previous image.
        if (TextUtils.isEmpty(strBarCode)) {return;}

        // Renders the code as a 650 by 180 pixel bitmap.
        Bitmap bitmap = ZXingUtils.getBarCode(strBarCode, 650, 180);

        mIVPaymentCodeImage.setImageBitmap(bitmap);

        // The timer and the result polling start only after the first successful code.
        if (!isOpen) {
            openCountDownTimer();
            getPaymentCodeResult();
        }
    }

    @Override
    public void onPaymentCodeFailed(int status, String msg) {
        cvPaymentCode.setVisibility(View.GONE);
        // Tapping this placeholder retries through onClick.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
    }

    @Override
    public void onPaymentCodeResultSuccess(PaymentResultBean data) {
        // A null result means nothing has been paid yet, so another poll is scheduled 3 seconds
        // later and the chain continues.
        if (data == null) {
            getPaymentCodeResult();
            return;
        }

        // Finishing closes this screen, and onDestroy then removes pending polls and stops the
        // timer.
        startActivity(PaymentCodeResultActivity.getInstance(PaymentCodeActivity.this, data));
        finish();
    }

    @Override
    public void onPaymentCodeResultFailed(int status, String msg) {
        // Only shows the message; no further poll is scheduled from here.
        Toast.makeText(PaymentCodeActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    //开启倒计时
    private void openCountDownTimer() {
        isOpen = true;
        // Runs for 60 seconds with a 1-second tick. For example, a tick at 42500 ms left shows 42
        // because of integer division.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTVPaymentCodeHint.setText("该条形码" + millisUntilFinished / 1000 + "s" + "后自动刷新");
            }

            @Override
            public void onFinish() {
                // Each finished timer starts a new 60-second timer and requests a fresh code, so
                // the refresh repeats until the timer is cancelled in onDestroy.
                openCountDownTimer();
                appPresenter.getPaymentCode(PaymentCodeActivity.this, mConfig.getPhoneNum());
            }
        }.start();
    }

    //获取付款码交易结果
    private void getPaymentCodeResult() {
        // Each call queues a single request 3 seconds later; the loop continues only through
        // onPaymentCodeResultSuccess.
        mResultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appPresenter.getPaymentCodeResult(PaymentCodeActivity.this, mConfig.getPhoneNum());
            }
        }, 3000);

    }
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Passing null removes all pending polls, so none of them fire after the screen is gone.
        mResultHandler.removeCallbacksAndMessages(null);

        if (mDialog != null) {
            // Dismissing a showing dialog before the activity is destroyed avoids leaking its
            // window.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        if (suyiBannerAd != null){
            suyiBannerAd.release();
            suyiBannerAd = null;
        }

        super.onDestroy();

    }
}
