/*
 * Shows the splash screen, requests location and storage permissions on create, and passes the
 * result to a callback object built with this activity. The countdown does not start in onCreate;
 * it runs only when startCountDown is reached through the static beginCountDown. countDownTimer
 * stays null until then. The skip button and skip layout open MainActivity at once and close the
 * splash, and every key press is swallowed. The static getters expose the skip button and the
 * prepared main-screen intent to the helper classes.
 */
package com.jalberen.walker.ui.launcher.controller;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.ui.main.MainActivity;
import com.jalberen.walker.utils.PermissionUtils;

import unnamed.PermissionResultCallback;
import unnamed.SplashCountDownTimer;
import unnamed.SplashPresenter;
import unnamed.SplashView;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseMVPActivity<SplashView,SplashPresenter> implements SplashView, View.OnClickListener {
    public ImageView splashImage;
    public TextView skipButton;
    public LinearLayout skipLayout;
    public CountDownTimer countDownTimer;
    /**
     * Built in onCreate before the permission request, so it already exists when the helper
     * classes read it through getMainIntent.
     */
    public Intent mainIntent;

    /**
     * 供权限回调启动倒计时
     */
    public static void beginCountDown(SplashActivity activity) {
        // Static entry point that lets the permission callback start the timer on this activity.
        activity.startCountDown();
    }

    public static TextView getSkipButton(SplashActivity activity) {
        return activity.skipButton;
    }

    public static Intent getMainIntent(SplashActivity activity) {
        return activity.mainIntent;
    }

    /**
     * 请求权限
     */
    public final void requestPermissions() {
        // permissions must be filled before this runs; onCreate assigns the array just before
        // calling it.
        PermissionUtils.request(this, permissions, new PermissionResultCallback(this));
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    public String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both location levels and both external storage permissions are requested together in one
        // call.
        permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        splashImage = findViewById(R.id.iv_start);
        skipButton = findViewById(R.id.tv_jump);
        skipLayout = findViewById(R.id.layout_skip);
        findViewById(R.id.iv_start).setOnClickListener(this);
        skipButton.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        mainIntent = new Intent(this, MainActivity.class);
        requestPermissions();
    }

    /**
     * 倒计时跳转
     */
    public final void startCountDown() {
        // Runs for 3150 ms in total, with a tick every 1000 ms. A new timer replaces any earlier
        // reference each time this is called.
        countDownTimer = new SplashCountDownTimer(this, 3150, 1000);
        countDownTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, the back key included, so the splash cannot be left
        // by a key press.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
            case R.id.layout_skip:
                startActivity(new Intent(this, MainActivity.class));
                // Cancelling the timer before finishing stops its countdown from running on after
                // MainActivity has already been opened here.
                countDownTimer.cancel();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a splash closed before the countdown ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
