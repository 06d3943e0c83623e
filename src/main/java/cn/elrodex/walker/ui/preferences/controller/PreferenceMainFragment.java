/*
 * Hosts a five-tab page where each tab pairs a title with a MerchListFragment in a ViewPager.
 * initData builds the fragments and tabs in one loop, so position i in both refers to the same
 * category, then hands both lists to the pager adapter. Tabs and pager are linked both ways:
 * selecting a tab moves the pager, and swiping the pager selects the tab. The selected tab's label
 * is drawn bold while the others turn normal.
 */
package cn.elrodex.walker.ui.preferences.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.preferences.adapter.TabFragmentAdapter;
import cn.elrodex.walker.ui.preferences.presenter.PreferenceMainPresenter;
import cn.elrodex.walker.ui.preferences.view.IPreferenceMainView;
import cn.elrodex.walker.utils.UmTrackUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PreferenceMainFragment extends BaseMVPFragment<IPreferenceMainView, PreferenceMainPresenter>
        implements IPreferenceMainView, View.OnClickListener {
    private ImageView mIVBack;
    private TextView mTVTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MainActivity mContext;

    /**
     * The order fixes tab position and category: title i gets category id i+2, so 洗车 is 2 and 抛光
     * is 6.
     */
    private String[] titles = {"洗车", "维修", "保养", "打蜡", "抛光"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (MainActivity) context;
    }

    @Override
    protected PreferenceMainPresenter createPresenter() {
        return new PreferenceMainPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_preference_main;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        initView();
    }

    /**
     * Sends an analytics event keyed index_main_preference with the label 优惠 through UmTrackUtils.
     */
    public void UMCustomEvents() {
        //友盟自定义事件埋点
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_preference", "优惠");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        mIVBack = getRootView().findViewById(R.id.iv_back);
        mTVTitle = getRootView().findViewById(R.id.tv_title);
        viewPager = getRootView().findViewById(R.id.viewPager);
        tabLayout = getRootView().findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {
        mIVBack.setVisibility(View.GONE);
        mTVTitle.setText("优惠");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            //把标题添加进TabLayout中
            fragments.add(MerchListFragment.getInstance(i+2));
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        // The adapter receives fragments and titles together, so the two must stay the same
        // length.
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //拿到每个TabLayout上的内容填充自定义布局
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets its own inflated label view here, so later updateTabTextView calls
            // take the branch that restyles an existing view.
            if (tab != null) {
                //使用自定义的布局
                tab.setCustomView(getTabView(i));
            }
        }

        //设置指示器宽度和文字宽度一样
        tabLayout.setTabIndicatorFullWidth(false);

        // Runs after the custom views exist so the initially selected tab is bolded; selection
        // events alone would not cover the starting state.
        updateTabTextView(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);//当前选中的tab加粗
        //TabLayout的每个条目点击事件监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Bolds the new tab before moving the pager to the same position.
                updateTabTextView(tab, true);
                //设置viewPager显示当前position的页面
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //完成tabLayout与viewPager的绑定
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    /**
     * Inflates the shared tab item layout and fills its tab_item text with the title at that
     * position.
     */
    private View getTabView(int currentPosition) {
        //获取自定义的tabItem布局文件
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_tabitem, null);
        //设置布局中id为tab_item的text属性为标题内容
        TextView textView = view.findViewById(R.id.tab_item);
        textView.setText(titles[currentPosition]);
        return view;
    }


    /**
     * Restyles a tab's label. If the tab has no custom view yet, it builds one from the layout and
     * installs its TextView. Otherwise it finds tab_item in the existing view, resets its text
     * from the tab and applies bold or normal.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            //获取自定义的tabItem布局文件
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_tabitem, null);
            //设置布局中id为tab_item的text属性为标题内容
            TextView textView = view.findViewById(R.id.tab_item);
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
            tab.setCustomView(textView);
        } else {
            //获取TextView内容，设置是否加粗
            TextView tabSelect = tab.getCustomView().findViewById(R.id.tab_item);
            tabSelect.setText(tab.getText());
            if (isSelect) {
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

}
