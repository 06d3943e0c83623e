/*
 * Shows each bound card as one text row of bank name and card number. It takes the list in its
 * constructor and passes row taps, as positions, to a listener that can be set afterwards.
 */
package com.alvoria.adapter;

import android.app.Activity;

import com.alvoria.bean.BankCardListBean;

import java.util.List;

import unnamed.ListRowAdapter;

/** The bound bank cards; a tap on one goes to the card select listener. */
public class BankCardListAdapter extends ListRowAdapter<BankCardListBean> {

    public interface OnCardSelectListener {
        void onCardSelect(int position);
    }

    private OnCardSelectListener listener;

    public BankCardListAdapter(Activity activity, List<BankCardListBean> cards) {
        super(activity);
        setData(cards);
    }

    public void setCardSelectListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(BankCardListBean card) {
        // Two spaces separate name and number; a null field shows as the text "null" because of
        // string concatenation.
        return card.getBankName() + "  " + card.getBankCardNo();
    }

    @Override
    protected void onRowClick(int position) {
        // With no listener set, a tap is ignored.
        if (listener != null) {
            listener.onCardSelect(position);
        }
    }
}
