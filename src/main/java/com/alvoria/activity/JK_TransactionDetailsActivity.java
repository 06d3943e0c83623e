/*
 * Shows a screen-capture-protected, paged list of the user's transaction records. onCreate builds
 * the views with an empty adapter and a hidden no-data footer, then reads the org number, user id,
 * key pair and cached user info. loadPage sends a request signed with the private key, tagged 1.
 * The reply comes back through showPayInfo, which checks it against the public key, then replaces
 * or appends rows according to isRefresh and decides from pageNum and totalPageNum whether
 * load-more stays on. The static helpers give code outside the class, such as listeners that hold
 * this activity, access to pageNum, isRefresh and loadPage.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvoria.bean.TransactionDetailsBean;
import com.alvoria.bean.TransactionDetailsItemBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.view.MyTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BindCardListener;
import unnamed.CloseDialogListener;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.GsonUtils;
import unnamed.JsonItem;
import unnamed.JsonTextParser;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.RefreshListener;
import unnamed.RequestParamsUtils;
import unnamed.SignVerifier;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.TopBarListener;
import unnamed.TransactionAdapter;
import unnamed.UserInfoCache;
import unnamed.ViewIds;

/**
 * 交易明细
 */
public class JK_TransactionDetailsActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    public XRecyclerView recyclerView;
    public ApiClient presenter = new ApiClient(this);
    public Dialog loadingDialog;
    public int selectedIndex = -1;

    /**
     * pageNum is the page last asked for and starts at 1. totalPageNum stays 0 until a reply
     * arrives. isRefresh picks between replacing the list and appending to it.
     */
    public int pageNum = 1;
    public int totalPageNum = 0;
    public boolean isRefresh = true;
    public String orgNo;
    public String userId;
    public String privateKey;
    public String publicKey;
    public UserInfoBean userInfo;
    public TransactionAdapter adapter;

    public View footerView;

    // 供监听器调用
    public static int getPageNum(JK_TransactionDetailsActivity activity) {
        return activity.pageNum;
    }

    public static int incrementPageNum(JK_TransactionDetailsActivity activity) {
        // Post-increment returns the old value: with pageNum 2 it returns 2 and leaves pageNum at
        // 3.
        return activity.pageNum++;
    }

    public static String getOrgNo(JK_TransactionDetailsActivity activity) {
        return activity.orgNo;
    }

    public static String getPrivateKey(JK_TransactionDetailsActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_TransactionDetailsActivity activity) {
        return activity.publicKey;
    }

    /**
     * Returns the value passed in, not a value read back from the field.
     */
    public static int setPageNum(JK_TransactionDetailsActivity activity, int pageNum) {
        activity.pageNum = pageNum;
        return pageNum;
    }

    public static void requestPage(JK_TransactionDetailsActivity activity, int page) {
        activity.loadPage(page);
    }

    public static boolean setRefresh(JK_TransactionDetailsActivity activity, boolean isRefresh) {
        activity.isRefresh = isRefresh;
        return isRefresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 阻止截屏
        // setFlags with the flag as its own mask changes only that bit, so this call repeats what
        // addFlags already set.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.jklib_activity_transaction_details_list);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so only there can a white bar
        // get dark icons; older versions get a darker bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        // initViews must run first because it creates the footer that showPayInfo toggles;
        // loadIntentData supplies the ids and keys that loadPage signs and sends.
        initViews();
        loadIntentData();

    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * 判断是否有网络没有网络执行finish操作
         */
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        } else {
            //打开页面时设置刷新
            if (recyclerView != null) {
                recyclerView.setRefreshing(true);
            }
        }
    }


    public final void initViews() {
        MyTopBar mytoolbar = findViewById(ViewIds.mytoolbar);
        mytoolbar.setRightButtonVisibility(false);
        mytoolbar.setOnLeftAndRightClickListener(new TopBarListener(this));
        mytoolbar.setTitle("交易明细");
        //2.初始化RecyclerView
        recyclerView = findViewById(ViewIds.recyclerview);
        //2.1 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //2.2 动画的样式
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        // The listener is given this activity so that pull-to-refresh and load-more events can
        // reach it.
        recyclerView.setLoadingListener(new RefreshListener(JK_TransactionDetailsActivity.this));
        adapter = new TransactionAdapter(JK_TransactionDetailsActivity.this);
        recyclerView.setAdapter(adapter);
        // An empty list gives the adapter data to hold before the first reply arrives.
        List<TransactionDetailsBean> selectBankList = new ArrayList<TransactionDetailsBean>();
        adapter.setData(selectBankList);
        // The footer is created once and kept hidden until a reply shows there are no further
        // pages.
        addNoDataFooter();
        footerView.setVisibility(View.GONE);
    }


    /**
     * 加载传进来的数据
     */
    public final void loadIntentData() {
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        // The extra key spelling "public_Key" must match the sender's spelling exactly. Any
        // missing extra leaves its field null.
        publicKey = getIntent().getStringExtra("public_Key");
        GsonUtils gson = new GsonUtils();
        String userInfoJson = UserInfoCache.getUserInfo(getApplicationContext());
        // userInfo comes from the cached JSON, not from the intent, and is read later in onClick.
        userInfo = gson.fromJson(userInfoJson, UserInfoBean.class);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.add_new_bank:
                // If either identity field is empty the user is asked to verify first. Otherwise
                // the binding screen is opened with the same ids and keys this screen received,
                // under request code 0.
                if (userInfo.idCardName.equals("") || userInfo.idCardNo.equals("")) {
                    showBindCardDialog();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, JK_BindingBankCardsActivity.class);
                    intent.putExtra("orgNo", orgNo);
                    intent.putExtra("userId", userId);
                    intent.putExtra("idCardName", userInfo.idCardName);
                    intent.putExtra("idCardNo", userInfo.idCardNo);
                    intent.putExtra("private_key", privateKey);
                    intent.putExtra("public_Key", publicKey);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }


    /**
     * 认证绑卡弹框
     */
    public final void showBindCardDialog() {
        // The dialog is built once and then reused, but its two click listeners are attached again
        // on every show.
        if (null == loadingDialog) {
            loadingDialog = DialogUtil.createBindCardDialog(this);
        }
        loadingDialog.show();
        LinearLayout close = loadingDialog.findViewById(ViewIds.close);
        close.setOnClickListener(new CloseDialogListener(this));
        Button btn_rna = (Button) loadingDialog.findViewById(ViewIds.btn_rna);
        btn_rna.setOnClickListener(new BindCardListener(this));
    }

    /**
     * 添加无数据提示
     */
    public final void addNoDataFooter() {
        // Inflating against the parent gives the footer its layout params; attachToRoot is false
        // because addFootView does the adding.
        footerView = getLayoutInflater().inflate(LayoutIds.listview_footer_nodata, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.addFootView(footerView);
    }

    @Override
    public void showErrMsg(String msg) {
        // Errors are logged and shown, the refresh is ended, and the list is left as it was.
        LogUtils2.log("showErrMsg:", msg);
        recyclerView.refreshComplete();
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showPayInfo(String data, int sign) {
        // Sign 1 is the tag loadPage passes to queryTransactionDetails; any other value is
        // ignored.
        switch (sign) {
            case 1:
                //验签
                boolean isPass = SignVerifier.verify(data, this.publicKey);
                if (isPass) {
                    LogUtils2.log("0x1http:", data);
                    GsonUtils gsonUtils = new GsonUtils();
                    TransactionDetailsItemBean transactionDetailsItemBean = gsonUtils.fromJson(data, TransactionDetailsItemBean.class);
                    List<TransactionDetailsBean> transactionDetailsBeanList = new ArrayList<TransactionDetailsBean>();
                    // 每页10条
                    int totalPage = ((Integer.parseInt(transactionDetailsItemBean.getTotal()) + 10 - 1) / 10);
                    totalPageNum = totalPage;
                    LogUtils2.log("totalPageNum", String.valueOf(totalPage));
                    JsonTextParser parser = new JsonTextParser();
                    // getList holds JSON text, which is parsed into an array and converted one
                    // element at a time.
                    for (JsonItem member : parser.parse(transactionDetailsItemBean.getList()).asArray()) {
                        TransactionDetailsBean transactionDetailsBean = new GsonUtils().fromJson(member, TransactionDetailsBean.class);
                        transactionDetailsBeanList.add(transactionDetailsBean);
                    }
                    if (isRefresh) {
                        adapter.setData(transactionDetailsBeanList);
                    } else {
                        adapter.addData(transactionDetailsBeanList);
                    }
                    // With 3 pages in total, pageNum 2 keeps load-more on and the footer hidden,
                    // while pageNum 3 turns load-more off and shows the footer.
                    recyclerView.refreshComplete();
                    // Load-more stays on while pageNum is below totalPageNum. With an empty
                    // result totalPageNum is 0, so pageNum 1 fails the test and the no-data footer
                    // is shown.
                    if (pageNum < totalPageNum) {
                        recyclerView.setLoadingMoreEnabled(true);
                        footerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setLoadingMoreEnabled(false);
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 加载当前页
     */
    public final void loadPage(int page) {
        // The page argument is sent as given, and pageNum is not changed here. The unsigned map is
        // passed through buildParams and then signed with the private key. Tag 1 sends the reply
        // to showPayInfo case 1.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);
        params.put("pageNum", "" + page);
        Map<String, String> paramSign = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.signParams(paramSign, privateKey);
        presenter.queryTransactionDetails(getApplicationContext(), paramSign, 1);
    }

}
