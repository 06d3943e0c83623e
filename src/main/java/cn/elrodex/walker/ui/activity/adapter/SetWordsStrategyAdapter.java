/*
 * Shows a list of strings in a RecyclerView, one plain TextView row per string, with the text
 * tinted in the cF2E6CA colour. setNewData swaps in the whole list and redraws every row.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 油站参与集字的充值策略名称
 */
public class SetWordsStrategyAdapter extends RecyclerView.Adapter<SetWordsStrategyAdapter.ViewHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 until setNewData runs. Any list passed in
     * later must be non-null, because getItemCount calls size on it.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsStrategyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows. Later changes to that list appear
     * only after another notify call.
     */
    public void setNewData(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is built in code rather than inflated from a layout, so the only styling it
        // gets is the text colour set on the next line.
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.cF2E6CA));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
