/*
 * Displays a paged, pull-to-refresh list of records tied to one coupon. initData copies the
 * merchant, organization, user and coupon ids and a key pair from the launching Intent. loadData
 * packs them with the page number into a request, signs it with the private key and sends it
 * through ApiClient tagged 1. The reply comes back to showPayInfo, which checks it against the
 * public key, unwraps the nested JSON and either replaces or appends adapter rows according to
 * refreshing. currentPage and totalPages then decide whether load-more stays on and whether the
 * no-data footer shows.
 */
package com.alvoria.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.BusinessCreditCardDetailsBean;
import com.alvoria.bean.UsableListBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BackClickListener;
import unnamed.BusinessCreditCardAdapter;
import unnamed.BusinessCreditCardErrorRunnable;
import unnamed.BusinessCreditCardLoadingListener;
import unnamed.ItemDividerDecoration;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

public class BusinessCreditCardDetailsActivity extends JK_BaseActivity implements View.OnClickListener,PayCallback{
   public XRecyclerView recyclerView;
   public BusinessCreditCardAdapter adapter;

    /**
     * 1-based page number sent as "current". It is compared with totalPages after each reply to
     * decide whether another page exists.
     */
    public int currentPage = 1;
    /**
     * Rows per page. It is sent as "size" and is the divisor when totalPages is derived from
     * total.
     */
    public int pageSize = 10;
    public int total = 0;
    public int pages = 1;
    /**
     * Page count rounded up from total and pageSize. It is 0 when total is 0.
     */
    public int totalPages = 0;
   public ApiClient presenter = new ApiClient(this);
   /**
    * When true, the next reply replaces the adapter rows. When false, the reply is appended as a
    * further page.
    */
   public boolean refreshing = true;
    public String orgNo,userId,privateKey,publicKey,merUserId,businessOrgId,couponId;
    /**
     * Stays true until the first reply that passes every check, so onStart shows the refresh
     * spinner only until then.
     */
    public boolean firstLoad = true;

    public View footerView;
    @Override
    public int getLayoutId() {
        return LayoutIds.activity_business_credit_card_details;}
        @Override
        public void onStart() {
                super.onStart();
              // recyclerView is null until initView runs, hence the check. After the first
              // successful load, returning to the screen does not restart the spinner.
              if (firstLoad&&recyclerView!=null){
                      recyclerView.setRefreshing(true);
              }}
                @Override
                public void initView() {
                      findViewById(ViewIds.leftButton).setOnClickListener(new BackClickListener(this));
                      recyclerView=findViewById(ViewIds.XRecyclerView);
                      LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
                      layoutManager.setAutoMeasureEnabled(true);
                      // 1 is LinearLayoutManager.VERTICAL.
                      layoutManager.setOrientation(1);
                      recyclerView.setLayoutManager(layoutManager);
                      recyclerView.setRefreshProgressStyle(17);
                      recyclerView.setLoadingMoreProgressStyle(17);
                      recyclerView.addItemDecoration(new ItemDividerDecoration.Builder(getApplicationContext()).build());
                      // Load-more starts off. It is switched on only by a reply that reports more
                      // pages than currentPage.
                      recyclerView.setLoadingMoreEnabled(false);
                      recyclerView.setLoadingListener(new BusinessCreditCardLoadingListener(this));
                      adapter=new BusinessCreditCardAdapter(getApplicationContext());
                      recyclerView.setAdapter(adapter);
                              // addFooter reads recyclerView's parent, so it must follow the
                              // lookup above. The footer starts hidden until the last page is
                              // reached.
                              addFooter();
                          footerView.setVisibility(View.GONE);
                    }
                     @Override
                        public void initData() {
                          // Extra keys are case-sensitive, so "private_key" and "public_Key" must
                          // match what the launching screen puts in. A missing extra leaves its
                          // field null.
                          orgNo=getIntent().getStringExtra("orgNo");
                          userId=getIntent().getStringExtra("userId");
                          privateKey=getIntent().getStringExtra("private_key");
                          publicKey=getIntent().getStringExtra("public_Key");
                          merUserId=getIntent().getStringExtra("merUserId");
                          businessOrgId=getIntent().getStringExtra("businessOrgId");
                          couponId=getIntent().getStringExtra("couponId");
                       }
                    @Override
                    public void onClick(View v) {
                    }
                      /**
                       * Inflates the footer with the list's parent for layout params but without
                       * attaching it, then hands it to XRecyclerView to place after the rows.
                       */
                      public final void addFooter() {
                                 LayoutInflater inflater = getLayoutInflater();
                                   footerView = inflater.inflate(LayoutIds.listview_footer_nodata,(ViewGroup) recyclerView.getParent(), false);
                              recyclerView.addFooterView(footerView);
                          }
                         /**
                          * Requests the page held in currentPage. Set currentPage and refreshing
                          * before calling, because the reply handler reads both when the reply
                          * arrives.
                          */
                         public final void loadData(){
                             Map<String, String> params = new HashMap<>();
                                   params.put("merchantId",merUserId);
                                   params.put("orgNo",orgNo);
                                   params.put("userId",userId);
                                  params.put("couponId",couponId);
                                  params.put("current",""+currentPage);
                                  params.put("size",""+pageSize);

                                 // sign's return value is not used, so only what it adds to
                                 // signedParams reaches the request.
                                 Map signedParams = RequestParamsUtils.buildParams(params);
                                 RequestParamsUtils.sign(signedParams, privateKey);
                                 // Tag 1 routes the reply to the interfaceNum == 1 branch of
                                 // showPayInfo.
                                 presenter.getReceivedsByCouponId(getApplicationContext(),signedParams,1);
                       }

