/*
 * Builds the settings screen. It binds its rows to click handling, shows the installed version
 * name and cache size, and asks the presenter to check for a newer version. The presenter reports
 * back through getVersionSuccess/getVersionFailed and cancelUserSuccess/cancelUserFailed. One
 * onClick switch routes each row by view id to another screen, a confirmation dialog, the
 * clipboard, cache clearing or a phone call. The call path runs from onClick to
 * turnOnCallPhonePermission and, when a runtime request is needed, to onRequestPermissionsResult,
 * which either places the call or falls back to openAppDetails.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.home.TitleWebActivity;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.presenter.SettingPresenter;
import cn.elrodex.walker.ui.my.view.ISettingView;
import cn.elrodex.walker.utils.CleanDataUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.VersionUtil;
import cn.elrodex.walker.view.CustomAlertDialog;
import cn.elrodex.walker.view.TitleView;

public class SettingActivity extends BaseMVPActivity<ISettingView, SettingPresenter> implements ISettingView, View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when openAppDetails opens the system
     * app-details page.
     */
    public static final int JUMP_TO_SETTING = 0x69;

    private TextView               versionName; // 当前版本号
    private TextView               qq;
    private TextView               cacheSize;

    private View market;
    private View account;
    private View clearCache;
    private View userProtocolView;
    private View privacyPolicyView;
    private View feedBack;
    private View tel;
    private Button logoutnext;
    private LinearLayout layoutVersionUpdate;
    private LinearLayout settingAppNotice;
    private LinearLayout layout_close_account;
    private TextView     tvNewVersion;


    /**
     * Ties the CALL_PHONE permission request in turnOnCallPhonePermission to its answer in
     * onRequestPermissionsResult, so both places must see the same value.
     */
    private int REQUEST_CODE_ASK_CALL_PHONE = 110;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initData writes into those
        // views, so these three calls must stay in this order.
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    public void UMCustomEvents() {

    }

    private void initView() {
        new TitleView(this, "设置").showBackButton();

        versionName = (TextView) findViewById(R.id.setting_version_name);
        qq = (TextView) findViewById(R.id.setting_qq);
        market = findViewById(R.id.setting_app_market);
        account = findViewById(R.id.setting_account);
        clearCache = findViewById(R.id.setting_clear_cache);
        cacheSize = (TextView) findViewById(R.id.setting_cache_size);
        feedBack = findViewById(R.id.setting_feedback);
        userProtocolView = findViewById(R.id.layout_user_protocol);
        userProtocolView.setOnClickListener(this);
        privacyPolicyView = findViewById(R.id.layout_privacy_policy);
        privacyPolicyView.setOnClickListener(this);
        tel = findViewById(R.id.setting_tel);
        tvNewVersion = (TextView) findViewById(R.id.setting_version_new);
        layoutVersionUpdate = (LinearLayout) findViewById(R.id.ll_check_version);
        settingAppNotice = (LinearLayout) findViewById(R.id.setting_app_notice);

        // Every row below routes to onClick. Rows without a field are looked up by id only to
        // attach the listener.
        qq.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        account.setOnClickListener(this);
        findViewById(R.id.ll_login_pwd_setting).setOnClickListener(this);
        market.setOnClickListener(this);
        tel.setOnClickListener(this);
        layoutVersionUpdate.setOnClickListener(this);
        settingAppNotice.setOnClickListener(this);


        logoutnext = (Button) findViewById(R.id.logout_next);
        logoutnext.setOnClickListener(this);
        findViewById(R.id.ll_pay_pwd_setting).setOnClickListener(this);
        findViewById(R.id.layout_close_account).setOnClickListener(this);
    }

    private void initData() {
        // getVerName returns an empty string when the package lookup fails, so the label then
        // reads just "v".
        versionName.setText("v" + getVerName(this));

        // A failure while measuring the cache is only logged, and the size label is left
        // unchanged.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            cacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter answers through getVersionSuccess or getVersionFailed, which update the
        // new-version badge or show a toast.
        appPresenter.checkVersion(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    // 版本名
    public static String getVerName(Context context) {
        // Reads this app's own PackageInfo. On NameNotFoundException the exception is logged and
        // the empty default is returned instead of being thrown.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取当前版本号
     */
    public int getCurrentCode(Context context) {
        // Returns 0 when the lookup fails, so in getVersionSuccess any server version code above 0
        // then counts as newer.
        int code = 0;
        try {
            String pkgName = context.getPackageName();
            PackageManager pgkMgr = context.getPackageManager();
            PackageInfo pkgInfo = pgkMgr.getPackageInfo(pkgName, 0);
            code = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.layout_close_account://注销账号
                // Cancellation only starts after the user confirms. The presenter then calls back
                // cancelUserSuccess or cancelUserFailed, using the user id from the shared config.
                new CustomAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("您确定要注销此账号吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appPresenter.cancelUser(SettingActivity.this,mConfig.getUserId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.layout_user_protocol: //用户使用协议
                openActivity(AgreementActivity.class);
                break;
            case R.id.layout_privacy_policy://隐私协议
                // The privacy page is shown in the generic web screen, which receives the page
                // address and title as the loadUrl and urlTitle extras.
                Intent intent = new Intent(this, TitleWebActivity.class);
                intent.putExtra("loadUrl","http://static.app.example/appnew/pages/privacyProtocol.html");
                intent.putExtra("urlTitle","隐私政策");
                startActivity(intent);
                break;

            case R.id.setting_feedback:  //意见反馈
                UmTrackUtils.umTrackHaveParameter(SettingActivity.this,"index_UserFeedback","用户反馈");
                Intent feedBackIntent = FeedbackActivity.getInstance(this);
                startActivity(feedBackIntent);
                break;

            case R.id.setting_qq://qq
                //复制QQ 账号
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", "10000");
                // Replaces whatever the clipboard held with the fixed text, then confirms with a
                // toast.
                cm.setPrimaryClip(mClipData);
                ToastUitl.showShort("复制成功");
                break;

            case R.id.setting_app_notice: //通知设置
                NoticeSettingActivity.openActivity(this);
                break;

            case R.id.setting_clear_cache://清理缓存

                try {
                    // Clearing only runs when the cache count is non-zero, so tapping with an
                    // empty cache shows no toast. After clearing, the size label is recomputed
                    // rather than set to a fixed value.
                    long totalCacheNumber = CleanDataUtils.getTotalCacheNumber(this);
                    if (totalCacheNumber != 0) {
                        CleanDataUtils.clearAllCache(this);
                        String size = CleanDataUtils.getTotalCacheSize(this);
                        cacheSize.setText(size);
                        ToastUitl.showShort("清理成功");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.setting_app_market://打分评价
                UmTrackUtils.umTrackHaveParameter(SettingActivity.this,"index_grade","打分评价");
                startActivity(new Intent(this, SearchAppMarketActivity.class));
                break;
            case R.id.setting_account: //账户联合
                // Binding third-party accounts needs a logged-in user. Otherwise only a toast
                // explains why.
                if (mConfig.isLogged()) {
                    startActivity(new Intent(this, ThirdAccountActivity.class));
                } else {
                    ToastUitl.showShort("您尚未登录，登录后可进行帐号绑定");
                }
                break;
            case R.id.setting_tel://电话
                TelephonyManager mgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);

                //获取SIM卡状态
                if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    new CustomAlertDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("您确定要拨打行客客服电话？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The permission is checked only after the user confirms, so
                                    // the system prompt never appears for a cancelled call.
                                    turnOnCallPhonePermission();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    ToastUitl.showShort("没有检测到SIM卡");
                }


                break;
            case R.id.logout_next://退出登录
                new CustomAlertDialog(this).builder()
                        .setMsg("确定退出吗？")
                        .setPositiveButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This handler clears nothing itself. It starts MainActivity with
                                // the switch_tab_key extra and closes this screen, the same steps
                                // as cancelUserSuccess.
                                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                intent.putExtra("switch_tab_key", 4100);
                                startActivity(intent);
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.ll_check_version: //点击检测更新
                mConfig.setTodayMark("");
                VersionUtil.check(this, true);
                break;
            case R.id.ll_login_pwd_setting:
                openActivity(FindPwdActivity.class);
                break;
            case R.id.ll_pay_pwd_setting:
                openActivity(PayPwdSettingActivity.class);
                break;
        }
    }

    private void turnOnCallPhonePermission() {
        // From API 23 (M) on, CALL_PHONE is a runtime permission. Without it, a request is made
        // and the method returns, leaving the call to onRequestPermissionsResult; with it, the
        // number is called directly with ACTION_CALL. Below M, the dialer opens with ACTION_DIAL,
        // which needs no permission and leaves the user to press call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000")));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void openAppDetails() {
        // Shown when CALL_PHONE was refused. The positive button opens this app's system details
        // page, addressed by a package: URI, where the permission can be granted by hand.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("拨打电话权限不可用");
        ab.setMessage("不开启拨打电话权限，将不能直接致电客服");
        ab.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, JUMP_TO_SETTING);

            }
        });
        ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        ab.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission request is handled here. Other request codes get just the super
        // call.
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 请求被中断时 grantResults 为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-checks the permission before ACTION_CALL. If it is still missing, the
                    // method returns silently with no call and no dialog.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000")));
                } else {
                    openAppDetails();
                }
            } else {
                // Below M, the request made under this code falls back to the dialer, which needs
                // no permission.
                jumpToDial();
            }
        }
    }

    private void jumpToDial() {
        // Opens the dialer prefilled with the number as a new task, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void getVersionSuccess(VersionResultBean bean) {
        // A null bean leaves the badge as it was. The server's version code arrives as a string
        // and is compared with the installed code. For example, "12" against an installed 11 shows
        // the badge, while "11" hides it.
        if (bean != null) {
            // 判断是否有新版本
            if (Integer.parseInt(bean.getVersionCode()) > getCurrentCode(this))
                tvNewVersion.setVisibility(View.VISIBLE);
            else
                tvNewVersion.setVisibility(View.GONE);
        }

    }

    @Override
    public void getVersionFailed(String reason) {
        // The presenter's failure reason is shown unchanged.
        ToastUitl.showShort(reason);
    }

    @Override
    public void cancelUserSuccess() {
       // After a successful cancellation, the same hand-off to MainActivity as logout runs and
       // this screen closes.
       ToastUitl.showShort("账户注销成功！");
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        intent.putExtra("switch_tab_key", 4100);
        startActivity(intent);
        finish();
    }

    @Override
    public void cancelUserFailed(String reason) {
        // The presenter's reason is appended to the fixed failure text.
        ToastUitl.showShort("账户注销失败！原因："+reason);
    }
}
