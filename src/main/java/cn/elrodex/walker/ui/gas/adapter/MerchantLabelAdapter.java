/*
 * Feeds an AdapterView with one TextView label per string; the list is swapped whole with setData.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrodex.walker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属福利的站点标签，每个站点一个标签
 */
public class MerchantLabelAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mData = new ArrayList<>();

    public MerchantLabelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> data) {
        // The list is replaced by reference and no redraw is requested here.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is not reused.
        TextView label = new TextView(mContext);
        label.setText(mData.get(position));
        label.setBackgroundResource(R.drawable.shape_merchant_label_bg);
        // Padding is in raw pixels, not dp.
        label.setPadding(20, 8, 20, 8);
        return label;
    }
}
