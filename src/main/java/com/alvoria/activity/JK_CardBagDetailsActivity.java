/*
 * Shows one coupon's details, chosen by the couponNo extra, and lets the user go on to its payment
 * code. loadCardBagDetailsData signs couponNo, orgNo and userId with the private key and requests
 * the card detail with type 1. showPayInfo checks the response against the public key, maps its
 * nested data to a UsableBean and posts it to handler with code 3. Tapping pay_ok opens
 * JK_CardBagUseActivity only while usableBean is non-null.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoria.bean.UsableBean;
import com.alvoria.bean.UsableDetails;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CardBagDetailsMessageHandler;
import unnamed.CardBagDetailsTopBarListener;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

public class JK_CardBagDetailsActivity extends JK_BaseActivity implements View.OnClickListener, PayCallback {

    public Dialog loadingDialog;
    public ApiClient mApiClient = new ApiClient(this);
    /**
     * Receives code 2 and code 1 for the loading state, and code 3 with the parsed UsableBean as
     * its object.
     */
    public Handler handler = new CardBagDetailsMessageHandler(this);
    public TextView titleTv;
    public TextView mianzhiTv;
    public TextView youxiaoqiTv;
    public TextView dataTimeTv;
    public TextView descriptionTv;
    public TextView noticeTv;
    public String couponNo;
    public String orgNo;
    public String userId;
    public String private_key;
    public String public_Key;
    public UsableBean usableBean;

    /**
     * These static accessors let code holding this activity read its credentials, dialog and text
     * views.
     */
    public static String getOrgNo(JK_CardBagDetailsActivity activity) {
        return activity.orgNo;
    }

    public static String getUserId(JK_CardBagDetailsActivity activity) {
        return activity.userId;
    }

    public static String getPrivateKey(JK_CardBagDetailsActivity activity) {
        return activity.private_key;
    }

    public static String getPublicKey(JK_CardBagDetailsActivity activity) {
        return activity.public_Key;
    }

    public static Dialog getLoadingDialog(JK_CardBagDetailsActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getTitleTv(JK_CardBagDetailsActivity activity) {
        return activity.titleTv;
    }

    public static TextView getMianzhiTv(JK_CardBagDetailsActivity activity) {
        return activity.mianzhiTv;
    }

    public static TextView getDataTimeTv(JK_CardBagDetailsActivity activity) {
        return activity.dataTimeTv;
    }

    public static TextView getYouxiaoqiTv(JK_CardBagDetailsActivity activity) {
        return activity.youxiaoqiTv;
    }

    public static TextView getDescriptionTv(JK_CardBagDetailsActivity activity) {
        return activity.descriptionTv;
    }

    public static TextView getNoticeTv(JK_CardBagDetailsActivity activity) {
        return activity.noticeTv;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.jklib_activity_card_bag_details;
    }
    @Override
    public void onClick(View v) {
        // The null check keeps the button inert until usableBean has been assigned. Only the
        // coupon number is passed on, not the keys.
        if (v.getId() == ViewIds.pay_ok && usableBean != null){
            Intent intent = new Intent();
            intent.setClass(JK_CardBagDetailsActivity.this, JK_CardBagUseActivity.class);
            intent.putExtra("couponNo",usableBean.getCouponNo());
            startActivity(intent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onStart() {
        // Requests the details again each time the screen becomes visible, so returning from the
        // use screen refreshes them.
        super.onStart();
        loadCardBagDetailsData();
    }

    @Override
    public void initView() {
        loadingDialog = DialogUtil.createLoadingDialog(JK_CardBagDetailsActivity.this, "请稍后");
        MyTopBar toolbar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        toolbar.setRightButtonVisibility(true);
        toolbar.setRightButtonText("用卡明细");
        toolbar.setOnLeftAndRightClickListener(new CardBagDetailsTopBarListener(this));
        toolbar.setTitle("卡片详情");
        titleTv = (TextView) findViewById(ViewIds.text_list_card_title);
        mianzhiTv = (TextView) findViewById(ViewIds.mianzhi);
        dataTimeTv = (TextView) findViewById(ViewIds.data_time);
        youxiaoqiTv = (TextView) findViewById(ViewIds.youxiaoqi);
        descriptionTv = (TextView) findViewById(ViewIds.description);
        noticeTv = (TextView) findViewById(ViewIds.notice);
        findViewById(ViewIds.pay_ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any missing extra stays null. The request map then carries a null value, which is passed
        // on to buildParams as is.
        couponNo = getIntent().getStringExtra("couponNo");
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        private_key = getIntent().getStringExtra("private_key");
        public_Key = getIntent().getStringExtra("public_Key");
        loadCardBagDetailsData();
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
    public void showErrMsg(String msg) {
        hideLoading();
    }

    @Override
    public void showPayInfo(String result, int type) {
        hideLoading();
        if (1 == type) {
            if (SignVerifier.verify(result,public_Key)) {
                UsableDetails usableDetails2 = new Gson().fromJson(result, UsableDetails.class);
                String details = usableDetails2.getData();
                JsonObject asJsonObject2 = JsonParser.parseString(details).getAsJsonObject();
                UsableBean usableDetailsBean = new Gson().fromJson(asJsonObject2, UsableBean.class);
                Message message = new Message();
                message.what = 3;
                message.obj = usableDetailsBean;
                handler.sendMessage(message);
                LogUtils2.log("showPayInfo", result);
            }
        }
    }

    public final void loadCardBagDetailsData() {
        // Shows loading before sending; the matching hideLoading comes from showPayInfo or
        // showErrMsg.
        showLoading();
        Map<String, String> detailParams = new HashMap<>();
        detailParams.put("couponNo",couponNo);
        detailParams.put("orgNo", orgNo);
        detailParams.put("userId", userId);
        Map detailSignParams = RequestParamsUtils.buildParams(detailParams);
        RequestParamsUtils.sign(detailSignParams, private_key);
        mApiClient.requestCardDetail(JK_CardBagDetailsActivity.this.getApplicationContext(),detailSignParams,1);
    }
}
