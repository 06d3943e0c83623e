/*
 * Shows the payment code screen for one coupon, whose number comes in as the couponNo extra. The
 * window is marked secure before the layout is set. initData shows the loading dialog and
 * schedules HideLoadingTask on a Timer for one second later. That task hides the dialog and runs
 * CardBagUseUiRunnable on the UI thread. Tapping the barcode image opens JK_BarCodeDetailsActivity
 * with the coupon number, and onDestroy cancels the timer.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.view.TopBar;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CardBagUseMessageHandler;
import unnamed.CardBagUseTopBarListener;
import unnamed.CardBagUseUiRunnable;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class JK_CardBagUseActivity extends AppCompatActivity implements View.OnClickListener {

    public Dialog loadingDialog;
    public ImageView tiaomaImg;
    public ImageView erweimaImg;
    /**
     * A single Timer thread that serves the one delayed task scheduled in initData.
     */
    public Timer timer = new Timer();
    public String couponNo;
    public Handler handler = new CardBagUseMessageHandler(this);
    public TextView contentTv;

    public static String getCouponNo(JK_CardBagUseActivity activity) {
        return activity.couponNo;
    }

    public static TextView getContentTv(JK_CardBagUseActivity activity) {
        return activity.contentTv;
    }

    public static Dialog getLoadingDialog(JK_CardBagUseActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.jklib_activity_card_bag_user);
        // initView runs before initData so the dialog exists before the first loading message is
        // posted.
        initView();
        initData();
    }

    public void initView() {
        loadingDialog = DialogUtil.createLoadingDialog(JK_CardBagUseActivity.this, "请稍后");
        tiaomaImg = (ImageView) findViewById(ViewIds.tiaoma);
        tiaomaImg.setOnClickListener(this);
        erweimaImg = (ImageView) findViewById(ViewIds.erweima);
        contentTv = findViewById(ViewIds.content);
        TopBar toolbar = (TopBar) findViewById(ViewIds.toolbar);
        toolbar.setRightButtonVisibility(false);
        toolbar.setOnLeftAndRightClickListener(new CardBagUseTopBarListener(this));
        toolbar.setTitle("加油付款码");
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tiaoma){
            Intent intent = new Intent();
            intent.setClass(JK_CardBagUseActivity.this, JK_BarCodeDetailsActivity.class);
            intent.putExtra("BarCode",couponNo);
            startActivity(intent);
        }
    }
    public void initData() {
        couponNo = getIntent().getStringExtra("couponNo");
        showLoading();
        /**
         * 一秒后取消加载框
         */
        timer.schedule(new HideLoadingTask(), 1000);

    }
    /**
     * Runs on the Timer's own thread rather than the main thread. For that reason the runnable is
     * handed to runOnUiThread instead of being run directly.
     */
    public class HideLoadingTask extends TimerTask {
        @Override
        public void run() {
            /**
             * 发送handler消息,具体取消要在handler中进行，因为不能在非主线程中调用
             */
            hideLoading();
            runOnUiThread(new CardBagUseUiRunnable(JK_CardBagUseActivity.this));
        }
    }
    public void showLoading() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public void hideLoading() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling discards a task that has not run yet, so it cannot post to a destroyed
        // activity. A cancelled Timer cannot be scheduled again.
        timer.cancel();
        super.onDestroy();
    }
}
