/*
 * Text helpers: one turns keywords inside a TextView's text into coloured, tappable spans, and the
 * other places a separator between array items.
 */
package cn.elrodex.walker.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class StringUtil {

    /**
     * A keyword drawn in a colour that runs the listener when tapped.
     */
    public static class KeyWordClick {
        /**
         * Read by the span built in setCustomKeyWordClickSpan; the listener receives the tapped
         * view.
         */
        final String keyWord;
        final int color;
        final View.OnClickListener listener;

        public KeyWordClick(String keyWord, int color, View.OnClickListener listener) {
            this.keyWord = keyWord;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Shows text in the view with each keyword's first occurrence made tappable.
     */
    public static void setCustomKeyWordClickSpan(TextView textView, String text, KeyWordClick... keyWords) {
        SpannableString spannable = new SpannableString(text);
        for (final KeyWordClick keyWord : keyWords) {
            // A keyword missing from the text is skipped; an empty keyword is found at 0 and gives
            // an empty span.
            int start = text.indexOf(keyWord.keyWord);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    keyWord.listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(keyWord.color);
                    // Sets only the colour and removes the underline that ClickableSpan draws by
                    // default.
                    ds.setUnderlineText(false);
                }
            }, start, start + keyWord.keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The items with the separator between each two, e.g. {A, B} and "..." give {A, ..., B}.
     */
    public static String[] insert(String[] items, String separator) {
        // n items need n-1 separators, so 2n-1 slots: 3 items give 5, and an empty array gives -1
        // and throws NegativeArraySizeException.
        String[] result = new String[items.length * 2 - 1];
        for (int i = 0; i < items.length; i++) {
            // Items go to the even slots, and each item after the first has a separator in the odd
            // slot before it.
            result[i * 2] = items[i];
            if (i > 0) {
                result[i * 2 - 1] = separator;
            }
        }
        return result;
    }
}
