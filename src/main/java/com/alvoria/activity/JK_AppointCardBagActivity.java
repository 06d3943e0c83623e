/*
 * Lists the user's cards in a paged, pull-to-refresh XRecyclerView, requesting pageSize records
 * per signed request. loadCardBags sends the current page number with request code 1. showPayInfo
 * verifies the reply, then either replaces or appends the records depending on isRefreshing,
 * writes the total into the header and uses the computed page count to decide whether loading more
 * stays enabled. The paging state lives in page, isRefreshing and the totals. The static helpers
 * read and change that state for code that holds only the activity reference.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.CardBagMainBean;
import com.alvoria.bean.UsableBean;
import com.alvoria.bean.UsableListBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.view.MyTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppointCardBagHandler;
import unnamed.AppointCardBagItemClickListener;
import unnamed.AppointCardBagLoadingListener;
import unnamed.AppointCardBagTopBarListener;
import unnamed.ApiClient;
import unnamed.CardBagAdapter;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.PayCallback;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.ViewIds;

public class JK_AppointCardBagActivity extends JK_BaseActivity implements View.OnClickListener,PayCallback {

    public View footerView;
    public View headerView;
    public XRecyclerView recyclerView;
    public TextView headerStatusView;
    public CardBagAdapter adapter;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;
    /**判断下拉刷新还是加载更多*/
    public boolean isRefreshing = true;
    /**判断刷新的时候是不是第一次加载*/
    public boolean isFirstLoad = true;

    public UsableListBean usableList;
    public CardBagMainBean cardBagMain;

    /**
     * Cleared at the start of every loadCardBags. The records shown on screen go to the adapter
     * from cardBagMain, not through this list.
     */
    public List<UsableBean> usableBeans = new ArrayList<>();

    //自增的page
    public int page = 1;
    public int pageSize = 10;// 页大小
    public int total = 0;    // 总条目
    public int pages = 1;    // 总页数

    /**
     * Set in showPayInfo by rounding total / pageSize up. This value, not the server's pages,
     * decides whether more can be loaded.
     */
    public int pageCount = 0;//总页数

    public Dialog loadingDialog;
    public ApiClient presenter = new ApiClient(this);

    public Handler handler = new AppointCardBagHandler(this);

    @Override
    public int getLayoutId() {
        return LayoutIds.jklib_appoint_activity_card_bag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isRefreshing starts true, so the first start loads page 1. Once it has been set false
        // for loading more, returning to the screen does not reload.
        if (isRefreshing) {
            page = 1;
            loadCardBags();
        }
    }

    @Override
    public void initView() {
        loadingDialog = DialogUtil.createLoadingDialog(this, "请稍后");

        MyTopBar mytoolbar = findViewById(ViewIds.mytoolbar);
        mytoolbar.setRightButtonVisibility(false);
        mytoolbar.setOnLeftAndRightClickListener(new AppointCardBagTopBarListener(this));
        mytoolbar.setTitle("指定加油卡");

        recyclerView = findViewById(ViewIds.XRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setAutoMeasureEnabled(true);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        // Pull-down and load-more events go to this listener, which is given the activity.
        recyclerView.setLoadingListener(new AppointCardBagLoadingListener(this));
        adapter = new CardBagAdapter(this);
        recyclerView.setAdapter(adapter);
        // The header must exist before any reply arrives, because showPayInfo writes to
        // headerStatusView.
        addFooterView();
        addHeaderView();
        // The footer starts hidden and becomes visible only when showPayInfo finds no further
        // pages.
        footerView.setVisibility(View.GONE);

        //设置item的点击监听
        adapter.setOnItemClickListener(new AppointCardBagItemClickListener(this));
    }

    @Override
    public void initData() {
        // initData only reads the extras. Requests come from onStart and refreshList.
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
    }


    @Override
    public void onClick(View v) {

    }

    public void showLoading() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public  void hideLoading() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showErrMsg(String msg) {
        hideLoading();
        // Also ends the pull indicator, so a failed request does not leave the list in its
        // refreshing state.
        recyclerView.refreshComplete();
    }

    @Override
    public void showPayInfo(String str, int requestCode) {
        hideLoading();
        if (1 == requestCode) {
            LogUtils2.log("0x1" + "swipeRefreshLayout", str);
            // Called before verification so the indicator stops even when the reply is rejected.
            // It is called again after a successful update.
            recyclerView.refreshComplete();
            if (SignVerifier.verify(str, publicKey)) {
                usableList = new GsonUtils().fromJson(str, UsableListBean.class);
                // Only status 1 together with success true updates the list. Any other reply
                // leaves the data, footer and header as they were.
                if (usableList.getStatus() == 1 && usableList.isSuccess() == true) {
                    cardBagMain = new GsonUtils().fromJson(usableList.getData(), CardBagMainBean.class);
                    total = cardBagMain.getTotal();
                    pages = cardBagMain.getPages();
                    // Rounds up: a total of 23 with pageSize 10 gives (23+9)/10 = 3 pages, a total
                    // of 20 gives 2, and a total of 0 gives 0.
                    pageCount = (total + pageSize - 1) / pageSize;
                    // A pull-down refresh replaces the adapter's data, while a load-more appends
                    // the new page.
                    if (isRefreshing) {
                        adapter.setData(cardBagMain.getRecords());
                    } else {
                        adapter.addData(cardBagMain.getRecords());
                    }

                    isFirstLoad = false;
                    recyclerView.refreshComplete();
                    // page is the number just requested. With 3 pages, pages 1 and 2 keep
                    // load-more enabled and page 3 shows the footer. With a total of 0, pageCount
                    // 0 <= page 1, so an empty list shows the footer at once.
                    if (pageCount <= page) {
                        //数据全部加载完毕
                        footerView.setVisibility(View.VISIBLE);
                        recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        //否则就是可以加载更多
                        recyclerView.setLoadingMoreEnabled(true);
                        footerView.setVisibility(View.GONE);
                    }

                    // Shows the server's total record count, not the number of rows loaded so far.
                    headerStatusView.setText("全部(" + total + ")");
                }
            }
        }
    }

    /**
     * 加入底部无数据的FooterView
     */
    public final void addFooterView() {
        // Inflating against the RecyclerView's parent with attachToRoot false resolves the layout
        // parameters from that parent, while the view is added only to the RecyclerView.
        footerView = getLayoutInflater().inflate(LayoutIds.listview_footer_nodata, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addFooterView(footerView);
    }

    /**
     * 加入头部显示条目
     */
    public final void addHeaderView() {
        headerView = getLayoutInflater().inflate(LayoutIds.listview_header_size, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addHeaderView(headerView);

        // Looked up from headerView itself, which is available right after inflation.
        headerStatusView = headerView.findViewById(ViewIds.refresh_status_textview);
    }

    /**
     * Sends the paging values as decimal strings, such as size "10" and current "1" for the first
     * page. isUseAllMerchant is always "0" here, and request code 1 is what showPayInfo checks.
     */
    public final void loadCardBags() {
        usableBeans.clear();
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);
        map.put("size", "" + pageSize);
        map.put("current", "" + page);
        map.put("isUseAllMerchant", "0");
        Map params = RequestParamsUtils.buildParams(map);
        RequestParamsUtils.signParams(params, privateKey);
        presenter.requestCardBags(getApplicationContext(), params, 1);
    }

    public static void refreshList(JK_AppointCardBagActivity activity) {
        // Does not reset page or isRefreshing, so the request uses their current values.
        activity.loadCardBags();
    }

    public static int nextPage(JK_AppointCardBagActivity activity) {
        // Post-increment: returns the old value and advances the field. For example, page 1
        // returns 1 and leaves page at 2.
        return activity.page++;
    }

    public static int setPage(JK_AppointCardBagActivity activity, int page) {
        // Returns the value just assigned. setRefreshing below works the same way.
        return activity.page = page;
    }

    public static CardBagMainBean getCardBagMain(JK_AppointCardBagActivity activity) {
        return activity.cardBagMain;
    }

    public static String getOrgNo(JK_AppointCardBagActivity activity) {
        return activity.orgNo;
    }

    public static String getUserId(JK_AppointCardBagActivity activity) {
        return activity.userId;
    }

    public static String getPrivateKey(JK_AppointCardBagActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_AppointCardBagActivity activity) {
        return activity.publicKey;
    }

    public static boolean setRefreshing(JK_AppointCardBagActivity activity, boolean refreshing) {
        return activity.isRefreshing = refreshing;
    }

    public static Dialog getLoadingDialog(JK_AppointCardBagActivity activity) {
        return activity.loadingDialog;
    }
}