                  @Override
                   public void showErrMsg(String error) {
                              // Ends the spinner and stops load-more. The footer is hidden with
                              // INVISIBLE, which keeps its space, unlike the GONE used in
                              // initView.
                              recyclerView.refreshComplete();
                             recyclerView.setLoadingMoreEnabled(false);
                              footerView.setVisibility(View.INVISIBLE);
                   }

                  @Override
                  public void showPayInfo(String result, int interfaceNum) {
                               LogUtils2.log("getReceivedsByCouponId",result);
                                if (interfaceNum == 1) {
                                 // A reply that fails verification changes no data. It only ends
                                 // the refresh spinner.
                                 if (SignVerifier.verify(result, publicKey)) {
                                            UsableListBean usableListBean = new Gson().fromJson(result, UsableListBean.class);
                                           // Both the success flag and status 1 are required.
                                           // Otherwise the rows stay as they are and
                                           // BusinessCreditCardErrorRunnable is posted to the UI
                                           // thread with the parsed reply.
                                           if (usableListBean.isSuccess()&&usableListBean.getStatus()==1){
                                                  // data holds a JSON string, so it is parsed a second
                                                  // time into the page bean.
                                                  BusinessCreditCardDetailsBean detailsBean=new Gson().fromJson(usableListBean.getData(),BusinessCreditCardDetailsBean.class);
                                                   total=detailsBean.getTotal();
                                                   pages=detailsBean.getPages();
                                                    // Ceiling division: total 25 with pageSize 10 gives
                                                    // (25 + 9) / 10 = 3 pages, and total 0 gives 0.
                                                    totalPages=(total+pageSize-1)/pageSize;
                                                  if (refreshing) {
                                                           adapter.setData(detailsBean.getRecords());
                                                    }else{
                                                             adapter.addData(detailsBean.getRecords());
                                                      };
                                                        firstLoad=false;
                                                     recyclerView.refreshComplete();
                                                     // At page 3 of 3, or with 0 pages, load-more turns
                                                     // off and the footer shows. At page 1 of 3,
                                                     // load-more stays on and the footer is hidden.
                                                     if (totalPages<=currentPage){
                                                          recyclerView.setLoadingMoreEnabled(false);
                                                          footerView.setVisibility(View.VISIBLE);
                                                   }else{
                                                             recyclerView.setLoadingMoreEnabled(true);
                                                             footerView.setVisibility(View.GONE);}
                                             }else{
                                                   runOnUiThread(new BusinessCreditCardErrorRunnable(this,usableListBean));
                                            }
                                 }else{
                                            recyclerView.refreshComplete();
                                 }}
                                }
                      }
