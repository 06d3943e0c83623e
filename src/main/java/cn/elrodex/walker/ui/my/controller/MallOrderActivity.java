/*
 * Shows three mall order lists as tabs over a ViewPager, each backed by a MallOrderFragment built
 * with its own type argument. Tab titles come from mTitles through getPageTitle. The adapter
 * caches each fragment it creates in mMap by position, so later getItem calls for that position
 * return the same instance.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseListFragment;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

public class MallOrderActivity extends AppCompatActivity {

    /**
     * Each index serves as both the tab title and the position that getItem maps to a fragment
     * argument, so the order here must match the switch cases.
     */
    private String[] mTitles = {"在线商城订单", "换购商城订单", "积分商城订单"};

    private TabLayout tlOrder;
    private ViewPager vpOrder;
    private Map<Integer, MallOrderFragment> mMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_mall_order","商城订单");
    }

    private void initView() {
        new TitleView(this, "商城订单").showBackButton();
        tlOrder = findViewById(R.id.tl_mall_order);
        vpOrder = findViewById(R.id.vp_container);
        tlOrder.setupWithViewPager(vpOrder);
        vpOrder.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public BaseListFragment getItem(int position) {

                MallOrderFragment mallOrderFragment = null;

                // The first request for a position creates and caches its fragment: position 0
                // gets argument 3, position 1 gets 4 and position 2 gets 2.
                if (mMap.get(position) == null) {
                    switch (position) {
                        case 0:
                            mallOrderFragment = MallOrderFragment.newInstance(3);
                            break;
                        case 1:
                            mallOrderFragment = MallOrderFragment.newInstance(4);
                            break;
                        case 2:
                            mallOrderFragment = MallOrderFragment.newInstance(2);

                            break;
                    }
                    mMap.put(position, mallOrderFragment);

                } else {
                    mallOrderFragment = mMap.get(position);
                }
                return mallOrderFragment;
            }

            @Override
            public int getCount() {
                // The page count follows mTitles, so adding a title needs a matching case in
                // getItem.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

    }

    private void initData() {

    }
}
