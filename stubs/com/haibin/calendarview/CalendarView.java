// Stand-in for CalendarView (com.haibin): a month grid with scheme dots, range, paging and selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final int curYear, curMonth, curDay;
    private int year, month, selectedKey;
    private int minKey = 0, maxKey = Integer.MAX_VALUE;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        showMonth();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        showMonth();
    }

    public void clearSchemeDate() {
        schemes = new HashMap<>();
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Goes to this month and selects today. */
    public void scrollToCurrent() {
        goTo(curYear, curMonth);
        select(curDay, false);
    }

    /**
     * The month changes at once, with no swipe or paging animation, unlike the library's
     * ViewPager-based view.
     */
    public void scrollToPre() {
        goTo(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        goTo(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    private void goTo(int y, int m) {
        if (y == year && m == month) return;
        // A month wholly outside the range is not shown.
        if ((y * 100 + m) * 100 + 31 < minKey || (y * 100 + m) * 100 + 1 > maxKey) return;
        year = y;
        month = m;
        showMonth();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private void select(int day, boolean isClick) {
        Calendar calendar = schemes.get(String.valueOf(year * 10000 + month * 100 + day));
        if (calendar == null) {
            calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
        }
        int key = year * 10000 + month * 100 + day;
        if (key < minKey || key > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        selectedKey = key;
        showMonth();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    /** Week-day titles, then the month's days in rows of seven starting on Sunday. */
    private void showMonth() {
        removeAllViews();
        LinearLayout row = addRow();
        for (int i = 0; i < 7; i++) {
            // The week always starts on Sunday here, whereas the library's week_start attribute
            // can change it.
            cell(row, String.valueOf("日一二三四五六".charAt(i)));
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = CalendarUtil.getMonthDaysCount(year, month);
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) row = addRow();
            if (i < offset) {
                cell(row, "");
                continue;
            }
            int day = i - offset + 1;
            int key = year * 10000 + month * 100 + day;
            TextView cell = cell(row, String.valueOf(day));
            if (key < minKey || key > maxKey) cell.setAlpha(0.4f);
            cell.setSelected(key == selectedKey);
            // A fixed translucent blue marks the selected day, where the library draws selection
            // in its month view using colors from XML attributes.
            if (key == selectedKey) cell.setBackgroundColor(0x332196F3);
            Calendar marked = schemes.get(String.valueOf(key));
            if (marked != null && marked.getSchemes() != null && !marked.getSchemes().isEmpty()) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(marked.getSchemes().get(0).getShcemeColor());
                int size = CalendarUtil.dipToPx(getContext(), 5);
                dot.setSize(size, size);
                cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
            }
            cell.setOnClickListener(v -> select(day, true));
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = CalendarUtil.dipToPx(getContext(), 8);
        cell.setPadding(0, pad, 0, pad);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
