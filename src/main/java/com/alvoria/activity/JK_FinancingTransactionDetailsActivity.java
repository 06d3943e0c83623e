/*
 * Hosts a transaction list with tabs: a TabLayout is linked to a NoScrollViewPager whose pages
 * come from TransactionPagerAdapter, and the first three tabs are kept in fields. The launching
 * intent's credentials and merUserId are stored in static fields, so every instance shares them
 * and other classes can read them without a reference to the activity. onStart only checks the
 * network and closes the screen when offline.
 */
package com.alvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.alvoria.view.NoScrollViewPager;

import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.TransactionBackListener;
import unnamed.TransactionPagerAdapter;
import unnamed.ViewIds;

/**
 * 交易明细页
 */
public class JK_FinancingTransactionDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public TransactionPagerAdapter pagerAdapter;
    public TabLayout.Tab firstTab;
    public TabLayout.Tab secondTab;
    public TabLayout.Tab thirdTab;
    /**
     * Static, so each new launch overwrites the values for all instances; loadIntentExtras writes
     * them through this, which still targets these class fields.
     */
    public static String orgNo;
    public static String userId;
    public static String privateKey;
    public static String publicKey;
    public static String merUserId;

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onClick(View v) {
        if (v.getId() == ViewIds.pay_detial) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(8192);
        getWindow().setFlags(8192, 8192);
        setContentView(LayoutIds.jklib_activity_financing_transaction_details);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(8192);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        initViews();
        loadIntentExtras();
    }

    public void onStart() {
        super.onStart();
        // No request is made here; the only check closes the screen when the network is
        // unavailable.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    public final void loadIntentExtras() {
        this.orgNo = getIntent().getStringExtra("orgNo");
        this.userId = getIntent().getStringExtra("userId");
        this.privateKey = getIntent().getStringExtra("private_key");
        this.publicKey = getIntent().getStringExtra("public_Key");
        // The financing home screen puts no merUserId extra, so when launched from there this
        // value is null.
        this.merUserId = getIntent().getStringExtra("merUserId");
    }

    public final void initViews() {
        findViewById(ViewIds.leftButton).setOnClickListener(new TransactionBackListener(this));
        this.viewPager = (NoScrollViewPager) findViewById(ViewIds.lmd_nsp_viewpager);
        this.tabLayout = (TabLayout) findViewById(ViewIds.lmd_tl_tablayout);
        this.pagerAdapter = new TransactionPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setNoScroll(false);
        // setupWithViewPager builds the tabs from the adapter's pages, so getTabAt returns null
        // for any index the adapter has no page for.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.firstTab = this.tabLayout.getTabAt(0);
        this.secondTab = this.tabLayout.getTabAt(1);
        this.thirdTab = this.tabLayout.getTabAt(2);
    }
}
