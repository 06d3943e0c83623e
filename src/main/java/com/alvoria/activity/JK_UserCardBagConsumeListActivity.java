/*
 * Lists the usage records of one coupon, ten at a time, inside the JK_BaseActivity layout hooks.
 * onStart reloads page 1 whenever isRefresh is set. loadPage signs the coupon number, page and
 * size and sends them with tag 1. showPayInfo checks the reply's signature and its success status,
 * then replaces or appends records and turns load-more or the no-data footer on or off. Network
 * errors go to the handler as a message, while rejected results and signature failures are shown
 * through runnables posted to the UI thread.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.UsableListBean;
import com.alvoria.bean.UserCardTradingBean;
import com.alvoria.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ConsumeRefreshListener;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.MessageHandler;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.ShowErrorRunnable;
import unnamed.ShowSignFailRunnable;
import unnamed.SignVerifier;
import unnamed.UserCardBagAdapter;
import unnamed.ViewIds;

/**
 * 卡券包
 */
public class JK_UserCardBagConsumeListActivity extends JK_BaseActivity implements View.OnClickListener, PayCallback {
    /**
     * MessageHandler gets this activity. sendErrorMessage posts what 1 and sendRefreshDoneMessage
     * posts what 2; how each is handled is defined in MessageHandler.
     */
    public Handler handler = new MessageHandler(this);

    //成员变量
    public XRecyclerView recyclerView;
    public ApiClient presenter = new ApiClient(this);
    public Dialog loadingDialog;

    public String couponNo;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;

    /**
     * currentPage and pageSize are sent as "current" and "size". total and totalPages are copied
     * from each reply, and totalPageNum is worked out from total and pageSize.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public int total = 0;
    public int totalPages = 1;
    public int totalPageNum = 0;
    public boolean isRefresh = true;
    public boolean isFirstLoad = true;
    public UserCardBagAdapter adapter;
    public View footerView;

    // 供监听器调用
    public static int setCurrentPage(JK_UserCardBagConsumeListActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static int incrementCurrentPage(JK_UserCardBagConsumeListActivity activity) {
        // Post-increment returns the old value: with currentPage 1 it returns 1 and leaves the
        // field at 2.
        return activity.currentPage++;
    }

    public static Dialog getLoadingDialog(JK_UserCardBagConsumeListActivity activity) {
        return activity.loadingDialog;
    }

    public static void requestCurrentPage(JK_UserCardBagConsumeListActivity activity) {
        activity.loadPage();
    }

    public static boolean setRefresh(JK_UserCardBagConsumeListActivity activity, boolean isRefresh) {
        activity.isRefresh = isRefresh;
        return isRefresh;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.jklib_activity_user_card_bag_consume_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case ViewIds.leftButton:
                finish();
                break;
                }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the screen after a refresh reloads page 1. If the last action was a
        // load-more that left isRefresh false, the loaded pages are kept.
        if (isRefresh) {
            currentPage = 1;
            loadPage();
        }
    }


    @Override
    public void initView() {
        // The dialog is created once per initView and made available to other code through
        // getLoadingDialog.
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");
        findViewById(ViewIds.leftButton).setOnClickListener(this);

        //1.初始化RecyclerView
        recyclerView = findViewById(ViewIds.XRecyclerView);
        //1.1 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //1.2 动画的样式
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setLoadingListener(new ConsumeRefreshListener(JK_UserCardBagConsumeListActivity.this));

        //1.3 设置适配器
        adapter = new UserCardBagAdapter(getApplicationContext());
        recyclerView.setAdapter(adapter);
        addNoDataFooter();
        footerView.setVisibility(View.GONE);
    }

    /**
     * 加载传进来的数据
     */
    @Override
    public void initData() {
        // couponNo picks which coupon's records are asked for. A missing extra is sent as null.
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        couponNo = getIntent().getStringExtra("couponNo");
    }




    /**
     * 往主线程发送刷新完成的message
     */
    public void sendRefreshDoneMessage() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }



    //往主线程发送网络连接失败等的message
    public void sendErrorMessage() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void showErrMsg(String msg) {
        // The message text is not used; only message code 1 is posted, to be handled on the
        // handler's thread.
        sendErrorMessage();
    }

    @Override
    public void showPayInfo(String data, int sign) {
        // Sign 1 is the tag loadPage passes to queryCardUsageRecords.
        switch (sign) {
            case 1:
                //用卡记录
                LogUtils2.log("0x1用卡记录", data);

                boolean isOk = SignVerifier.verify(data, publicKey);
                if (isOk) {
                    GsonUtils gsonUtils = new GsonUtils();
                    UsableListBean result = gsonUtils.fromJson(data, UsableListBean.class);
                    // Both the success flag and status 1 are required; any other reply is handed
                    // to ShowErrorRunnable unchanged.
                    if (result.isSuccess() && result.getStatus() == 1) {
                        GsonUtils gson = new GsonUtils();
                        UserCardTradingBean userCardTradingBean = gson.fromJson(result.getData(), UserCardTradingBean.class);
                        total = userCardTradingBean.getTotal();
                        totalPages = userCardTradingBean.getPages();
                        // Ceiling division: a total of 23 with pageSize 10 gives 3. The footer
                        // decision below uses this value, not totalPages.
                        totalPageNum = ((total + pageSize - 1) / pageSize);
                        //设置适配器，加载数据,刷新
                        if (isRefresh) {
                            this.adapter.setData(userCardTradingBean.getRecords());
                        } else {
                            this.adapter.addData(userCardTradingBean.getRecords());
                        }
                        isFirstLoad = false;
                        recyclerView.refreshComplete();
                        // On page 3 of 3 load-more is switched off and the footer is shown. A
                        // total of 0 gives 0 ≤ 1, which shows the footer at once.
                        if (totalPageNum <= currentPage) {
                            recyclerView.setLoadingMoreEnabled(false);
                            footerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setLoadingMoreEnabled(true);
                            footerView.setVisibility(View.GONE);
                        }
                    } else {
                        runOnUiThread(new ShowErrorRunnable(JK_UserCardBagConsumeListActivity.this, result));
                    }
                } else {
                    runOnUiThread(new ShowSignFailRunnable(JK_UserCardBagConsumeListActivity.this));

                }
                break;
        }
    }

    /**
     * 添加无数据提示
     */
    public final void addNoDataFooter() {
        footerView = getLayoutInflater().inflate(LayoutIds.listview_footer_nodata, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addFootView(footerView);
    }

    /**
     * 加载当前页
     */
    public final void loadPage() {
        // The request carries currentPage as it stands, so callers set or increment it before
        // calling. Only the signed map from buildParams goes out.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);
        params.put("couponNo", couponNo);
        params.put("current", "" + currentPage);
        params.put("size", "" + pageSize);
        Map<String, String> paramSign = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.signParams(paramSign, privateKey);
        presenter.queryCardUsageRecords(getApplicationContext(), paramSign, 1);
    }


}
