/*
 * Shows the user's balance in a list header above a paged transaction list, and opens withdrawal
 * and recharge screens. onCreate secures the window, styles the status bar and builds the views.
 * Through initData it then reads the ids and key pair from the Intent and requests the balance.
 * onStart asks for the balance again on every start, or closes the screen when there is no
 * network. Requests are signed with the private key and tagged 1 for balance or 2 for
 * transactions, and showPayInfo verifies each reply with the public key before using it. The
 * loading dialog is driven through handler messages: 2 before a request, 1 on any reply or error.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.TiXianTransactionDetailsBean;
import com.alvoria.bean.TransactionDetailsItemBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountBalanceHandler;
import unnamed.AccountBalanceLoadingListener;
import unnamed.AccountBalanceTopBarListener;
import unnamed.ApiClient;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MoneyFormatter;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.TransactionListAdapter;
import unnamed.UserInfoCache;
import unnamed.ViewIds;

public class JK_AccountBalanceActivity extends AppCompatActivity implements View.OnClickListener,PayCallback{
   /**
    * Page compared with totalPages when a transaction reply arrives. loadTransactionList takes its
    * own page argument and does not update this field.
    */
   public int pageNum=1;
   public XRecyclerView recyclerView;
    public View headerView;
    public View footerView;
   public Dialog loadingDialog;
   /**
    * Receives the what codes sent by sendLoadingMessage and sendDismissLoadingMessage.
    */
   public Handler handler = new AccountBalanceHandler(this);
   public TransactionListAdapter adapter;
   public TextView rechargeButton;
    public TextView withdrawButton;
   public ApiClient presenter = new ApiClient(this);
    public UserInfoBean userInfo;
    public UserBalanceBean userBalance;
    public TextView tvAllMoney, tvAvailableMoney, tvWithdrawingMoney;
    public String orgNo,userId,privateKey,publicKey;
    /**
     * Transaction page count, derived from the reply's total at 10 rows per page.
     */
    public int totalPages = 0;
    /**
     * When true, the next transaction reply replaces the rows. When false, the reply is appended.
     */
    public boolean refreshing = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                     // FLAG_SECURE keeps the window's content out of screenshots and off
                     // non-secure displays.
                     getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE|WindowManager.LayoutParams.FLAG_SECURE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
                  setContentView(LayoutIds.jklib_activity_account_balance);
                  // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status-bar icons, exists
                  // from API 23, so only then is a white bar used. Older versions get c_4d4d4d
                  // instead.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                      //设置状态栏为白色，字符为黑色
                       StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
                      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                             StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
                   }
               // initView must run first, because initData may send a request whose reply writes
               // to the header TextViews and the list.
               initView();
            initData();
    }

    @Override
          public void onClick(View v){
             // Both targets receive the same ids and keys plus an mOrderNo made from the current
             // time in milliseconds, so each click gets a new value. Recharge also gets an empty
             // bgUrl. When the started screen closes, onStart runs again and reloads the balance.
             if (v.getId()==ViewIds.tv_tx){
                   Intent intent = new Intent();
                    intent.setClass(JK_AccountBalanceActivity.this,WalletCashWithdrawalActivity.class);
                     intent.putExtra("orgNo",orgNo);
                    intent.putExtra("userId",userId);
                    intent.putExtra("private_key",privateKey);
                   intent.putExtra("public_Key",publicKey);
                   intent.putExtra("mOrderNo","" + System.currentTimeMillis());
                    startActivityForResult(intent, 0);
           }else if (v.getId()==ViewIds.tv_cz){
                   Intent intent = new Intent();
                    intent.setClass(JK_AccountBalanceActivity.this,RechargeActivity.class);
                   intent.putExtra("orgNo",orgNo);
                    intent.putExtra("userId",userId);
                   intent.putExtra("private_key",privateKey);
                    intent.putExtra("public_Key",publicKey);
                   intent.putExtra("mOrderNo","" + System.currentTimeMillis());
                   intent.putExtra("bgUrl","");
                   startActivityForResult(intent, 0);
               }
           }
     @Override
     public void onStart() {
               super.onStart();
               // With no connection the screen shows a toast and closes instead of sending
               // anything.
               if (!NetworkUtil.isNetworkConnected(getApplicationContext())){
                     ToastUtil.show(getApplicationContext(),"请先连接网络");
                    finish();
               }else{
                       if (recyclerView!=null) {
                              recyclerView.setRefreshing(true);
                        }
                        // Gson returns null for a null or empty cached string, and then no request
                        // is sent. The cache only gates the request, since the parameters come
                        // from the Intent fields.
                        userInfo=new Gson().fromJson(UserInfoCache.getUserInfo(getApplicationContext()),UserInfoBean.class);

                       if (userInfo!=null){
                             // On the first start this repeats the request initData just made,
                             // since onStart follows onCreate. It relies on userId, orgNo and
                             // privateKey already being set there.
                             Map<String,String>params=new HashMap<>();
                              params.put("userId",userId);
                               params.put("orgNo",orgNo);
                            sendLoadingMessage();
                             Map signedParams = RequestParamsUtils.buildParams(params);
                             RequestParamsUtils.sign(signedParams, privateKey);
                             presenter.getUserBalance(getApplicationContext(),signedParams,1);
                      }}}
              /**
               * Extra keys are case-sensitive: "private_key" and "public_Key".
               */
              public final void initData() {
                        orgNo=getIntent().getStringExtra("orgNo");
                        userId=getIntent().getStringExtra("userId");
                        privateKey=getIntent().getStringExtra("private_key");
                       publicKey=getIntent().getStringExtra("public_Key");
                       Map<String,String>params=new HashMap<>();
                      params.put("userId",userId);
                      params.put("orgNo",orgNo);
                     userInfo=new Gson().fromJson(UserInfoCache.getUserInfo(getApplicationContext()),UserInfoBean.class);
                       if (userInfo!=null){
                               // The show message is sent only when a request actually goes out.
                               // The reply or error sends the matching dismiss.
                               sendLoadingMessage();
                           Map signedParams = RequestParamsUtils.buildParams(params);
                           RequestParamsUtils.sign(signedParams, privateKey);
                           presenter.getUserBalance(getApplicationContext(),signedParams,1);
                      }}
             public final void initView() {
              loadingDialog=DialogUtil.createLoadingDialog(this, "请稍后");
               MyTopBar toolbar= (MyTopBar) findViewById(ViewIds.mytoolbar);
                 toolbar.setRightButtonVisibility(false);
               toolbar.setOnLeftAndRightClickListener(new AccountBalanceTopBarListener(this));
                toolbar.setTitle("账户总额");
                recyclerView = (XRecyclerView)findViewById(ViewIds.recyclerview);
                  LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    // 1 is LinearLayoutManager.VERTICAL.
                    linearLayoutManager.setOrientation(1);
                   recyclerView.setLayoutManager(linearLayoutManager);
                 recyclerView.setRefreshProgressStyle(17);
                 recyclerView.setLoadingMoreProgressStyle(17);
                      recyclerView.setLoadingListener(new AccountBalanceLoadingListener(this));
                         adapter = new TransactionListAdapter(getApplicationContext());
                 recyclerView.setAdapter(adapter);
                 // Starts the adapter on an empty list, so rows exist only after a transaction
                 // reply.
                 List<TiXianTransactionDetailsBean> list = new ArrayList<TiXianTransactionDetailsBean>();
                  adapter.setData(list);
                 // Both inflations read recyclerView's parent, so they must follow the lookup
                 // above. The footer stays hidden until the last page is reached.
                 addFooter();
                    addHeader();
                   footerView.setVisibility(View.GONE);
                    // These views live in the list header, not the activity layout, so addHeader
                    // must run before the lookups.
                    tvAllMoney = (TextView) headerView.findViewById(ViewIds.allMoney);
                  tvAvailableMoney = (TextView) headerView.findViewById(ViewIds.kyzj);
                tvWithdrawingMoney = (TextView) headerView.findViewById(ViewIds.txzjz);
                   // The buttons come from the activity layout and share onClick, which tells them
                   // apart by id.
                   withdrawButton=findViewById(ViewIds.tv_tx);
              withdrawButton.setOnClickListener(this);
                rechargeButton=findViewById(ViewIds.tv_cz);
                rechargeButton.setOnClickListener(this);
          }
            public final void addHeader(){
                 android.view.LayoutInflater inflater = getLayoutInflater();
                   // Inflated with the list's parent for layout params but not attached.
                   // XRecyclerView places it above the rows.
                   headerView = inflater.inflate(LayoutIds.activity_tixian_transaction_list_header,(ViewGroup)recyclerView.getParent(), false);
                    recyclerView.addHeaderView(headerView);
           }
          @Override
    public void showErrMsg(String error) {
               // Closes the dialog, stops the spinner and turns off load-more, leaving the rows
               // and header values as they were.
               sendDismissLoadingMessage();
                recyclerView.setLoadingMoreEnabled(false);
               recyclerView.setRefreshing(false);
   }
     @Override
      public void showPayInfo(String result, int interfaceNum) {
              sendDismissLoadingMessage();
                      if (interfaceNum == 1) {
               LogUtils2.log("0x1showPayInfo", result);
                      if (SignVerifier.verify(result, publicKey)) {
                        userBalance = new Gson().fromJson(result, UserBalanceBean.class);
                       String reCode = userBalance.getCode();
                    // Only code "10000" updates the header. Any other code leaves the amounts
                    // untouched.
                    if (reCode.equals("10000")) {
                                 // Both amounts must be numeric strings. For example, "12.50" and
                                 // "3.00" sum to 15.5, which is formatted for the total, while the
                                 // two parts are shown exactly as received.
                                 Double allMoney = Double.parseDouble(userBalance.getUseMoney()) + Double.parseDouble(userBalance.getAgentMoney());
                         tvAllMoney.setText("" + MoneyFormatter.format(allMoney+""));
                       tvAvailableMoney.setText(userBalance.getUseMoney());
                     tvWithdrawingMoney.setText(userBalance.getAgentMoney());
                       }}}
                    if (interfaceNum == 2) {
                      if (SignVerifier.verify(result, publicKey)) {
                    LogUtils2.log("0x2showPayInfo:", result);
                            TransactionDetailsItemBean transactionDetailsItemBean = new Gson().fromJson(result, TransactionDetailsItemBean.class);
                         List<TiXianTransactionDetailsBean> tiXianTransactionDetailsBeans = new ArrayList<>();
                         // Rounds the string total up to pages of 10: "23" gives (23 + 9) / 10 =
                         // 3, and "0" gives 0. The 10 is fixed here because loadTransactionList
                         // sends no page size.
                         totalPages = ((Integer.parseInt(transactionDetailsItemBean.getTotal()) + 10 - 1) / 10);
                         LogUtils2.log("totalPageNum", totalPages + "");
                        // list is itself a JSON array string, so it is parsed and each element is
                        // mapped, in order, to one row bean.
                        for (JsonElement object : JsonParser.parseString(transactionDetailsItemBean.getList()).getAsJsonArray()) {
                                 TiXianTransactionDetailsBean tiXianTransactionDetailsBean = new Gson().fromJson(object, TiXianTransactionDetailsBean.class);
                                 tiXianTransactionDetailsBeans.add(tiXianTransactionDetailsBean);
                            }
                       if (refreshing) {
                            adapter.setData(tiXianTransactionDetailsBeans);
                         } else {
                           adapter.addData(tiXianTransactionDetailsBeans);
                      }
                     recyclerView.refreshComplete();
                      // Load-more stays on while pageNum < totalPages, so at page 3 of 3 it
                      // turns off and shows the footer, as it does at once when totalPages is 0.
                      if (pageNum < totalPages) {
                               recyclerView.setLoadingMoreEnabled(true);
                             footerView.setVisibility(View.GONE);
                     } else {
                              recyclerView.setLoadingMoreEnabled(false);
                             footerView.setVisibility(View.VISIBLE);
                       }} else {
                           // A reply that fails verification only stops the spinner. Rows and
                           // paging stay as they were.
                           recyclerView.refreshComplete();
                       }}
             }

            public final void addFooter() {
                       LayoutInflater inflater = getLayoutInflater();
                       footerView = inflater.inflate(LayoutIds.listview_footer_nodata,(ViewGroup)recyclerView.getParent(), false);
                   recyclerView.addFooterView(footerView);
            }

               /**
                * Fetches one page of transactions with no status or date filter, fixed to product
                * code agentPay, and tags the reply 2. Set refreshing before calling, since the
                * reply handler reads it to choose between replace and append.
                */
               public final void loadTransactionList(int pageNum) {
                        Map<String, String>params=new HashMap<>();
                      params.put("userId",userId);
                      params.put("orgNo",orgNo);
                      params.put("status","");
                     params.put("parentProductCode","agentPay");
                    params.put("startTime","");
                    params.put("endTime","");
                    // The argument, not the pageNum field, is what goes into the request.
                    params.put("pageNum","" + pageNum);
                    Map signedParams = RequestParamsUtils.buildParams(params);
                    RequestParamsUtils.sign(signedParams, privateKey);
                    presenter.getTransactionList(getApplicationContext(),signedParams,2);

           }
    /**
     * Sends code 2 ahead of a request. sendDismissLoadingMessage sends code 1 when a reply or
     * error arrives, and the handler acts on both.
     */
    public void sendLoadingMessage(){
                Message msg=new Message();
                   msg.what=2;
                    handler.sendMessage(msg);
    }
    public void sendDismissLoadingMessage(){
                     Message msg=new Message();
                         msg.what=1;
                    handler.sendMessage(msg);
    }}
