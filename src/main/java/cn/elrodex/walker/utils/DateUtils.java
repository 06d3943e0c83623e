package cn.elrodex.walker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMD2 = "MM.dd";

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Reformats a date given as "yyyy-MM-dd", with or without a time after it.
     */
    public static String getStringByFormat(String strDate, String format) {
        Date date = getDateByFormat(strDate, dateFormatYMD);
        return date == null ? "" : getStringByFormat(date, format);
    }

    /**
     * null when the text does not start with a date in that format.
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
