/*
 * Launch screen that decides where the app goes first. onCreate stores ad flags, finds views and
 * calls initData. initData asks for the theme, applies a cached one, then runs either the privacy
 * check with ad SDK setup or the permission step. The permission step leads to loadData, which
 * registers the deep-link handler and asks the presenter whether this version may run. A paused
 * reply opens the maintenance page; otherwise the ad container or a three-second countdown
 * follows, and route then posts a delayed jump to the guide or the home target. A matching deep
 * link can instead jump straight to a coupon or words page.
 */
package cn.elrodex.walker.ui.launcher.controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.BuildConfig;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.ui.activity.controller.SetWordsActivity;
import cn.elrodex.walker.ui.launcher.presenter.SplashPresenter;
import cn.elrodex.walker.ui.launcher.view.ISplashView;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.controller.BindStationActivity;
import cn.elrodex.walker.ui.my.controller.CouponReceiveActivity;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.ViewUtils;
import cn.elrodex.walker.view.AgreementAlertDialog;
import cn.elrodex.walker.view.CircleProgressBar;
import cn.elrodex.walker.view.PlaceholderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述 启动界面
 */
public class SplashActivity extends BaseMVPActivity<ISplashView, SplashPresenter> implements ISplashView, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Message codes for mHandler; TIME is the 1000 ms delay route waits before sending either one.
     */
    private final static int GO_HOME = 1000;
    private final static int GO_GUIDE = 1001;
    private final static int TIME = 1000;
    private boolean isFirstIn = false;
    private TextView tvSkip;
    /**
     * Matched against the code that arrives in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 7722;
    /**
     * Cleared when the server reports the version paused, which makes route return without queuing
     * a jump.
     */
    private boolean systemWorkRight = true;

    /**
     * Holds only the permissions not yet granted; initPermission fills it.
     */
    private List<String> permissionList = new ArrayList<>();
    private PlaceholderView mPVPlaceholder;
    private RelativeLayout mRLSplashContent;
    private ImageView mIVSplashContent;
    private FrameLayout mFLSplashPlaceholder;
    private CircleProgressBar pb;
    /**
     * Non-null only while the countdown runs. Skip and onFinish both null it, so route is reached
     * once per countdown.
     */
    private CountDownTimer mTime;
    /**
     * Read back from preferences in initData. The first flag chooses the privacy-and-ad path; the
     * second shows the ad container instead of starting the countdown.
     */
    private boolean isHasAd = false;
    private boolean isHasSplashAd = false;
    private FrameLayout flContainer;
    private LinearLayout llSkip;


    /**
     * Runs delayed navigation on the thread that created the activity. onDestroy clears its queue
     * so a pending jump does not fire after the screen is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME: {
                    goHome();
                }
                break;
                case GO_GUIDE: {
                    goGuide();
                }
                break;
            }
        }
    };

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Checked one by one in initPermission on API 23 and above.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_splash", "启动页");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // These preference values are written before initData reads them back into isHasAd and
        // isHasSplashAd.
        SPUtil.putBoolean(this, "AD_STATUS", true);
        SPUtil.putBoolean(this, "SPLASH_AD_STATUS", false);

        tvSkip = findViewById(R.id.splash_skip);
        mRLSplashContent = findViewById(R.id.rl_splash_content);
        mIVSplashContent = findViewById(R.id.iv_splash_content);
        mFLSplashPlaceholder = findViewById(R.id.fl_splash_placeholder);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        flContainer = findViewById(R.id.flContainer);
        pb = findViewById(R.id.splash_pb);

        llSkip = findViewById(R.id.skip_ll);
        // The skip area and the error placeholder share onClick.
        llSkip.setOnClickListener(this);

        mPVPlaceholder.setOnClickListener(this);
        initData();

    }

    private void initData() {

        // The reply comes back through getThemeSuccess or getThemeFailed.
        appPresenter.getTheme(mConfig.getSelectStationId(),this);

        mConfig.setIsMustUpdate("1");
        HttpHeaderUtil.INSTANCE.init(this);

        // -1 means no theme is stored. A cached id is applied right away, so the splash image
        // matches the saved theme before any reply arrives.
        if (mConfig.getThemeId() != -1) {
            setViewTheme(mConfig.getThemeId());
        }

        isHasAd = SPUtil.getBoolean(this, "AD_STATUS");
        isHasSplashAd = SPUtil.getBoolean(this, "SPLASH_AD_STATUS");

        // The ad path needs privacy consent first; otherwise the flow goes straight to
        // permissions.
        if (isHasAd) {
            checkPrivacyPolicy();
        } else {
            initPermission();
        }

    }

    private void initPermission() {
        // Runtime permissions exist from API 23; on older devices the list stays empty and
        // loadData runs.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : PERMISSIONS) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
        }
        boolean firstEntry = mConfig.isFirstEntry();
        // The system request is made at most once. If a permission is missing and the first-entry
        // flag is still false, the flag is set and the request goes out, with the answer arriving
        // in onRequestPermissionsResult. Later launches, or launches with everything granted, go
        // straight to loadData.
        if (!permissionList.isEmpty() && !firstEntry) {
            mConfig.setFirstEntry(true);
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), REQUEST_CODE);
        } else {
            loadData();
        }
    }

    /**
     * 注册魔链并检查当前版本是否可用
     */
    private void loadData() {
        // checkPrivacyPolicy reads this same flag, so once it is set here, later launches skip the
        // consent dialog and third-party SDK setup does not run again.
        if (!mConfig.getAgreementStatu()) {
            AppApplication.Companion.getAppApplication().initThirdSDK();
            mConfig.setAgreementStatu(true);
        }
        registerJMLinkV2(this);
        // The result arrives in onAvailableByVersionSuccess or onError.
        appPresenter.availableByVersion(getVerName(this));
    }

    /**
     * 计时器
     */
    private void timer() {
        // Three seconds with a tick every 30 ms. Progress is elapsed / 30, so it climbs from about
        // 0 to 100; for example, 1500 ms left gives (3000 − 1500) / 30 = 50.
        mTime = new CountDownTimer(3000, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                pb.setProgress((3000 - millisUntilFinished) / 30);
            }

            @Override
            public void onFinish() {
                pb.setProgress(0);
                // Cleared before route, so a later skip tap finds no timer and does not route
                // again.
                mTime = null;
                route();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pv_placeholder:
                // Tapping the error placeholder retries the version check.
                appPresenter.availableByVersion(getVerName(this));
                break;
            case R.id.skip_ll:
                // Acts only while the countdown runs; a second tap, or a tap after it ended, does
                // nothing.
                if (mTime != null) {
                    mTime.cancel(); //关闭定时
                    mTime = null;
                    route();
                }
                break;
        }
    }

    /**
     * 跳转
     */
    private void route() {
        // After a paused-service reply the maintenance page owns navigation, so no jump is queued.
        if (!systemWorkRight) {
            return;
        }
        isFirstIn = mConfig.isFirstIn();
        // A first run clears the flag and goes to the guide, and later runs go home; either jump
        // waits TIME ms on mHandler.
        if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, TIME);
        } else {
            mConfig.setFirstIn(false);
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
        }
    }

    /**
     * 跳转到home
     */
    private void goHome() {
        // Logged in without a bound station leads to binding, logged in and bound leads to the
        // main screen, and anything else leads to login. finish drops the splash from the back
        // stack.
        if (mConfig.isLogged()) {
            if (!mConfig.isBindStation()) {
                openActivity(BindStationActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
        } else {
            openActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        Intent i = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onAvailableByVersionSuccess(String date) {
        // A reply means the request got through, so the real content replaces the error
        // placeholder.
        mRLSplashContent.setVisibility(View.VISIBLE);
        mFLSplashPlaceholder.setVisibility(View.GONE);
        // "0" is the paused state; any other value, null included, counts as enabled.
        if ("0".equals(date)) {//暂停使用
            systemWorkRight = false;
            startActivity(AvailableActivity.getInstance(this));
            finish();
        } else {//已启用
            // With a splash ad, the container is shown and no countdown starts, so route is not
            // called from here.
            if (isHasSplashAd) {
                flContainer.setVisibility(View.VISIBLE);
            } else {
                timer();
            }
        }
    }

    @Override
    public void onError(int status, String msg) {
        // Any failure swaps in the no-network placeholder; tapping it sends the check again.
        mRLSplashContent.setVisibility(View.GONE);
        mFLSplashPlaceholder.setVisibility(View.VISIBLE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVerName(Context context) {
        // Stays an empty string if the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so no key event, back included, reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键，无任何响应
            return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // 不调用父类方法，屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling route after destruction; removing all messages
        // drops any queued GO_HOME or GO_GUIDE.
        if (mTime != null) {
            mTime.cancel(); //关闭定时
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 极光魔链记录
     */
    private void registerJMLinkV2(final Context context) {
        // This callback can move away from the splash. A giftType of 0 to 2 opens the coupon page
        // and 3 opens the words page. Each copies every link parameter as a string extra plus an
        // int flag of 1, then finishes the splash.
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj replay) {
                Log.e("JMLinkAPI", "replay = " + replay.paramMap + " " + replay.uri + " " + replay.source + " " + replay.type);
                if (replay.paramMap != null) {
                    String giftType = replay.paramMap.get("giftType");
                    int type;
                    // A missing or non-numeric giftType throws NumberFormatException, so the link
                    // is ignored and the normal startup flow goes on.
                    try {
                        type = Integer.parseInt(giftType);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Any other number matches no case and nothing happens.
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            Intent intent = new Intent(context, CouponReceiveActivity.class);
                            for (Map.Entry<String, String> itr : replay.paramMap.entrySet()) {
                                String key = itr.getKey();
                                intent.putExtra(key, itr.getValue());
                            }
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                            break;
                        case 3:
                            Intent intent1 = new Intent(context, SetWordsActivity.class);
                            for (Map.Entry<String, String> itr : replay.paramMap.entrySet()) {
                                String key = itr.getKey();
                                intent1.putExtra(key, itr.getValue());
                            }
                            intent1.putExtra("flag", 1);
                            startActivity(intent1);
                            finish();
                            break;
                    }
                }
            }
        });
        // Passes the launch intent's URI to the SDK for routing; the handler registered above
        // receives the result.
        Uri data = getIntent().getData();
        JMLinkAPI.getInstance().routerV2(data);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is only logged here; it is not routed through the deep-link SDK.
        Uri data = intent.getData();
        Log.e(TAG, "data = " + data);
    }

    @Override
    public void getThemeSuccess(ThemeBean bean) {
        // Only a differing theme id is stored and applied, so a reply that repeats the cached
        // theme changes nothing.
        if (bean != null && mConfig.getThemeId() != bean.getThemeId()) {
            mConfig.setThemeId(bean.getThemeId());
            setViewTheme(mConfig.getThemeId()); //设置view相关样式
        }
    }

    @Override
    public void getThemeFailed(String reason) {
        // Failure resets the id to -1, which setViewTheme treats as the default look.
        mConfig.setThemeId(-1);
        setViewTheme(mConfig.getThemeId());
    }

    /**
     * 设置view相关样式
     */
    private void setViewTheme(int themeId) {
        // Ids 2 to 4 pick matching artwork with white skip text; any other id, -1 included, uses
        // the default image and the progress-bar color.
        switch (themeId) {
            case 2:
                ViewUtils.setViewImageResource(mIVSplashContent, R.mipmap.startup_page_2);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.white));
                break;
            case 3:
                ViewUtils.setViewImageResource(mIVSplashContent, R.mipmap.startup_page_3);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.white));
                break;
            case 4:
                ViewUtils.setViewImageResource(mIVSplashContent, R.mipmap.startup_page_4);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.white));
                break;
            default:
                ViewUtils.setViewImageResource(mIVSplashContent, R.mipmap.startup_page);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.circle_pb));
                break;
        }
        pb.setViewTheme(themeId);
    }

    /**
     * 检查隐私政策是否同意
     */
    private void checkPrivacyPolicy() {
        // Consent already given skips the dialog.
        if (mConfig.getAgreementStatu()) {
            initADSuyiSdkAndLoadSplashAd(); //初始化SDK
        } else {
            showPrivacyPolicyDialog(); //首次进入显示弹窗
        }
    }

    /**
     * 显示隐私政策弹窗
     */
    private void showPrivacyPolicyDialog() {
        AgreementAlertDialog agreementAlertDialog = new AgreementAlertDialog(this).builder();
        agreementAlertDialog.show();
        // Declining finishes the activity and ends the process; accepting continues with SDK setup
        // and then permissions.
        agreementAlertDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.this.finish();
                System.exit(0);
            }
        });
        agreementAlertDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initADSuyiSdkAndLoadSplashAd(); //初始化SDK
            }
        });

    }

    /**
     * 初始化ADSuyi SDK并申请权限
     */
    private void initADSuyiSdkAndLoadSplashAd() {
        // 初始化SDK
        ADSuyiSdk.getInstance().init(this, new ADSuyiInitConfig.Builder()
                .appId("YOUR_ADSUYI_APP_ID") // 申请的媒体ID
                .debug(BuildConfig.DEBUG) // 是否开启调试模式
                .agreePrivacyStrategy(true) // 是否同意隐私协议
                .filterThirdQuestion(true)
                .isCanUseOaid(true) // 是否可以使用OAID(移动设备标识符)
                .floatingAdBlockList(false, "cn.elrodex.walker.ui.launcher.controller.SplashActivity") // 设置是否使悬浮按钮类的广告不展示
                .build()
        );
        // Permission handling follows SDK setup on both the consent path and the already-agreed
        // path.
        initPermission();
    }

    private void initSplashAd() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // loadData runs whatever the grant results are, so denied permissions do not block
            // startup.
            case REQUEST_CODE:
                loadData();
                break;
            default:
                break;
        }
    }

}
