/*
 * Shows a merchant's transactions as a paged, filterable list, with a header that totals money per
 * product. onCreate builds the views and the filter options, and onStart puts the list into its
 * refreshing state. loadTransactions signs a request built from the shared filter fields (status,
 * parentProductCode, startTime, endTime) and asks the presenter for it with code 1. The answer
 * comes back through showPayInfo. There it is checked against publicKey, and then it either
 * replaces or extends the adapter data. currentPage and totalPages together decide whether
 * load-more stays on. The filter dialog's confirm button copies the chosen times into the fields
 * and triggers a new refresh.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.bean.MerchantTransactionDetailsItemBean;
import com.alvoria.bean.SumListBean;
import com.alvoria.bean.TransactionBean;
import com.alvoria.bean.TransactionDetailsItemBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ActivityHandler;
import unnamed.DateUtils;
import unnamed.DatePickerDialog;
import unnamed.DialogUtil;
import unnamed.EndTimeSelectListener;
import unnamed.FilterViewListener;
import unnamed.HeaderSumAdapter;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MoneyFormatter;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RefreshListener;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StartTimeSelectListener;
import unnamed.StatusBarUtils;
import unnamed.StatusSelectListener;
import unnamed.TimeUtils;
import unnamed.ToastUtil;
import unnamed.TransactionDetailsAdapter;
import unnamed.TransactionStatusAdapter;
import unnamed.TransactionTypeAdapter;
import unnamed.TypeSelectListener;
import unnamed.UserInfoCache;
import unnamed.ViewIds;
import unnamed.ColorIds;

public class JK_MerchantTransactionDetailsActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    /**
     * Built with this activity, which implements PayCallback, so replies to its requests reach
     * showPayInfo or showErrMsg.
     */
    public ApiClient presenter = new ApiClient(this);
    /**
     * Receives the loading messages: code 2 from showLoading and code 1 from hideLoading.
     */
    public Handler handler = new ActivityHandler(this);
    public XRecyclerView recyclerView;
    public Dialog loadingDialog;
    public View headView;
    public TextView merchantMoneyView; //总流水金额

    public int lastPage = -1;
    public TransactionDetailsAdapter transactionAdapter;
    public HeaderSumAdapter headerAdapter;
    /**
     * Compared with totalPages in showPayInfo: load-more stays on only while this is below
     * totalPages.
     */
    public int currentPage = 1;//当前页码
    /**
     * Set from each reply as ceil(total / 10). It stays 0 until the first successful reply.
     */
    public int totalPages = 0;//总页码

    public String userId; // 上一个页面传过来的用户编号
    public String orgNo;
    public String privateKey;
    public String publicKey;
    public UserInfoBean userInfo;

    /**
     * While true, showPayInfo replaces the adapter data and builds the header sums. When false, it
     * only appends the new page's rows.
     */
    public boolean firstLoad = true;

    public List<TransactionBean> transactionTypes = new ArrayList<>();
    public List<TransactionBean> transactionStatuses = new ArrayList<>();
    public Dialog filterDialog;
    public RecyclerView transactionTypeRecyclerView;
    public RecyclerView transactionStatusRecyclerView;
    /**
     * The filter fields below default to empty strings and go into every request unchanged. The
     * "全部" options carry an empty code, which matches these defaults.
     */
    public String parentProductCode = "";
    public String status = "";
    public boolean allTypesSelected = true;
    public boolean allStatusesSelected = true;
    public String startTime = "";
    public String endTime = "";
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Grows by each sumList money value in the first-load branch of showPayInfo. It is shown
     * formatted in merchantMoneyView.
     */
    public Double totalMoney = 0.0;
    public DatePickerDialog startTimePicker;
    public DatePickerDialog endTimePicker;
    public String businessOrgId = "";
    public View noDataFooter;
    public RecyclerView headerRecyclerView;
    public List<SumListBean> sumList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.jklib_activity_merchant_transaction_details_list);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Newer devices get a white bar
        // with dark icons, and older ones get a dark bar so their light icons stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(JK_MerchantTransactionDetailsActivity.this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setColor(JK_MerchantTransactionDetailsActivity.this, ColorIds.c_4d4d4d);
        }

        // initViews runs first, so loadingDialog and the list views exist before anything uses
        // them.
        initViews();
        showLoading();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, including a return to this screen, puts the list back into its refreshing
        // state. recyclerView is normally set already, because onCreate ran initViews.
        if (recyclerView != null) {
            recyclerView.setRefreshing(true);
        }
        // Without a network the screen closes at once, because every list request needs the
        // server.
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    /**
     * Only posts code 2 to the handler. Any dialog work happens in the handler, not here.
     */
    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Posts code 1, the counterpart of showLoading. showPayInfo and showErrMsg call it before
     * handling a reply.
     */
    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public final void initViews() {

        // The dialog made here is the one the loading messages refer to, so it must exist before
        // the first showLoading.
        loadingDialog = DialogUtil.createLoadingDialog(JK_MerchantTransactionDetailsActivity.this, "请稍后");

        ((TextView) findViewById(ViewIds.leftButton)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.rightButton)).setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(ViewIds.recyclerview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setLoadingListener(new RefreshListener(JK_MerchantTransactionDetailsActivity.this));
        transactionAdapter = new TransactionDetailsAdapter(this);
        recyclerView.setAdapter(transactionAdapter);
        // An empty list gives the adapter data before the first reply arrives.
        List<MerchantTransactionDetailsItemBean> items = new ArrayList<MerchantTransactionDetailsItemBean>();
        transactionAdapter.setData(items);
        // addHeadView must run before the headView lookups below, or headView would still be null.
        addHeadView();
        addNoDataFooter();
        // The no-data footer stays hidden until a reply shows that no more pages are left.
        noDataFooter.setVisibility(View.GONE);
        merchantMoneyView = (TextView) headView.findViewById(ViewIds.merchant_money);
        headerRecyclerView = (RecyclerView) headView.findViewById(ViewIds.header_RecyclerView);
        // A separate horizontal list inside the header shows one entry per sumList item.
        LinearLayoutManager headerLinearLayoutManager = new LinearLayoutManager(this);
        headerLinearLayoutManager.setAutoMeasureEnabled(true);
        headerLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        headerRecyclerView.setLayoutManager(headerLinearLayoutManager);
        headerAdapter = new HeaderSumAdapter(this);
        headerRecyclerView.setAdapter(headerAdapter);
    }

    public final void initData() {
        // The extra keys must match the starting Intent exactly, including "private_key" and
        // "public_Key" with their different casing.
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        businessOrgId = getIntent().getStringExtra("businessOrgId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");

        // The user info stored in UserInfoCache is parsed into userInfo.
        UserInfoBean bean = new Gson().fromJson(UserInfoCache.getUserInfo(getApplicationContext()), UserInfoBean.class);
        this.userInfo = bean;

        // Labels and codes for the type filter. The code is what a selection would place in
        // parentProductCode.
        transactionTypes.add(new TransactionBean("全部", ""));
        transactionTypes.add(new TransactionBean("刷卡", "offPayGate"));
        transactionTypes.add(new TransactionBean("H5", "h5Pay"));
        transactionTypes.add(new TransactionBean("POS支付", "posPay"));
        transactionTypes.add(new TransactionBean("钱包余额", "QB_PAY"));

        // Status labels with their codes "0", "1", "2" and "-1". The first option has an empty
        // code, which leaves status unfiltered.
        transactionStatuses.add(new TransactionBean("全部", ""));
        transactionStatuses.add(new TransactionBean("未支付", "0"));
        transactionStatuses.add(new TransactionBean("成功", "1"));
        transactionStatuses.add(new TransactionBean("失败", "2"));
        transactionStatuses.add(new TransactionBean("取消订单", "-1"));

    }

    @Override
    public void onClick(View view) {
        // This id is the filter dialog's confirm button, wired in the rightButton branch.
        // startTimeView and endTimeView exist only after the dialog has been opened.
        if (view.getId() == ViewIds.add_new_bank) {
            filterDialog.dismiss();
            if (recyclerView != null) {
                showLoading();

                // While a field still shows its placeholder text, the bound is sent as an empty
                // string. Otherwise its text is sent as written.
                if (startTimeView.getText().toString().equals("交易开始时间")) {
                    startTime = "";
                } else {
                    startTime = startTimeView.getText().toString();
                }

                if (endTimeView.getText().toString().equals("交易结束时间")) {
                    endTime = "";
                } else {
                    endTime = endTimeView.getText().toString();
                }

                // The filter fields are updated before the list is put into its refreshing state,
                // so the new request uses them.
                recyclerView.setRefreshing(true);
            }
        } else if (view.getId() == ViewIds.leftButton) {
            finish();
        } else if (view.getId() == ViewIds.rightButton) {
            // The dialog is built once and reused. Its listeners and both option lists are
            // attached again on every opening, over the same transactionTypes and
            // transactionStatuses lists.
            if (filterDialog == null) {
                filterDialog = DialogUtil.createFilterDialog(JK_MerchantTransactionDetailsActivity.this);
            }
            filterDialog.show();
            TextView title = (TextView) filterDialog.findViewById(ViewIds.titlebar_right_textview);
            startTimeView = (TextView) filterDialog.findViewById(ViewIds.start_time);
            endTimeView = (TextView) filterDialog.findViewById(ViewIds.end_time);
            startTimeView.setOnClickListener(this);
            endTimeView.setOnClickListener(this);
            ((RelativeLayout) filterDialog.findViewById(ViewIds.add_new_bank)).setOnClickListener(this);
            title.setOnClickListener(new FilterViewListener(JK_MerchantTransactionDetailsActivity.this));
            transactionTypeRecyclerView = (RecyclerView) filterDialog.findViewById(ViewIds.transaction_type_rv);
            transactionStatusRecyclerView = (RecyclerView) filterDialog.findViewById(ViewIds.transaction_status_rv);

            // Both option grids use three columns, so the five options of each list fill two rows.
            GridLayoutManager typeLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            transactionTypeRecyclerView.setLayoutManager(typeLayoutManager);

            GridLayoutManager statusLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            transactionStatusRecyclerView.setLayoutManager(statusLayoutManager);

            TransactionTypeAdapter typeAdapter = new TransactionTypeAdapter(this);
            transactionTypeRecyclerView.setAdapter(typeAdapter);
            typeAdapter.setData(transactionTypes);
            typeAdapter.setOnItemSelectListener(new TypeSelectListener(JK_MerchantTransactionDetailsActivity.this, typeAdapter));

            TransactionStatusAdapter statusAdapter = new TransactionStatusAdapter(this);
            transactionStatusRecyclerView.setAdapter(statusAdapter);
            statusAdapter.setData(transactionStatuses);
            statusAdapter.setOnItemSelectListener(new StatusSelectListener(JK_MerchantTransactionDetailsActivity.this, statusAdapter));

        } else if (view.getId() == ViewIds.start_time) {
            // Splitting on "-" and running each part through parseInt drops leading zeros, so "03"
            // and "05" become "3" and "5". This needs three numeric parts, or parseInt or the
            // array index throws.
            String timeDate = DateUtils.getDateAfterDays(-30);
            String[] t = timeDate.split("-");
            String time = Integer.parseInt(t[0]) + "-" + Integer.parseInt(t[1]) + "-" + Integer.parseInt(t[2]);
            long d = TimeUtils.dateToMillis(time, false);
            long now = System.currentTimeMillis();
            // The field is filled before the picker opens, so the picker starts at the start of
            // that day. The picker's range runs from that day to now.
            startTimeView.setText(TimeUtils.millisToDate(d, false) + " 00:00:00");
            startTimePicker = new DatePickerDialog(this, new StartTimeSelectListener(JK_MerchantTransactionDetailsActivity.this), d, now);
            startTimePicker.setCancelable(false);
            startTimePicker.setCanShowPreciseTime(false);
            startTimePicker.setScrollLoop(false);
            startTimePicker.setCanShowAnim(false);
            startTimePicker.show(startTimeView.getText().toString());
        } else if (view.getId() == ViewIds.end_time) {
            String timeDate = DateUtils.getDateAfterDays(-30);
            String[] t = timeDate.split("-");
            String time = Integer.parseInt(t[0]) + "-" + Integer.parseInt(t[1]) + "-" + Integer.parseInt(t[2]);
            long d = TimeUtils.dateToMillis(time, false);
            long now = System.currentTimeMillis();
            // This is the same date 30 days back as the start picker, here set to the end of the
            // day. The picker is bounded from that day to now.
            endTimeView.setText(TimeUtils.millisToDate(d, false) + " 23:59:59");
            endTimePicker = new DatePickerDialog(this, new EndTimeSelectListener(JK_MerchantTransactionDetailsActivity.this), d, now);
            endTimePicker.setCancelable(false);
            endTimePicker.setCanShowPreciseTime(false);
            endTimePicker.setScrollLoop(false);
            endTimePicker.setCanShowAnim(false);
            endTimePicker.show(endTimeView.getText().toString());
        }
    }

    public final void addNoDataFooter() {
        // recyclerView's parent is passed only for layout parameters, with attachToRoot false.
        // That way addFooterView owns the view.
        noDataFooter = this.getLayoutInflater().inflate(LayoutIds.listview_footer_nodata, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addFooterView(noDataFooter);
    }

    /**
     * On a failed request the refresh is closed, load-more is turned off and the no-data footer is
     * shown. Rows already in the list stay.
     */
    @Override
    public void showErrMsg(String msg) {
        LogUtils2.log("showErrMsg:", msg);
        hideLoading();
        recyclerView.refreshComplete();
        recyclerView.setLoadingMoreEnabled(false);
        noDataFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Code 1 is the list reply that loadTransactions requests. The reply is used only if its
     * signature passes with publicKey.
     */
    @Override
    public void showPayInfo(String msg, int what) {
        LogUtils2.log("showPayInfo", msg);
        hideLoading();
        if (what == 1) {
            if (SignVerifier.verify(msg, publicKey)) {
                LogUtils2.log("0x1http:", msg);
                TransactionDetailsItemBean item = new Gson().fromJson(msg, TransactionDetailsItemBean.class);
                List<MerchantTransactionDetailsItemBean> items = new ArrayList<MerchantTransactionDetailsItemBean>();
                // This is a ceiling division with a page size of 10. For example, total 25 gives
                // (25 + 9) / 10 = 3 pages, and total 0 gives 0.
                totalPages = (Integer.parseInt(item.getTotal()) + 10 - 1) / 10;
                LogUtils2.log("totalPageNum", totalPages + "");
                for (JsonElement i : JsonParser.parseString(item.getList()).getAsJsonArray()) {
                    MerchantTransactionDetailsItemBean itemBean = new Gson().fromJson(i, MerchantTransactionDetailsItemBean.class);
                    // Rows whose quickPayStatus is 2 are left out, so a shown page can have fewer
                    // than 10 rows.
                    if (itemBean.getQuickPayStatus() != 2) {
                        items.add(itemBean);
                    }
                }
                if (firstLoad) {
                    // The header sums are built only while firstLoad is true, which keeps pages
                    // appended later from counting the totals again.
                    for (JsonElement i : JsonParser.parseString(item.getSumList()).getAsJsonArray()) {
                        SumListBean sumListItem = new Gson().fromJson(i, SumListBean.class);
                        // For display, the product name "代发代付" is replaced with "PC收银".
                        if (sumListItem.getOrderPayProductParentName().equals("代发代付")) {
                            sumListItem.setOrderPayProductParentName("PC收银");
                        }
                        sumList.add(sumListItem);
                        // Adding "" before parseDouble accepts a money value of any type. For
                        // example, sums 10.5 and 4.5 give a totalMoney of 15.0, which is passed to
                        // the formatter as "15.0".
                        totalMoney = totalMoney + Double.parseDouble(sumListItem.getMoney() + "");
                    }
                    String moneyStr = MoneyFormatter.format(totalMoney + "");
                    merchantMoneyView.setText(moneyStr + "");
                    transactionAdapter.setData(items);
                    headerAdapter.setData(sumList);
                } else {
                    transactionAdapter.addData(items);
                }
                recyclerView.refreshComplete();
                // For example, currentPage 1 with totalPages 3 turns load-more on. currentPage 3
                // with totalPages 3, or any page when totalPages is 0, shows the no-data footer
                // instead.
                if (currentPage < totalPages) {
                    recyclerView.setLoadingMoreEnabled(true);
                    noDataFooter.setVisibility(View.GONE);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                    noDataFooter.setVisibility(View.VISIBLE);
                }
            } else {
                // If the signature fails, the refresh is only closed and the list is left as it
                // was.
                recyclerView.refreshComplete();
            }
        } else {
            recyclerView.refreshComplete();
        }
    }

    public final void loadTransactions(int pageNum) {
        Map<String, String> params = new HashMap<>();
        // The merchant comes from the userId extra, and the businessOrgId extra is sent as
        // businessOrgNo.
        params.put("merchantsId", userId);
        params.put("businessOrgNo", businessOrgId);
        params.put("orgNo", orgNo);
        params.put("pageNum", pageNum + "");
        params.put("status", status);
        params.put("parentProductCode", parentProductCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // 参数整理后用私钥签名
        Map signedParams = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.addSign(signedParams, privateKey);
        // Code 1 sends the reply to the list branch of showPayInfo.
        presenter.getMerchantTransactionList(getApplicationContext(), signedParams, 1);
    }

    public final void addHeadView() {
        // Inflated with recyclerView's parent only for layout parameters. The view is then added
        // as the list header.
        headView = this.getLayoutInflater().inflate(LayoutIds.activity_merchant_transaction_details_list_head, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addHeaderView(headView);
    }

}
