/*
 * Shows a bar code full-screen in landscape. onCreate makes the window secure, builds the views,
 * then reads the "BarCode" extra. It queues a loading message to the handler and posts
 * BarCodeLoadRunnable to the image view, so the drawing is done later on the UI thread. Static
 * accessors expose the code, the views and the loading dialog to code that holds the activity.
 * Tapping lin_hanghao goes to BarCodeBackClickListener.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.R;

import java.util.Timer;

import unnamed.BarCodeBackClickListener;
import unnamed.BarCodeHandlerCallback;
import unnamed.BarCodeLoadRunnable;
import unnamed.DialogUtils2;

/**
 * 条码详情页
 */
public class JK_BarCodeDetailsActivity extends AppCompatActivity {

	public String barCode;

	public TextView verticalText;

	public ImageView barCodeImage;

	public Dialog loadingDialog;

	public Timer timer = new Timer();
	public Handler handler = new BarCodeHandlerCallback(this);

	public static String getBarCode(JK_BarCodeDetailsActivity activity) {
		return activity.barCode;
	}

	public static ImageView getBarCodeImage(JK_BarCodeDetailsActivity activity) {
		return activity.barCodeImage;
	}

	public static TextView getVerticalText(JK_BarCodeDetailsActivity activity) {
		return activity.verticalText;
	}

	public static Dialog getLoadingDialog(JK_BarCodeDetailsActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		setContentView(R.layout.jk_activity_bar_code_details);

		//设置横竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// initView must come first because initData posts work to barCodeImage.
		initView();
		initData();

		findViewById(R.id.lin_hanghao).setOnClickListener(new BarCodeBackClickListener(this));
	}

	/**
	 * 隐藏正在Loading对话框
     */
	public void hideLoading() {
		Message message = new Message();
		// what=1 asks BarCodeHandlerCallback to hide the loading dialog.
		message.what = 1;

		handler.sendMessage(message);
	}

	/**
	 * 显示正在Loading。。。
     */
	public void showLoading() {
		Message message = new Message();
		// what=2 asks BarCodeHandlerCallback to show the loading dialog.
		message.what = 2;

		handler.sendMessage(message);
	}


	/**
	 * 初始化数据
     */
    public void initData() {
    	barCode = getIntent().getStringExtra("BarCode");

		showLoading();//显示loading框


		// View.post queues the runnable on the UI thread's message queue, so it runs after the
		// current onCreate work finishes.
		barCodeImage.post(new BarCodeLoadRunnable(this));
    }

	/**
	 * 初始化布局界面
     */
	public void initView() {

		loadingDialog = DialogUtils2.createLoadingDialog(this, "请稍后");

		verticalText = findViewById(R.id.VerticalTextView);
		barCodeImage = findViewById(R.id.tiaoma);

	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}


}
