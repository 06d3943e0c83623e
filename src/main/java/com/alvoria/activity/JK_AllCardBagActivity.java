/*
 * Shows a paged list of card-bag records, requested with isUseAllMerchant set to 1, under a header
 * that shows the total count. Each time the screen starts while refreshing is true, it resets to
 * page 1 and calls loadData. loadData signs the user and organization ids with the private key and
 * sends the request tagged 2. showPayInfo verifies the reply with the public key, unwraps the
 * nested page data, replaces or appends rows, updates the count and switches load-more and the
 * no-data footer. A loading dialog is shown and dismissed through handler messages 2 and 1.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.CardBagBean;
import com.alvoria.bean.CardBagMainBean;
import com.alvoria.bean.UsableBean;
import com.alvoria.bean.UsableListBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.view.MyTopBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CardBagAdapter;
import unnamed.CardBagHandler;
import unnamed.CardBagItemListener;
import unnamed.CardBagLoadingListener;
import unnamed.CardBagTopBarListener;
import unnamed.DialogUtil;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

public class JK_AllCardBagActivity extends JK_BaseActivity implements View.OnClickListener,PayCallback{
  public XRecyclerView recyclerView;
   public CardBagAdapter adapter;
    public Handler handler= new CardBagHandler(this);
  public Dialog loadingDialog;
   public ApiClient presenter = new ApiClient(this);
   public TextView tvTotalCount;
   public List<CardBagBean>cardBagList=new ArrayList<>();
   public View footerView,headerView;
    public String orgNo,userId,privateKey,publicKey;
   public CardBagMainBean cardBagMain;
   public UsableListBean usableListResult;
  public List<UsableBean>usableList=new ArrayList<>();
  /**
   * 1-based page sent as "current". onStart resets it to 1 before each refresh load.
   */
  public int currentPage=1;
  public int pageSize=10;
  public int total=0;
  public int pages=1;
    /**
     * Page count rounded up from total and pageSize.
     */
    public int totalPages = 0;
  /**
   * Starts true, so the first onStart loads page 1 and the first reply replaces the adapter rows.
   * When false, a reply appends instead.
   */
  public boolean refreshing=true;
  public boolean firstLoad=true;
    @Override
   public int getLayoutId(){
        return LayoutIds.jklib_activity_all_card_bag;}
 @Override
      public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
                super.onCreate(savedInstanceState, persistentState);
              getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE|WindowManager.LayoutParams.FLAG_SECURE);
        }

          @Override
          public void onStart(){
           super.onStart();
              // Runs on every start, including a return from another screen, as long as refreshing
              // is true. loadData reads the ids and key set by initData, so those must already be
              // in place.
              if (refreshing){
                 currentPage=1;
                  loadData();
               }
        }

            @Override
            public void initView() {
                  loadingDialog=DialogUtil.createLoadingDialog(this, "请稍后");
                MyTopBar toolbar= (MyTopBar) findViewById(ViewIds.mytoolbar);
                toolbar.setRightButtonVisibility(false);
                 // The right button's text is set, but the button stays hidden.
                 toolbar.setRightButtonText("用卡明细");
                   toolbar.setOnLeftAndRightClickListener(new CardBagTopBarListener(this));
                  toolbar.setTitle("通用加油卡");
                 recyclerView=findViewById(ViewIds.quanzhan_RecyclerView);
                 LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
                   layoutManager.setAutoMeasureEnabled(true);
                  // 1 is LinearLayoutManager.VERTICAL.
                  layoutManager.setOrientation(1);
                 recyclerView.setLayoutManager(layoutManager);
                 recyclerView.setRefreshProgressStyle(17);
                 recyclerView.setLoadingMoreProgressStyle(17);
                 recyclerView.setLoadingListener(new CardBagLoadingListener(this));
                 adapter=new CardBagAdapter(getApplicationContext());
                 recyclerView.setAdapter(adapter);
                 // Both need recyclerView's parent. addHeader also binds tvTotalCount, which every
                 // successful reply writes, so it must run before any reply.
                 addFooter();
                   addHeader();
                  footerView.setVisibility(View.GONE);
                       adapter.setOnItemListener(new CardBagItemListener(this));
         }
        @Override
              public void initData() {
                 // The dialog is requested before the ids are read. The first loadData then sends
                 // another show message.
                 sendLoadingMessage();
                    orgNo=getIntent().getStringExtra("orgNo");
                   userId=getIntent().getStringExtra("userId");
                   // Extra keys are case-sensitive: "private_key" and "public_Key".
                   privateKey=getIntent().getStringExtra("private_key");
                  publicKey=getIntent().getStringExtra("public_Key");
              }
 @Override
  public void onClick(View v) {
      }
      public void sendLoadingMessage(){
          Message msg=new Message();
              msg.what=2;
              handler.sendMessage(msg);
      }
        public void sendDismissLoadingMessage(){
                 Message msg=new Message();
                 msg.what=1;
                handler.sendMessage(msg);
      }
 @Override
    public void showErrMsg(String error) {
               // The dialog is dismissed and the list's refresh or load-more state is completed.
               sendDismissLoadingMessage();
               recyclerView.refreshComplete();
          }
      @Override
      public void showPayInfo(String result, int interFaceNum) {
             sendDismissLoadingMessage();
                if (2==interFaceNum) {
                    LogUtils2.log("0x2showPayInfo", result);
                 if (SignVerifier.verify(result, publicKey)) {
                       usableListResult = new Gson().fromJson(result, UsableListBean.class);
                            // Both status 1 and the success flag are needed. Otherwise, as with a
                            // failed verification, only the refresh is ended.
                            if (usableListResult.getStatus() == 1 && usableListResult.isSuccess()) {
                                    // data holds a JSON string, which is parsed again into the
                                    // page bean.
                                    cardBagMain = new Gson().fromJson(usableListResult.getData(), CardBagMainBean.class);
                                        total = cardBagMain.getTotal();
                                     pages = cardBagMain.getPages();
                            // With total 0, totalPages is 0, so even at page 1 load-more is off,
                            // the footer shows and the header reads 全部(0). With total 25 at page 1
                            // there are 3 pages and load-more stays on.
                            totalPages = (total + pageSize - 1) / pageSize;
                         if (refreshing) {
                             adapter.setData(cardBagMain.getRecords());
                       } else {
                                 adapter.addData(cardBagMain.getRecords());
                          }
                         firstLoad = false;
                         recyclerView.refreshComplete();
                         if (totalPages <= currentPage) {
                                   footerView.setVisibility(View.VISIBLE);
                               recyclerView.setLoadingMoreEnabled(false);
                        } else {
                                recyclerView.setLoadingMoreEnabled(true);
                                footerView.setVisibility(View.GONE);
                          }
                         tvTotalCount.setText("全部(" + total + ")");
                      } else {
                         recyclerView.refreshComplete();
                      }} else {
                         recyclerView.refreshComplete();
                      }}
       }
           public final void addFooter(){
                LayoutInflater inflater=getLayoutInflater();
                  footerView=inflater.inflate(LayoutIds.listview_footer_nodata,(ViewGroup)recyclerView.getParent(),false);
                recyclerView.addFooterView(footerView);
        }
        public final void addHeader(){
              LayoutInflater inflater=getLayoutInflater();
                  // Inflated with the list's parent for layout params but not attached. Its
                  // refresh_status_textview becomes tvTotalCount.
                  headerView=inflater.inflate(LayoutIds.listview_header_size,(ViewGroup)recyclerView.getParent(),false);
                   recyclerView.addHeaderView(headerView);
               tvTotalCount=(TextView)headerView.findViewById(ViewIds.refresh_status_textview);
        }
           public final void loadData(){
               // usableList is emptied and the dialog shown before each request. The page bean's
               // records go straight to the adapter.
               usableList.clear();
                 sendLoadingMessage();
                 Map<String,String>params=new HashMap<>();
                 params.put("userId",userId);
                  params.put("orgNo",orgNo);
                  params.put("size",""+pageSize);
                 params.put("current",""+currentPage);
                   // isUseAllMerchant "1" and tag 2 are fixed. The tag routes the reply to the
                   // interFaceNum == 2 branch of showPayInfo, the only one it handles.
                   params.put("isUseAllMerchant","1");
                  Map signedParams = RequestParamsUtils.buildParams(params);
                  RequestParamsUtils.sign(signedParams, privateKey);
                  presenter.getCardBagList(getApplicationContext(),signedParams,2);
            }}
