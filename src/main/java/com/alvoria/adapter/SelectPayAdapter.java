/*
 * Builds the same row text as the bound-card list, but its constructor sets no data, so rows
 * appear only after data is given through the base class. Row taps go, as positions, to an
 * optional listener.
 */
package com.alvoria.adapter;

import android.app.Activity;

import com.alvoria.bean.BankCardListBean;

import unnamed.ListRowAdapter;

/** The cards to pay with; a tap on one goes to the item listener. */
public class SelectPayAdapter extends ListRowAdapter<BankCardListBean> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public SelectPayAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(BankCardListBean card) {
        return card.getBankName() + "  " + card.getBankCardNo();
    }

    @Override
    protected void onRowClick(int position) {
        // With no listener set, a tap is ignored.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
