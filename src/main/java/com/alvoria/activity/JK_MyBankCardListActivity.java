/*
 * Lists the user's bound bank cards and returns a result to the caller. onCreate binds views and
 * reads orgNo, userId and both keys from the launching Intent. If any of them is missing it
 * finishes early with a 90001 result; otherwise it starts a PayerInfoQuery. Every onStart checks
 * the network and calls loadBankCards, which empties cardList, encrypts userId and orgNo with
 * privateKey and asks PayHttpClient for the list tagged 0x2. Replies come back through
 * showPayInfo, which verifies them against publicKey and rebuilds the adapter, while
 * onActivityResult and the back key decide when a reload happens or a result goes back through
 * setResultAndFinish.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.adapter.BankCardListAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.BankCardRemoveBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.SlideRecyclerView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RemoveFailedRunnable;
import unnamed.ActivityHandler;
import unnamed.PayCallback;
import unnamed.PayerInfoQuery;
import unnamed.PayResultListener;
import unnamed.PayHttpClient;
import unnamed.SignVerifier;
import unnamed.DialogUtils2;
import unnamed.RequestEncryptor;
import unnamed.NetworkUtils;
import unnamed.UserInfoStorage;
import unnamed.LayoutUtils;
import unnamed.ResultUtils;
import unnamed.Logger;
import unnamed.NavigationClickListener;
import unnamed.BankCardListTypeToken;
import unnamed.CardSelectListener;
import unnamed.RemoveSucceededRunnable;

/**
 * 功能：银行卡管理
 */
public class JK_MyBankCardListActivity extends AppCompatActivity implements View.OnClickListener, PayCallback, PayResultListener {

    ////--模具所需参数--////
    public String orgNo, userId;            //机构号、 用户ID
    /**
     * Both come from the Intent: privateKey encrypts the outgoing card-list request data and
     * publicKey verifies the signature of the reply.
     */
    public String privateKey, publicKey;    //商户自己的私钥、公钥
    //控件，布局
    public RelativeLayout addBankLayout;
    public Dialog waitDialog, removeDialog;
    public Toolbar toolbar;
    public SlideRecyclerView recyclerView;
    public TextView titleView;

    //网络请求
    public PayHttpClient presenter = new PayHttpClient(this);
    public BankCardBean cardBean;
    /**
     * Replaced, not refilled, by each successful 0x2 reply; its size is what setResultAndFinish
     * reports as isCard.
     */
    public List<BankCardListBean> cardList = new ArrayList<>();
    public BankCardListAdapter cardAdapter;
    public int selectedPosition = -1;
    public UserInfoBean userInfo;
    public UserInfoBean fetchedUserInfo;

    //回调参数
    public Integer resultCode,defaultCode=0, requestType=1;
    /**
     * showLoading and hideLoading only post message codes 2 and 1 here; what happens for each code
     * is up to ActivityHandler.
     */
    public Handler handler = new ActivityHandler(this);

