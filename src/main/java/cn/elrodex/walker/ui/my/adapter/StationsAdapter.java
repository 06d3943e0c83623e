package cn.elrodex.walker.ui.my.adapter;

import android.widget.CheckedTextView;

import cn.elrodex.walker.model.CurrentStationResult;

/**
 * Nearby stations, one of which can be chosen. Tapping the chosen one again clears the choice.
 */
public class StationsAdapter extends TextRowAdapter<CurrentStationResult> {

    private int mSelected = -1;
    private OnStationClickListener mListener;

    public void setOnStationClickListener(OnStationClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(TextRowHolder holder, CurrentStationResult item, int position) {
        CheckedTextView tvName = (CheckedTextView) holder.text1;
        tvName.setText(item.getStationName());
        tvName.setChecked(position == mSelected);
        tvName.setOnClickListener(v -> {
            mSelected = mSelected == position ? -1 : position;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onStationClick(mSelected == -1 ? null : item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_single_choice;
    }

    public interface OnStationClickListener {
        /**
         * @param item the chosen station, or null when the choice was cleared
         */
        void onStationClick(CurrentStationResult item);
    }
}
