/*
 * Supplies the pager's pages from a fragment list and their tab titles from a parallel array: the
 * page count comes from the list, and position n uses the n-th fragment and the n-th title.
 */
package cn.elrodex.walker.ui.preferences.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 优惠页的分类页面，标题与页面一一对应
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or a later tab throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
