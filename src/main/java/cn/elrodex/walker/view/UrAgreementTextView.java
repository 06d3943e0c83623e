/*
 * Shows the ur_agreement string after a tick-box image and makes every part of it clickable. Each
 * 《》 title becomes a title span numbered from 1 in order. Every other stretch becomes a toggle
 * span that flips isChecked, rebuilds the text with the matching box and reports tag 0. Tapping a
 * title reports its tag, its bracketed text and the current isChecked, without changing it.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elrodex.walker.R;

/**
 * 协议勾选文字：点勾选框或普通文字切换isChecked，点《》内的协议名回调该名称
 */
public class UrAgreementTextView extends TextView {

    /**
     * Matches a 《…》 pair, brackets included, whose inside contains no 》.
     */
    private static final Pattern TITLE = Pattern.compile("《[^》]*》");

    /**
     * Public and writable, but the box image only changes when showText runs again.
     */
    public boolean isChecked = false;

    private OnAgreementClickListener mListener;

    public UrAgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the tap background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        showText();
    }

    public void setAgreementClickListener(OnAgreementClickListener listener) {
        mListener = listener;
    }

    /**
     * The first character carries the tick box. Tag 0 with a null text reports a toggle; tag n
     * reports the n-th title.
     */
    private void showText() {
        // Two spaces go in front: the first carries the box image, so every title's position is
        // shifted by 2 from the string resource.
        SpannableString text = new SpannableString("  " + getContext().getString(R.string.ur_agreement));
        Drawable box = getResources().getDrawable(isChecked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background, null);
        // The box is sized as a square matching the text size.
        int size = (int) getTextSize();
        box.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(box), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher m = TITLE.matcher(text);
        int last = 0;
        int tag = 0;
        while (m.find()) {
            // A toggle span covers the gap before each title, and the first one starts at 0 so the
            // box toggles too. For "  A《B》C" this gives a toggle over 0–3, title 1 over 3–6 and a
            // trailing toggle over 6–7.
            text.setSpan(new ToggleSpan(), last, m.start(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new TitleSpan(++tag, m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        // The trailing toggle; when the text has no titles, it covers the whole text.
        text.setSpan(new ToggleSpan(), last, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Flips the state and rebuilds the text before notifying, so the box is already
            // updated when the listener hears the new state.
            isChecked = !isChecked;
            showText();
            if (mListener != null) {
                mListener.onAgreementClick(0, null, isChecked);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private class TitleSpan extends ClickableSpan {
        private final int tag;
        private final String title;

        TitleSpan(int tag, String title) {
            this.tag = tag;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onAgreementClick(tag, title, isChecked);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.cEFC015));
            ds.setUnderlineText(false);
        }
    }

    public interface OnAgreementClickListener {
        void onAgreementClick(int tag, String clickText, boolean isChecked);
    }
}
