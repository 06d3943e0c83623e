/*
 * Settings screen: it shows the app's version name, copies a fixed text to the clipboard, and asks
 * to confirm logout in a dialog. The logout button is visible only while appComponent reports a
 * login. Its confirm listener gets this activity and can reach appComponent through the static
 * getAppComponent.
 */
package com.jalberen.walker.ui.my.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.utils.ToastUitl;
import com.jalberen.walker.view.CustomAlertDialog;
import com.jalberen.walker.view.TitleView;

import unnamed.BindCardParams;
import unnamed.CancelClickListener;
import unnamed.LogoutClickListener;
import unnamed.SettingPresenter;
import unnamed.SettingView;

/**
 * 设置页
 */

public class SettingActivity extends BaseMVPActivity<SettingView,SettingPresenter> implements SettingView, View.OnClickListener {

    public TextView versionText;
    public Button logoutButton;
    public TextView copyView;

    /**
     * 供对话框回调访问全局数据
     */
    public static BindCardParams getAppComponent(SettingActivity activity) {
        // The dialog listeners receive only this activity, so this accessor gives them the shared
        // appComponent.
        return activity.appComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        showVersion();
    }

    public final void showVersion() {
        // Example: a version name "1.2.0" shows as "1.2.0版本". If the lookup fails, the name is
        // empty and only "版本" shows.
        versionText.setText(getAppVersionName(this)+"版本");
    }

    //app版本名
    public static String getAppVersionName(Context context) {
        // Starts empty, so a failed package lookup returns "" and not null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // The app looks up its own package, so flags 0 is enough; only versionName is read.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    public final void initView() {
        new TitleView(this,"设置").showBackButton();
        versionText = findViewById(R.id.tv_version);
        copyView = findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);
        logoutButton = findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
        // Visibility is decided once, when the page is built, and does not change if the login
        // state changes while the page is open.
        logoutButton.setVisibility(appComponent.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout runs only from the positive button's listener. The negative listener
                // handles 取消, and the dialog opens in front of this screen.
                new CustomAlertDialog(this).builder()
                        .setMsg("确定退出吗？")
                        .setPositiveButton("退出", new LogoutClickListener(this))
                        .setNegativeButton("取消", new CancelClickListener(this))
                        .show();
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The same fixed string is copied every time, under the clip label "Label",
                // replacing the current primary clip.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "1000000001"));
                ToastUitl.showShort("复制成功");
                break;
        }
    }
}
