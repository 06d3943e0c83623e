/*
 * Builds a SpannableStringBuilder over sourceText and styles chosen substrings with color, bold,
 * absolute size or the rounded background of RadiusBackgroundSpan. Every overload runs the same
 * left-to-right scan: each subTexts entry is searched from the end of the previous match, so
 * entries must be given in the order they appear, and a repeated entry marks the next occurrence.
 * Entries that are not found are skipped. A null context, sourceText or subTexts array returns
 * null; context is otherwise unused.
 */
package cn.elrodex.walker.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 修改TextView指定文字的颜色
 */
public class TextColorSizeHelper {

    /**
     * 修改TextView指定文字的颜色
     *
     * @param context      上下文
     * @param subTextColor 指定文字颜色
     * @param sourceText   源文字
     * @param subTexts     指定的文字（可多选）
     * @return 修改样式后的文字
     */
    public static SpannableStringBuilder getTextSpan(Context context,
                                                     int subTextColor,
                                                     String sourceText,
                                                     String... subTexts) {
        if (context == null || sourceText == null || subTexts == null) return null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
        // For sourceText "ab ab" with subTexts "ab","ab" the matches are [0,2) then [3,5); with
        // "b","a" the "b" is found at 1 and "a" is searched from 2, landing at 3 rather than 0.
        int start = 0;
        int end;
        for (int i = 0; i < subTexts.length; i++) {
            String text = subTexts[i];
            // A miss leaves start where it was, so later entries still search from the previous
            // match rather than from this failed one.
            if (sourceText.indexOf(text, start) < 0) continue;
            start = sourceText.indexOf(text, start);
            end = start + text.length();
            // Exclusive-exclusive bounds keep text inserted at either edge of the match out of the
            // colored range.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(subTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Moving start past the match keeps two spans from covering the same characters.
            start = end;
        }
        return spannableStringBuilder;
    }

    /**
     * 修改TextView指定文字的颜色
     *
     * @param context       上下文
     * @param subTextColor  指定文字颜色
     * @param subTextBgColor  背景颜色
     * @param subTextRadius   圆角大小
     * @param sourceText    源文字
     * @param subTexts      指定的文字（可多选）
     * @return 修改样式后的文字
     */
    public static SpannableStringBuilder getTextSpan(Context context, int subTextColor, int subTextBgColor, int subTextRadius, String sourceText, String... subTexts) {
        // Callers pick an overload by how many ints come before sourceText: one is a color, two a
        // color and size, three a color, background and radius, and four add a size.
        if (context == null || sourceText == null || subTexts == null) return null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
        int start = 0;
        int end;
        for (int i = 0; i < subTexts.length; i++) {
            String text = subTexts[i];
            if (sourceText.indexOf(text, start) < 0) continue;
            start = sourceText.indexOf(text, start);
            end = start + text.length();

            // The replacement span draws the matched text itself in subTextColor, so no
            // ForegroundColorSpan is added; the match is widened by twice the radius in pixels.
            spannableStringBuilder.setSpan(new RadiusBackgroundSpan(subTextColor, subTextBgColor, subTextRadius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = end;
        }
        return spannableStringBuilder;
    }

    /**
     * 修改TextView指定文字的颜色
     *
     * @param context        上下文
     * @param subTextColor   指定文字颜色
     * @param subTextBgColor 背景颜色
     * @param subTextRadius  圆角大小
     * @param subTextSize 字体大小
     * @param sourceText     源文字
     * @param subTexts       指定的文字（可多选）
     * @return 修改样式后的文字
     */
    public static SpannableStringBuilder getTextSpan(Context context, int subTextColor, int subTextBgColor, int subTextRadius, int subTextSize, String sourceText, String... subTexts) {
        if (context == null || sourceText == null || subTexts == null) return null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
        int start = 0;
        int end;
        for (int i = 0; i < subTexts.length; i++) {
            String text = subTexts[i];
            if (sourceText.indexOf(text, start) < 0) continue;
            start = sourceText.indexOf(text, start);
            end = start + text.length();
            // AbsoluteSizeSpan built from an int treats subTextSize as pixels, not sp; both spans
            // cover the same range.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(subTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new RadiusBackgroundSpan(subTextColor, subTextBgColor, subTextRadius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableStringBuilder;
    }

    /**
     * 修改TextView指定文字的颜色,加粗文字
     *
     * @param context      上下文
     * @param subTextColor 指定文字颜色
     * @param sourceText   源文字
     * @param subTexts     指定的文字（可多选）
     * @return 修改样式后的文字
     */
    public static SpannableStringBuilder getTextSpanBold(Context context,
                                                         int subTextColor,
                                                         String sourceText,
                                                         String... subTexts) {
        if (context == null || sourceText == null || subTexts == null) return null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
        int start = 0;
        int end;
        for (int i = 0; i < subTexts.length; i++) {
            String text = subTexts[i];
            if (sourceText.indexOf(text, start) < 0) continue;
            start = sourceText.indexOf(text, start);
            end = start + text.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(subTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // StyleSpan(BOLD) adds bold weight on the same range as the color span.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableStringBuilder;
    }

    /**
     * 修改TextView指定文字的颜色和大小
     *
     * @param context        上下文
     * @param subTextContent 指定文字颜色
     * @param subTextSize    修改的字体大小
     * @param sourceText     源文字
     * @param subTexts       指定的文字（可多选）
     * @return 修改样式后的文字
     */
    public static SpannableStringBuilder getTextSpan(Context context,
                                                     int subTextContent,
                                                     int subTextSize,
                                                     String sourceText,
                                                     String... subTexts) {
        if (context == null || sourceText == null || subTexts == null) return null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceText);
        int start = 0;
        int end;
        for (int i = 0; i < subTexts.length; i++) {
            String text = subTexts[i];
            if (sourceText.indexOf(text, start) < 0) continue;
            start = sourceText.indexOf(text, start);
            end = start + text.length();
            // Here subTextContent is used as the foreground color and subTextSize as a pixel size.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(subTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(subTextContent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableStringBuilder;
    }


}
