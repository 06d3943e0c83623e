/*
 * Fills a ListView with cities sorted by their sort letters, puts the letter above each group, and
 * reports a tapped city name to a CitySelectedListener. getPositionForSection finds where a
 * letter's group starts, and getView uses it to show the letter only on that first row.
 * updateListView swaps in a new list and redraws.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.CitySortModel;

import java.util.List;

/**
 * City list sorted by letter: the first city of each letter shows the letter above it, and a tap
 * hands the city name to the listener.
 */
public class SortAdapter extends BaseAdapter {
    private final Context mContext;
    private List<CitySortModel> list;
    private CitySelectedListener mListener;

    public SortAdapter(Context context, List<CitySortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    public void updateListView(List<CitySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnCitySelectedListener(CitySelectedListener listener) {
        mListener = listener;
    }

    /**
     * Position in this list of the first city under the given letter, or -1 if none.
     */
    public int getPositionForSection(int section) {
        // Scans from the top and compares the first char of each sort string with section as a
        // char code. On the list A, A, B, a section of 'B' returns 2, and a letter that is not
        // present returns -1. The list must be grouped by letter for the first match to be the
        // start of the group.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
        }
        CitySortModel city = list.get(position);
        TextView tvLetter = convertView.findViewById(R.id.tv_catalog);
        String letters = city.getSortLetters();
        // Shows the letter only on the first row of its group: for A, A, B, rows 0 and 2 show "A"
        // and "B" and row 1 hides it. Each call rescans from the top, so a list of n rows costs up
        // to n checks per row.
        if (letters != null && position == getPositionForSection(letters.charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(letters);
        } else {
            // Hidden explicitly because a reused row may still show the letter from an earlier
            // city.
            tvLetter.setVisibility(View.GONE);
        }
        TextView tvName = convertView.findViewById(R.id.tv_city_name);
        tvName.setText(city.getName());
        // The click is set on the name view, not on the whole row, so a tap on the letter does
        // nothing.
        tvName.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCitySelected(city.getName());
            }
        });
        return convertView;
    }

    public interface CitySelectedListener {
        void onCitySelected(String city);
    }
}
