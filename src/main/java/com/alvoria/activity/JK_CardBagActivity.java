/*
 * Shows the user's card bag as two lists, each filled by a signed list request. A card stack holds
 * cards limited to one merchant and a vertical list holds cards usable across merchants. The org
 * number, user id and key pair come from the launching intent and are passed on to each screen
 * opened from here. While AutoRefreshCoupon is true, onStart calls loadCardBagData, which sends
 * both requests through ApiClient with types 1 and 2. showPayInfo tells the responses apart by
 * that type, checks each signature with the public key and gives the parsed records to the
 * matching adapter. Loading state and the count labels change only through numeric messages posted
 * to handler.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.bean.CardBagBean;
import com.alvoria.bean.CardBagMainBean;
import com.alvoria.bean.UsableBean;
import com.alvoria.bean.UsableListBean;
import com.alvoria.cardstack.CardStackView;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CardBagItemClickListener;
import unnamed.CardBagListAdapter;
import unnamed.CardBagMessageHandler;
import unnamed.CardBagTopBarListener;
import unnamed.CardStackAdapter;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

public class JK_CardBagActivity extends JK_BaseActivity implements View.OnClickListener, CardStackView.ItemExpendListener, PayCallback {

    public CardStackAdapter cardStackAdapter;
    public CardBagListAdapter cardBagListAdapter;
    public Dialog loadingDialog;
    /**
     * Controls the reload in onStart. It starts true, and onItemClick sets it true again before
     * opening the details screen, so coming back reloads both lists.
     */
    public boolean AutoRefreshCoupon = true;
    public CardStackView mCardStackView;
    public List<CardBagBean> CardBags = new ArrayList<>();
    public String orgNo;
    public String userId;
    public String private_key;
    public String public_Key;
    public TextView more_tv;
    public TextView more_tv1;
    public RecyclerView quanzhan_RecyclerView;
    public ApiClient mApiClient = new ApiClient(this);
    public List<UsableBean> mResults = new ArrayList<>();
    /**
     * With page 1 and pageSize 3, both requests send current "1" and size "3", asking for the
     * first three records of each kind.
     */
    public int page = 1;
    public int pageSize = 3;
    /**
     * cardBagList and cardBagMain hold the raw envelope and parsed data of the last accepted
     * type-1 response. allCardBagList and allCardBagMain hold the same for type 2.
     */
    public UsableListBean cardBagList;
    public CardBagMainBean cardBagMain;
    public UsableListBean allCardBagList;
    public CardBagMainBean allCardBagMain;
    /**
     * Receives the codes this class sends: 2 from showLoading, 1 from hideLoading, 0 with the
     * stack's count label and 3 with the list's count label.
     */
    public Handler handler = new CardBagMessageHandler(this);

    /**
     * These static accessors let code holding this activity read its fields. Each field stays null
     * until initData or initView assigns it, and stays null if the intent lacks that extra.
     */
    public static String getOrgNo(JK_CardBagActivity activity) {
        return activity.orgNo;
    }

    public static String getUserId(JK_CardBagActivity activity) {
        return activity.userId;
    }

    public static String getPrivateKey(JK_CardBagActivity activity) {
        return activity.private_key;
    }

    public static String getPublicKey(JK_CardBagActivity activity) {
        return activity.public_Key;
    }

    public static TextView getMoreTv(JK_CardBagActivity activity) {
        return activity.more_tv;
    }

    public static TextView getMoreTv1(JK_CardBagActivity activity) {
        return activity.more_tv1;
    }

    public static Dialog getLoadingDialog(JK_CardBagActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.jklib_activity_card_bag;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.account_balance){
            Intent intent = new Intent();
            intent.setClass(JK_CardBagActivity.this, JK_AppointCardBagActivity.class);
            intent.putExtra("orgNo",orgNo);
            intent.putExtra("userId",userId);
            intent.putExtra("private_key",private_key);
            intent.putExtra("public_Key",public_Key);
            startActivity(intent);
        }else if (v.getId() == ViewIds.qzjyk){
            Intent intent = new Intent();
            intent.setClass(JK_CardBagActivity.this, JK_AllCardBagActivity.class);
            intent.putExtra("orgNo",orgNo);
            intent.putExtra("userId",userId);
            intent.putExtra("private_key",private_key);
            intent.putExtra("public_Key",public_Key);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (AutoRefreshCoupon) {
            loadCardBagData();
        }
    }

    @Override
    public void initView() {
        loadingDialog = DialogUtil.createLoadingDialog(JK_CardBagActivity.this, "请稍后");
        MyTopBar toolbar = (MyTopBar) findViewById(ViewIds.mytoolbar);
        toolbar.setRightButtonVisibility(false);
        toolbar.setRightButtonText("用卡明细");
        findViewById(ViewIds.account_balance).setOnClickListener(this);
        findViewById(ViewIds.qzjyk).setOnClickListener(this);
        toolbar.setOnLeftAndRightClickListener(new CardBagTopBarListener(this));
        toolbar.setTitle("卡包");
        mCardStackView = findViewById(ViewIds.stackview_main);
        more_tv = (TextView) findViewById(ViewIds.more_tv);
        more_tv1 = (TextView) findViewById(ViewIds.more_tv1);
        quanzhan_RecyclerView = (RecyclerView) findViewById(ViewIds.quanzhan_RecyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL. Auto-measure lets the list take the
        // height of its few rows inside the page layout.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(JK_CardBagActivity.this.getApplicationContext());
        mLayoutManager2.setAutoMeasureEnabled(true);
        mLayoutManager2.setOrientation(1);
        quanzhan_RecyclerView.setLayoutManager(mLayoutManager2);
        cardBagListAdapter = new CardBagListAdapter(JK_CardBagActivity.this.getApplicationContext());
        quanzhan_RecyclerView.setAdapter(cardBagListAdapter);
        cardBagListAdapter.setItemClickListener(new CardBagItemClickListener(this));
    }

    @Override
    public void initData() {
        showLoading();
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        private_key = getIntent().getStringExtra("private_key");
        public_Key = getIntent().getStringExtra("public_Key");
        // initData runs before initView (JK_BaseActivity), so the stack is found here.
        mCardStackView = findViewById(ViewIds.stackview_main);
        mCardStackView.setItemExpendListener(this);
        cardStackAdapter = new CardStackAdapter(JK_CardBagActivity.this);
        mCardStackView.setAdapter(cardStackAdapter);

    }

    /**
     * Posts code 2 to the handler instead of touching the dialog directly. hideLoading works the
     * same way with code 1.
     */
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
            if (SignVerifier.verify(result,public_Key)){
                cardBagList = new Gson().fromJson(result, UsableListBean.class);
                int status = cardBagList.getStatus();
                boolean success = cardBagList.isSuccess();
                if (status ==1&& success){
                    // The envelope's data is parsed a second time, this time into CardBagMainBean,
                    // to get the records and the total.
                    cardBagMain = new Gson().fromJson(cardBagList.getData(), CardBagMainBean.class);
                    cardStackAdapter.setData(cardBagMain.getRecords());
                    Message message = new Message();
                    message.what = 0;
                    // The label carries the server's total, not the number of records shown. With
                    // 3 records returned and a total of 12, the label ends in "(12)".
                    message.obj = "查看全部("+cardBagMain.getTotal()+")";
                    handler.sendMessage(message);
                }
            }
        } else if (2== type) {
            LogUtils2.log("0x2showPayInfo",result);
            if (SignVerifier.verify(result,public_Key)) {
                allCardBagList = new Gson().fromJson(result, UsableListBean.class);
                int status1 = allCardBagList.getStatus();
                boolean success1 = allCardBagList.isSuccess();
                if (status1 ==1&& success1) {
                    allCardBagMain = new Gson().fromJson(allCardBagList.getData(), CardBagMainBean.class);
                    cardBagListAdapter.setData(allCardBagMain.getRecords());
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "查看全部(" + allCardBagMain.getTotal() + ")";
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Sends two requests back to back without waiting. Their responses can come back in either
     * order, since each one is matched by its type alone.
     */
    public final void loadCardBagData() {
        mResults.clear();
        showLoading();
        Map<String, String> usableParams = new HashMap<>();
        usableParams.put("userId",userId);
        usableParams.put("orgNo", orgNo);
        usableParams.put("size", "" + pageSize);
        usableParams.put("current", "" + page);
        //isUseAllMerchant = 1(跨商户可用),=0(限定商户可用）
        usableParams.put("isUseAllMerchant","0");
        // The return value of sign is not used, so the map passed to requestUsableList is the same
        // map that sign received.
        Map usableSignParams = RequestParamsUtils.buildParams(usableParams);
        RequestParamsUtils.sign(usableSignParams, private_key);
        mApiClient.requestUsableList(JK_CardBagActivity.this.getApplicationContext(),usableSignParams,1);

        // This map differs from the first one only in isUseAllMerchant.
        Map<String, String> allUsableParams = new HashMap<>();
        allUsableParams.put("userId",userId);
        allUsableParams.put("orgNo", orgNo);
        allUsableParams.put("size", "" + pageSize);
        allUsableParams.put("current", "" + page);
        //isUseAllMerchant = 1(跨商户可用),=0(限定商户可用）
        allUsableParams.put("isUseAllMerchant","1");
        Map allUsableSignParams = RequestParamsUtils.buildParams(allUsableParams);
        RequestParamsUtils.sign(allUsableSignParams, private_key);
        mApiClient.requestUsableList(JK_CardBagActivity.this.getApplicationContext(),allUsableSignParams,2);
    }
    @Override
    public void onItemExpend(boolean expend) {

    }

    @Override
    public void onItemClick(int position) {
        AutoRefreshCoupon = true;
        Intent intent = new Intent();
        intent.setClass(JK_CardBagActivity.this, JK_CardBagDetailsActivity.class);
        intent.putExtra("couponNo",cardBagMain.getRecords().get(position).getCouponNo());
        intent.putExtra("orgNo",orgNo);
        intent.putExtra("userId",userId);
        intent.putExtra("private_key",private_key);
        intent.putExtra("public_Key",public_Key);
        startActivity(intent);
    }
}
