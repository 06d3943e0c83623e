/*
 * A RelativeLayout that builds three TextViews in code and forwards taps on the outer two to a
 * single listener. The constructor creates the left, centre and right views through add, pins each
 * with one layout rule, and then wires their clicks. After that, the setters change the title, the
 * right text and which side views show.
 */
package com.alvoria.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The SDK's title bar: a back button on the left, the title, and a text button on the right. */
public class MyTopBar extends RelativeLayout {

    public interface OnLeftAndRightClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    private final TextView leftButton;
    private final TextView titleView;
    private final TextView rightButton;
    /**
     * This stays null until setOnLeftAndRightClickListener is called, and taps made while it is
     * null do nothing. A later call replaces the earlier listener.
     */
    private OnLeftAndRightClickListener listener;

    public MyTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = add("返回", ALIGN_PARENT_LEFT);
        titleView = add("", CENTER_IN_PARENT);
        rightButton = add("", ALIGN_PARENT_RIGHT);
        leftButton.setOnClickListener(v -> {
            if (listener != null) listener.onLeftButtonClick();
        });
        rightButton.setOnClickListener(v -> {
            if (listener != null) listener.onRightButtonClick();
        });
    }

    /**
     * Each view wraps its width, fills the bar's height, sits where the given RelativeLayout rule
     * puts it, and has 24 pixels of padding on every side.
     */
    private TextView add(String text, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(view, lp);
        return view;
    }

    public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A hidden button uses GONE, so it takes no space in the bar.
     */
    public void setLeftButtonVisibility(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisibility(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }
}
