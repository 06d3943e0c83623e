/*
 * Feeds a view pager three fragment tabs, and each tab shows only its own title text. The TITLES
 * array sets both the tab count and each tab's label.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The financing transactions' three tabs: all, transfers in, transfers out. */
public class TransactionPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"全部", "转入", "转出"};

    public TransactionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment on each call. The state adapter saves and restores these fragments,
        // so the title is carried in the fragment's arguments rather than in a field.
        return new TabFragment(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /** A tab's page: its title. */
    public static class TabFragment extends Fragment {

        /**
         * After a restore, the framework recreates the fragment through this empty constructor.
         * The title comes back from the saved arguments set by the other constructor.
         */
        public TabFragment() {
        }

        TabFragment(String title) {
            Bundle args = new Bundle();
            args.putString("title", title);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(getArguments().getString("title"));
            return view;
        }
    }
}
