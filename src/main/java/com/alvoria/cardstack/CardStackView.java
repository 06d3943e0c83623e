/*
 * Lays out the adapter's cards top to bottom in a vertical LinearLayout, each pulled up to overlap
 * the card before it. Taps are reported by position to an optional listener. setAdapter links the
 * adapter back to this view, so the adapter's notifyDataSetChanged can rebuild the stack. Every
 * rebuild drops all children and asks the adapter for a view per position.
 */
package com.alvoria.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Cards stacked one over another; a tap on a card is reported with its position. */
public class CardStackView extends LinearLayout {

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);

        void onItemClick(int position);
    }

    /** Gives the stack its cards. */
    public abstract static class Adapter {

        /**
         * Back link set by setAdapter; it stays null until the adapter is attached.
         */
        private CardStackView stack;

        public abstract int getItemCount();

        public abstract View getView(int position, ViewGroup parent);

        /**
         * Before setAdapter this does nothing, because stack is still null.
         */
        public void notifyDataSetChanged() {
            if (stack != null) stack.rebuild();
        }
    }

    private Adapter adapter;
    private ItemExpendListener listener;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        this.listener = listener;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Setting the back link before rebuild lets later data changes reach this view.
        adapter.stack = this;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View card = adapter.getView(i, this);
            // The loop index is copied into an effectively final local so each listener keeps its
            // own position, e.g. the third card reports 2.
            int position = i;
            card.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position);
            });
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each card covers the lower part of the one before it.
            lp.topMargin = i == 0 ? 0 : -60;
            addView(card, lp);
        }
    }
}
