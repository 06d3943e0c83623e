/*
 * Shows card trading details in two tabs, each a fragment placed in ViewIds.content. onClick maps
 * the clicked radio button, or the row around it, to a tab index, then swaps the red and white
 * icons between tx_kqjy and tx_fkmx. It then calls switchFragment, which hides the current
 * fragment and adds or shows the chosen one. fragments and tabButtons share indices: 0 is
 * CardTradingFragment with radio_kqjy, and 1 is SecondTabFragment with radio_fkmx. The credentials
 * and merchant ids from the intent go into static fields and into both fragments' arguments.
 */
package com.alvoria.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardTradingFragment;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.LogUtils2;
import unnamed.SecondTabFragment;
import unnamed.StatusBarUtils;
import unnamed.ViewIds;

public class JK_CardTradingDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    public List<Fragment> fragments;
    public List<RadioButton> tabButtons;
    public RadioButton radio_kqjy;
    public RadioButton radio_fkmx;
    public ImageView tx_kqjy;
    public ImageView tx_fkmx;
    public FragmentTransaction fragmentTransaction;
    /**
     * currentTabIndex is the tab now shown, and index is the tab last asked for. After each switch
     * the two are equal.
     */
    public int currentTabIndex = 0;
    public int index = 0;
    public CardTradingFragment cardTradingFragment;
    /**
     * These fields are static, so all instances share them and they keep their values after the
     * activity is gone. Each launch overwrites them in initData.
     */
    public static String orgNo;
    public static String userId;
    public static String private_key;
    public static String public_Key;
    public static String businessOrgId;
    public static String merUserId;

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.leftButton) {
            finish();
        } else if (v.getId() == ViewIds.r_kqjy) {
            index = 0;
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_red).into(tx_kqjy);
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_while).into(tx_fkmx);
        } else if (v.getId() == ViewIds.r_fkmx) {
            index = 1;
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_while).into(tx_kqjy);
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_red).into(tx_fkmx);
        } else if (v.getId() == ViewIds.radio_kqjy) {
            index = 0;
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_red).into(tx_kqjy);
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_while).into(tx_fkmx);
        } else if (v.getId() == ViewIds.radio_fkmx) {
            index = 1;
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_while).into(tx_kqjy);
            Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_red).into(tx_fkmx);
        }
        switchFragment(index);
    }

    /**
     * 切换Fragment
     * @param index
     */
    public final void switchFragment(int index){
        // Switching to the tab already shown does nothing. For example, initData calls
        // switchFragment(0) while currentTabIndex is 0, so nothing is added there.
        if (index == currentTabIndex) {
            return;
        }
         fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //取消当前tab的选中状态
        tabButtons.get(currentTabIndex).setSelected(false);
        //把当前tab设为选中状态
        tabButtons.get(index).setSelected(true);
        // The hide and the add or show share one transaction, so after it commits only the chosen
        // fragment is visible.
        fragmentTransaction.hide(fragments.get(currentTabIndex));
        //判断需要显示的Fragment是否已经被加入到Activity里了
        //如果没有加入，就加入到Activity里，并且显示，
        //如果已经加入到了Activity里，就直接显示
        if (!fragments.get(index).isAdded()) {
            // A fragment is added only on its first selection. Later switches just show it again,
            // which keeps its views and state.
            fragmentTransaction.add(ViewIds.content, fragments.get(index)).show(fragments.get(index)).commit();
        } else {
            fragmentTransaction.show(fragments.get(index)).commit();
        }
        // commit is asynchronous, so the fragments change on screen later. currentTabIndex changes
        // at once.
        currentTabIndex = index;
    }

    public void initViews(){
        findViewById(ViewIds.leftButton).setOnClickListener(this);
        radio_kqjy = (RadioButton)findViewById(ViewIds.radio_kqjy);
        radio_fkmx = (RadioButton)findViewById(ViewIds.radio_fkmx);
        tx_kqjy = (ImageView) findViewById(ViewIds.tx_kqjy);
        tx_fkmx = (ImageView) findViewById(ViewIds.tx_fkmx);
        findViewById(ViewIds.r_kqjy).setOnClickListener(this);
        findViewById(ViewIds.r_fkmx).setOnClickListener(this);
        radio_kqjy.setOnClickListener(this);
        radio_fkmx.setOnClickListener(this);
        Glide.with(this.getApplicationContext()).load(DrawableIds.icon_kq_red).into(tx_kqjy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_card_trading_tetails);
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                //当FLAG_TRANSLUCENT_STATUS flag为0时，SYSTEM_UI_FLAG_TRANSPARENT_STATUS的设置才会有效
                View decorView = window.getDecorView();
                // These layout flags let content draw behind the status bar. They take effect only
                // because FLAG_TRANSLUCENT_STATUS was cleared just above.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                //设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_ffffff);
            //状态栏亮色且黑色字体（android6.0以上）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setStatusBarColor(this, ColorIds.c_4d4d4d);
        }
        LogUtils2.log("Build.VERSION_CODES.M", Build.VERSION_CODES.M + "");
        // initViews must run before initData, because initData puts the radio buttons into
        // tabButtons.
        initViews();
        initData();
    }
    public void initData() {
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        private_key = getIntent().getStringExtra("private_key");
        public_Key = getIntent().getStringExtra("public_Key");
        merUserId = getIntent().getStringExtra("merUserId");
        businessOrgId = getIntent().getStringExtra("businessOrgId");
        // tabButtons is filled in the same order as fragments, so that one index selects both a
        // button and its fragment.
        tabButtons = new ArrayList<>();
        tabButtons.add(radio_kqjy);
        tabButtons.add(radio_fkmx);
        //默认选中第一项
        tabButtons.get(0).setSelected(true);

        fragments = new ArrayList<>();
        cardTradingFragment = new CardTradingFragment();
        SecondTabFragment secondTabFragment = new SecondTabFragment();
        fragments.add(cardTradingFragment);
        fragments.add(secondTabFragment);

        switchFragment(0);
        // One Bundle holds the six intent values and is given to both fragments. This happens
        // before either fragment is added, which setArguments requires.
        Bundle bundle = new Bundle();
        bundle.putString("orgNo",orgNo);
        bundle.putString("userId",userId);
        bundle.putString("private_key",private_key);
        bundle.putString("public_Key",public_Key);
        bundle.putString("merUserId",merUserId);
        bundle.putString("businessOrgId",businessOrgId);
        cardTradingFragment.setArguments(bundle);
        secondTabFragment.setArguments(bundle);
        // After a recreation the container may already hold a CardTradingFragment. Reusing it
        // avoids adding a second copy, and the new instance with the fresh bundle is dropped.
        // Otherwise the first tab is added here, because the earlier switchFragment(0) returned
        // without adding it.
        Fragment restored = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (restored instanceof CardTradingFragment) {
            cardTradingFragment = (CardTradingFragment) restored;
            fragments.set(0, cardTradingFragment);
        } else {
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, cardTradingFragment).commit();
        }
    }
}
