/*
 * Shows the details of one card, identified by couponNo, which is fetched with a signed request
 * and verified against a public key before use. initData reads couponNo, orgNo, userId and both
 * keys from the launching intent, then calls loadCardDetails, which signs the parameters with
 * privateKey and sends them through ApiClient with request code 1. The reply arrives in
 * showPayInfo, which checks the signature, parses the card in two steps and posts it to the
 * Handler as message code 3. showLoading and hideLoading only post codes 2 and 1 to that Handler,
 * and the confirm button opens the use screen for the loaded card.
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

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CardBagDetailsHandler;
import unnamed.CardBagDetailsTopBarListener;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.JsonTree;
import unnamed.JsonTreeParser;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

/**
 * 卡片详情
 */
public class JK_AllCardBagDetailsActivity extends JK_BaseActivity implements View.OnClickListener,PayCallback {
    public String couponNo;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;
    public Dialog loadingDialog;
    public TextView cardNameView;
    public TextView cardMoneyView;
    public TextView dataTimeView;
    public TextView validityView;
    public TextView descriptionView;
    public UsableBean usableBean;
    public TextView noticeView;
    /**
     * Built with this activity as its only argument; replies for request code 1 are handled in
     * showPayInfo.
     */
    public ApiClient presenter = new ApiClient(this);

    /**
     * Receives message codes 2 from showLoading, 1 from hideLoading and 3, whose obj is the parsed
     * UsableBean, from this class.
     */
    public Handler handler = new CardBagDetailsHandler(this);
    @Override
    public int getLayoutId() {
        return LayoutIds.jklib_activity_all_card_bag_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // FLAG_SECURE keeps the window's content out of screenshots and shows it blank on
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the card each time the activity becomes visible again. Because initData also
        // calls loadCardDetails, both paths can issue a request.
        loadCardDetails();
    }

    @Override
    public void initView() {
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");

        MyTopBar mytoolbar = findViewById(ViewIds.mytoolbar);
        mytoolbar.setRightButtonVisibility(true);
        mytoolbar.setRightButtonText("用卡明细");
        // Both top-bar buttons share one listener, which is given this activity.
        mytoolbar.setOnLeftAndRightClickListener(new CardBagDetailsTopBarListener(this));
        mytoolbar.setTitle("卡片详情");

        cardNameView = findViewById(ViewIds.card_name);
        cardMoneyView = findViewById(ViewIds.card_money);
        dataTimeView = findViewById(ViewIds.data_time);
        validityView = findViewById(ViewIds.youxiaoqi);
        descriptionView = findViewById(ViewIds.description);
        noticeView = findViewById(ViewIds.notice);

        findViewById(ViewIds.pay_ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
        couponNo = getIntent().getStringExtra("couponNo");
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        // The extra keys must match exactly, including "public_Key" with a capital K; a misspelled
        // key leaves the field null.
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        loadCardDetails();
    }

    public final void loadCardDetails() {
        showLoading();
        // couponNo, orgNo and userId are put in as they stand, even when null.
        Map<String, String> map = new HashMap<>();
        map.put("couponNo", couponNo);
        map.put("orgNo", orgNo);
        map.put("userId", userId);
        Map params = RequestParamsUtils.buildParams(map);
        // buildParams produces the map that signParams then receives together with privateKey;
        // that same map is sent.
        RequestParamsUtils.signParams(params, privateKey);
        // The final 1 is the request code that showPayInfo checks before handling the reply.
        presenter.requestCardDetails(getApplicationContext(), params, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.pay_ok && usableBean != null) {
            Intent intent = new Intent();
            intent.setClass(this, JK_CardBagUseActivity.class);
            // The button does nothing until usableBean holds the loaded card. Only its
            // couponNo is passed on.
            intent.putExtra("couponNo", usableBean.getCouponNo());
            startActivity(intent);
        }
    }

    public void showLoading() {
        Message message = new Message();
        message.what = 2;
        // This posts code 2 instead of touching loadingDialog here; what happens next is decided
        // by the Handler.
        handler.sendMessage(message);
    }

    public  void hideLoading() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showErrMsg(String msg) {
        // The error text is ignored. Only the loading state ends, and the screen keeps whatever it
        // showed before.
        hideLoading();
    }

    @Override
    public void showPayInfo(String str, int requestCode) {
        // Loading ends before any check. A reply with another request code or a failed signature
        // leaves the screen unchanged, with loading ended.
        hideLoading();
        if (1 == requestCode) {
            // The whole raw reply is verified with publicKey. On failure nothing is parsed, posted
            // or logged.
            if (SignVerifier.verify(str, publicKey)) {
                UsableDetails usableDetails = new GsonUtils().fromJson(str, UsableDetails.class);
                JsonTreeParser jsonParser = new JsonTreeParser();
                // The data field of the outer object is parsed again on its own into a tree, and
                // that tree is then mapped to UsableBean.
                JsonTree jsonTree = jsonParser.parse(usableDetails.getData()).asJsonTree();
                UsableBean bean = new GsonUtils().fromJson(jsonTree, UsableBean.class);
                Message message = new Message();
                message.what = 3;
                // The bean travels as the obj of message 3. This method never assigns usableBean
                // itself.
                message.obj = bean;
                handler.sendMessage(message);
                LogUtils2.log("showPayInfo", str);
            }

        }
    }

    /**
     * Static accessors take the activity and return each field as it stands. They return null
     * before initData or initView has run.
     */
    public static String getOrgNo(JK_AllCardBagDetailsActivity activity) {
        return activity.orgNo;
    }

    public static String getUserId(JK_AllCardBagDetailsActivity activity) {
        return activity.userId;
    }

    public static String getPrivateKey(JK_AllCardBagDetailsActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_AllCardBagDetailsActivity activity) {
        return activity.publicKey;
    }

    public static Dialog getLoadingDialog(JK_AllCardBagDetailsActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getCardNameView(JK_AllCardBagDetailsActivity activity) {
        return activity.cardNameView;
    }

    public static TextView getCardMoneyView(JK_AllCardBagDetailsActivity activity) {
        return activity.cardMoneyView;
    }

    public static TextView getValidityView(JK_AllCardBagDetailsActivity activity) {
        return activity.validityView;
    }

    public static TextView getDescriptionView(JK_AllCardBagDetailsActivity activity) {
        return activity.descriptionView;
    }

    public static TextView getNoticeView(JK_AllCardBagDetailsActivity activity) {
        return activity.noticeView;
    }
}
