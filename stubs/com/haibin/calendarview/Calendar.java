// Stand-in for CalendarView's Calendar: one day and its scheme marks.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    private int year, month, day;
    private List<Scheme> schemes;

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void addScheme(int type, int color, String scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        // Type and scheme text are dropped and only the color is kept, while the library's Scheme
        // holds all three.
        schemes.add(new Scheme(color));
    }

    /** yyyyMMdd: the key CalendarView.setSchemeDate matches days by. */
    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }

    public static class Scheme {
        private final int shcemeColor;

        Scheme(int shcemeColor) {
            this.shcemeColor = shcemeColor;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }
    }
}