    @Override
    public void onActivityResult(int requestCode, final int resultCodes, Intent data) {
        super.onActivityResult(requestCode, resultCodes, data);
        // A result code of 99 is checked first, so when the caller's resultCode is also 99 the
        // second branch is never reached; a 99 result whose "resultString" extra is 99 empties the
        // list and refetches it.
        if (99 == resultCodes&&data!=null) {
            Bundle b = data.getExtras(); //data为回传的Intent
            if (b.getInt("resultString")==99){
                cardList.clear();
                loadBankCards();
            }
        }else if (resultCodes==resultCode&&data!=null){
            // 10000 reruns the payer query; 90001 forwards the child's resultJson to the caller
            // through ResultUtils.sendResult and closes this screen; any other code is ignored.
            Integer code_ = data.getIntExtra("resultCode", 0);
            Bundle b = data.getExtras(); //data为回传的Intent
            String json = b.getString("resultJson");//json即为回传的值
            b.getString("msg");
            Log.i("MPayActivity主程序调用", "onActivityResult");
            if (code_ == 10000) {    //成功,重新查询
                launchSdkRequest();
            } else if(code_ == 90001) { //其他原因退出
                try {
                    JSONObject json2 = new JSONObject();
                    json2.put("code", code_);
                    json2.put("msg", json);
                    ResultUtils.sendResult(this, json, 90001, resultCode);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the same four credentials plus bangkaType "quickPay"; request code 0 is never
        // checked in onActivityResult, only the result code is.
        if (view.getId() == R.id.add_new_bank) {
            //绑定银行卡页（快捷支付-银行卡绑卡）
            Intent intent = new Intent();
            intent.setClass(this, JK_QuickPayBindingBankCardsActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            intent.putExtra("bangkaType", "quickPay");
            startActivityForResult(intent, 0);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(8192, 8192);
        setContentView(R.layout.jklib_activity_my_bank_card_list);
        //4.4版本以上方可使用此特性，状态栏着色
        if(Build.VERSION.SDK_INT > 18) {//4.4版本以上可以设置透明状态栏
            // SDK_INT above 18 means 4.4 or later; the layout then draws under the status bar, so
            // the top bar gets params sized from the status-bar height to keep its content clear
            // of it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            RelativeLayout top = (RelativeLayout) findViewById(R.id.toptop);
            LayoutParams layoutParam = LayoutUtils.buildParams(this,LayoutUtils.getStatusBarHeight(this));
            top.setLayoutParams(layoutParam);//将layoutParam参数配置进去
        }
        // Views are bound before readIntentArgs, which may finish the activity at once or start
        // the payer query.
        initViews();
        readIntentArgs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always reports code 10000 with isCard set to the current card count, and super
            // still handles the key afterwards.
            Logger.log("用户点击返回", "4");
            setResultAndFinish(ResultUtils.buildResult(10000, "有银行卡"));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Runs on first show and again whenever the activity returns to the foreground, for
        // example after the binding screen closes, so the card list is refetched each time.
        super.onStart();
        //1、网络判断
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            ResultUtils.showToast(getApplicationContext(), "请先连接网络");
            finish();
            return;
        }
        // The stored user-info JSON is parsed into userInfo before every reload; fetchedUserInfo
        // is filled separately by the onUserInfo callback.
        userInfo = new Gson().fromJson(UserInfoStorage.getUserInfoJson(getApplicationContext()), UserInfoBean.class);
        loadBankCards();
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean userInfo) {

    }

    @Override
    public void onUserInfo(UserInfoBean userInfo) {
        // Kept apart from userInfo, which onStart reloads from storage each time.
        fetchedUserInfo = userInfo;
    }

    @Override
    public void showErrMsg(String mag) {
        Logger.log("showErrMsg:", mag);
        hideLoading();
    }

    @Override
    public void showPayInfo(String info, int type) throws UnsupportedEncodingException {
        hideLoading();
        // 0x2 is the tag loadBankCards sends with its request; a reply that fails the signature
        // check is dropped silently, leaving the list as loadBankCards cleared it.
        if (type == 0x2) {
            if (SignVerifier.verify( info,  publicKey)) {
                Logger.log("http:", info);
                cardBean = new Gson().fromJson(info, BankCardBean.class);
                // The card list arrives as a JSON string inside the bean; a null or literal "null"
                // string means no cards, so no adapter is created.
                if (cardBean.getBankCardList() != null && !cardBean.getBankCardList().equals("null")) {
                    Type type1 = new BankCardListTypeToken(this).getType();
                    // cardList is replaced by the parsed list and handed to a fresh adapter, so
                    // later clears in loadBankCards act on the same list the adapter shows.
                    cardList = new Gson().fromJson(cardBean.getBankCardList(), type1);
                    cardAdapter = new BankCardListAdapter(JK_MyBankCardListActivity.this, cardList);
                    recyclerView.setAdapter(cardAdapter);
                    cardAdapter.setCardSelectListener(new CardSelectListener(this));
                }
            }
        } else if (type == 0x3) {
            // 0x3 carries a card-removal reply: code "10000" runs the success runnable and any
            // other code the failure runnable, both on the UI thread; a null bean runs neither.
            Logger.log("0x3http:", info);
            hideLoading();
            removeDialog.dismiss();
            BankCardRemoveBean cardRemoveBean = new Gson().fromJson(info, BankCardRemoveBean.class);
            if (cardRemoveBean != null) {
                if (cardRemoveBean.getCode().equals("10000")) {
                    runOnUiThread(new RemoveSucceededRunnable(this,cardRemoveBean));
                } else {
                    runOnUiThread(new RemoveFailedRunnable(this,cardRemoveBean));
                }
            }

        } else if (type == 0x4) {
            Logger.log("0x4http:", info);
        }
    }

    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    ////////////////////////////////////////........以下是自定义函数........////////////////////////////////////////
    public final void loadBankCards(){
        // Clearing and notifying first empties the visible list while the request is out; before
        // the first reply cardAdapter is null, so only the list is cleared.
        cardList.clear();
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        showLoading();
        Map<String, String> data = new HashMap<>();
        data.put("userId",userId);
        data.put("orgNo",orgNo);
        // The two-entry map is flattened by RequestEncryptor.mapToString and then encrypted with
        // privateKey; the 0x2 tag is the type showPayInfo later branches on.
        String reqData = RequestEncryptor.mapToString(data);
        presenter.requestBankCardList(getApplicationContext(), RequestEncryptor.encrypt(reqData,privateKey),0x2);
    }

    public final void readIntentArgs() {
        // Missing string extras read as null, while type and resultCode default to 1 and 0.
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        requestType = getIntent().getIntExtra("type",1);
        resultCode = getIntent().getIntExtra("resultCode", 0);

        // Checks run in order orgNo, privateKey, publicKey, userId; the first null, empty or
        // literal "null" value finishes with code 90001 and its own message, and any thrown
        // exception gives the generic 90001 message.
        try {
            if (orgNo == null) {
                setResultAndFinish(ResultUtils.buildResult(90001, "机构号不能为空"));
                return;
            } else if (orgNo.equals("") || orgNo.equals("null")) {
                setResultAndFinish(ResultUtils.buildResult(90001, "机构号不能为空"));
                return;
            }

            if (privateKey == null) {
                setResultAndFinish(ResultUtils.buildResult(90001, "私钥不能为空"));
                return;
            } else if (privateKey.equals("") || privateKey.equals("null")) {
                setResultAndFinish(ResultUtils.buildResult(90001, "私钥不能为空"));
                return;
            }

            if (publicKey == null) {
                setResultAndFinish(ResultUtils.buildResult(90001, "公钥不能为空"));
                return;
            } else if (publicKey.equals("") || publicKey.equals("null")) {
                setResultAndFinish(ResultUtils.buildResult(90001, "公钥不能为空"));
                return;
            }

            if (userId == null) {
                setResultAndFinish(ResultUtils.buildResult(90001, "用户编号不能为空"));
                return;
            } else if (userId.equals("") || userId.equals("null")) {
                setResultAndFinish(ResultUtils.buildResult(90001, "用户编号不能为空"));
                return;
            }

        } catch (Exception e) {
            setResultAndFinish(ResultUtils.buildResult(90001, "有必传参数为空"));
            return;
        }

        // Reached only when all four values passed; launchSdkRequest just constructs a
        // PayerInfoQuery with orgNo and userId each passed twice, both keys, type 1, resultCode
        // and this as listener, and keeps no reference to it.
        launchSdkRequest();
    }

    public final void initViews() {
        // The loading dialog is created once here; the recycler gets a vertical linear layout but
        // no adapter until the first card-list reply.
        waitDialog = DialogUtils2.createLoadingDialog(this, "请稍后");
        toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        titleView = (TextView) findViewById(R.id.toolbar_img_title);
        titleView.setText("我的银行卡");
        //添加银行卡
        addBankLayout = (RelativeLayout) findViewById(R.id.add_new_bank);
        addBankLayout.setOnClickListener(this);
        //初始化列表
        recyclerView = (SlideRecyclerView) findViewById(R.id.recycler_view_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * The resultCode extra is always 10000 even when jsonResult itself carries 90001; isCard is
     * the card count as text, for example "0" for an empty list, and the activity result code is
     * the caller's resultCode.
     */
    public final void setResultAndFinish(String jsonResult) {
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", jsonResult);
        intent.putExtra("isCard", cardList.size()+"");
        setResult(resultCode, intent);
        finish();
    }


    //启动查询
    public final void launchSdkRequest() {
        //查询
        new PayerInfoQuery(this, orgNo, userId, userId, orgNo, privateKey, publicKey, 1,resultCode,this);
    }

}
