// Stand-in for CalendarView's CalendarUtil: the date helpers the app calls.
package com.haibin.calendarview;

import android.content.Context;

public final class CalendarUtil {

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Day of the week, 1 (Monday) to 7 (Sunday), as 周一 to 周日. */
    public static String dateConversion(int weekDay) {
        return weekDay >= 1 && weekDay <= 7 ? "周" + "一二三四五六日".charAt(weekDay - 1) : "";
    }
}
