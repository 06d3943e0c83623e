/*
 * Shows a merchant's coupon QR code as an image that Glide loads from a URL. onCreate colours the
 * status bar, then initToolbar binds qcrImg, then loadData reads the intent and loads the image
 * into qcrImg. That order matters because loadData draws into the view that initToolbar finds.
 * onActivityResult closes this screen when a child screen returns result code 1 with data. onClick
 * does nothing.
 */
package com.alvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.bean.UsableByMerchantDataBean;
import com.alvoria.view.TopBar;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.QcrMessageHandler;
import unnamed.QcrTopBarListener;
import unnamed.StatusBarUtils;
import unnamed.UrlConfig;
import unnamed.ViewIds;

public class JK_CreateBusinessQCRActivity extends AppCompatActivity implements View.OnClickListener{
    public TextView tvPrimary;
    public TextView tvSecondary;
    public TextView tvTertiary;
    public TextView tvQuaternary;
    public TextView tvQuinary;
    public String orgNo;
    public String userId;
    public String private_key;
    public String public_Key;
    public boolean isFirst = true;
    public Handler handler = new QcrMessageHandler(this);
    public ImageView qcrImg;
    public UsableByMerchantDataBean merchantData;

    @Override
    public void onClick(View v) {

    }

    //重写onActivityResult方法，处理子页面返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is compared as is. Any other code, including RESULT_OK which is -1, leaves
        // this screen open.
        if (resultCode == 1 && data != null) {
            Log.i("主程序调用", data.getExtras().getString("result_data"));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.jklib_activity_create_business_qcr);
        // On API 23 and above the status bar gets one colour and dark icons. Older versions get
        // another colour.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_c4291e);
            //状态栏亮色且黑色字体（android6.0以上）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        initToolbar();
        loadData();
    }

    /**
     * Besides the toolbar, this binds qcrImg, which loadData needs. So it has to run before
     * loadData.
     */
    public final void initToolbar(){
        TopBar toolbar = (TopBar) findViewById(ViewIds.toolbar);
        toolbar.setRightButtonVisibility(false);
        toolbar.setOnLeftAndRightClickListener(new QcrTopBarListener(this));
        toolbar.setTitle("卡券货架码");
        qcrImg = (ImageView) findViewById(ViewIds.qcr);
    }

    /**
     * These static accessors let code holding this activity read the five text view fields.
     */
    public static TextView getTvPrimary(JK_CreateBusinessQCRActivity jkCreateBusinessQCRActivity) {
        return jkCreateBusinessQCRActivity.tvPrimary;
    }

    public static TextView getTvSecondary(JK_CreateBusinessQCRActivity jkCreateBusinessQCRActivity) {
        return jkCreateBusinessQCRActivity.tvSecondary;
    }

    public static TextView getTvTertiary(JK_CreateBusinessQCRActivity jkCreateBusinessQCRActivity) {
        return jkCreateBusinessQCRActivity.tvTertiary;
    }

    public static TextView getTvQuaternary(JK_CreateBusinessQCRActivity jkCreateBusinessQCRActivity) {
        return jkCreateBusinessQCRActivity.tvQuaternary;
    }

    public static TextView getTvQuinary(JK_CreateBusinessQCRActivity jkCreateBusinessQCRActivity) {
        return jkCreateBusinessQCRActivity.tvQuinary;
    }

    public final void loadData() {
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        private_key = getIntent().getStringExtra("private_key");
        public_Key = getIntent().getStringExtra("public_Key");
        Map<String, String> qcrParams = new HashMap<>();
        qcrParams.put("merchantId", userId);
        // Only orgNo is placed in the query string. A null orgNo is joined as the text "null",
        // which gives "...getMerchantCouponQRcode?orgNo=null".
        String QCR_URL = UrlConfig.getBaseUrl() + UrlConfig.getApiPath()+"/merchantCoupon/getMerchantCouponQRcode?orgNo="+orgNo;
        LogUtils2.log("IMG_URL",QCR_URL);
        // The image request is made with the application context, so Glide ties it to the
        // application's lifecycle rather than to this activity's.
        Glide.with(this.getApplicationContext()).load(QCR_URL).into(qcrImg);
    }
}
