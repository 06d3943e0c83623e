package cn.elrodex.walker.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * @描述 首页底部导航的页面适配器
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragmentList;

    public MainViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * resetMainFraments swaps slot 3 in the list: only a page no longer in the list is dropped, the
     * others keep their fragment, and so the replies it waits for.
     */
    @Override
    public int getItemPosition(Object object) {
        return mFragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
