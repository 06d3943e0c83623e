/*
 * Base for secure, untitled activities that keep the default font size. getResources resets the
 * configuration whenever fontScale is not 1. onCreate sets the layout from getLayoutId, then calls
 * initData before initView. Fields that initView assigns are therefore still unset while initData
 * runs.
 */
package com.alvoria.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class JK_BaseActivity extends AppCompatActivity {

	// 初始化数据
	public abstract void initData();

	// 初始化界面
	public abstract void initView();

	// 获取界面 ID
	public abstract int getLayoutId();

	// 当设置为非默认大小时 显示默认大小
	@Override
	public Resources getResources() {
		Resources mResources = super.getResources();
		// For example, a system fontScale of 1.3 is replaced by the defaults, so text renders at
		// scale 1.
		if (mResources.getConfiguration().fontScale != 1) { // 非默认值
			Configuration configuration = new Configuration();
			configuration.setToDefaults(); // 设置默认
			mResources.updateConfiguration(configuration,
					mResources.getDisplayMetrics());
		}
		return mResources;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies the default configuration before the superclass handles the change.
		if (newConfig.fontScale != 1)// 非默认值
			getResources();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		setContentView(getLayoutId());

		initData();

		initView();
	}

}
