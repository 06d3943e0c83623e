/*
 * Formats time spans and timestamps as short Chinese text. getRemainingTime splits a count of
 * seconds into days, hours, minutes and seconds, writing each unit only when it is nonzero or a
 * smaller nonzero unit follows. timeConversion turns a past moment into a relative phrase, or into
 * a full date once it is ten hours old or more. The String overload parses with dateFormatYMDHMS
 * and passes the resulting Date on to the Date overload.
 */
package cn.elrodex.walker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

    /**
     * These three hold 60, 3600 and 86400 seconds, the lengths of a minute, an hour and a day, and
     * getRemainingTime divides by them.
     */
    private static long VALUE_LONG_SECOND = 60;
    private static long VALUE_LONG_MINUTE = 60 * 60;
    private static long VALUE_LONG_DAY = 60 * 60 * 24;

    /**
     * These hold the same three spans in milliseconds for timeConversion(Date).
     */
    private static long VALUE_LONG_SECOND_MILLIS = 60 * 1000;
    private static long VALUE_LONG_MINUTE_MILLIS = 60 * 60 * 1000;
    private static long VALUE_LONG_DAY_MILLIS = 60 * 60 * 24 * 1000;

    public static  String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";


    /**
     * 秒
     *
     * @param totalSeconds 总共有多少秒
     */
    public static String getRemainingTime(float totalSeconds) {
        try {
            // Rounds to the nearest whole second; a NaN rounds to 0 and so yields "0".
            long lTotalSeconds = Math.round(totalSeconds);
            return getRemainingTime(lTotalSeconds);
        } catch (Exception e) {
            return "0";
        }

    }

    /**
     * 秒
     *
     * @param totalSeconds 总共有多少秒
     */
    public static String getRemainingTime(long totalSeconds) {
        // Zero and negative counts both give "0".
        if (totalSeconds <= 0) {
            return "0";
        }
        StringBuffer sbTime = new StringBuffer();
        if (totalSeconds < VALUE_LONG_SECOND) {
            //没有天，没有小时，没有分钟，有秒钟就返回秒钟
            long second = totalSeconds;
            sbTime.append(second);
            sbTime.append("秒");
            return sbTime.toString();
        } else if (totalSeconds >= VALUE_LONG_SECOND && totalSeconds < VALUE_LONG_MINUTE) {
            //没有天，没有小时，有分钟，有秒钟就返回分钟和秒钟
            long minute = totalSeconds / VALUE_LONG_SECOND;
            long second = totalSeconds % VALUE_LONG_SECOND;
            sbTime.append(minute);
            sbTime.append("分");
            if (second > 0) {
                sbTime.append(second);
                sbTime.append("秒");
            }
            return sbTime.toString();
        } else if (totalSeconds >= VALUE_LONG_MINUTE && totalSeconds < VALUE_LONG_DAY) {
            //没有天，有小时，有分钟，有秒钟就返回小时，分钟和秒钟
            long hour = totalSeconds / VALUE_LONG_MINUTE;
            // Example: 3725 seconds gives hour 1 and a remainder of 125, so minute 2 and second 5,
            // and the text 1时2分5秒.
            long ms = totalSeconds % VALUE_LONG_MINUTE;

            long minute = ms / VALUE_LONG_SECOND;
            long second = ms % VALUE_LONG_SECOND;

            sbTime.append(hour);
            sbTime.append("时");

            // The minute field is written whenever seconds follow, even when it is zero: 3605
            // gives 1时0分5秒, while 3600 gives just 1时.
            if (minute > 0 || second > 0) {
                sbTime.append(minute);
                sbTime.append("分");
            }
            if (second > 0) {
                sbTime.append(second);
                sbTime.append("秒");
            }
            return sbTime.toString();
        } else if (totalSeconds >= VALUE_LONG_DAY) {
            //有天，有小时，有分钟，有秒钟就返回天，小时，分钟，秒钟
            long day = totalSeconds / VALUE_LONG_DAY;
            // Example: 90061 seconds is one day plus 3661, giving 1天1时1分1秒. 86460 gives 1天0时1分,
            // because a zero hour is still written when a smaller unit follows.
            long hms = totalSeconds % VALUE_LONG_DAY;
            long hour = hms / VALUE_LONG_MINUTE;
            long ms = hms % VALUE_LONG_MINUTE;
            long minute = ms / VALUE_LONG_SECOND;
            long second = ms % VALUE_LONG_SECOND;

            sbTime.append(day);
            sbTime.append("天");
            if (hour > 0 || minute > 0 || second > 0) {
                sbTime.append(hour);
                sbTime.append("时");
            }
            if (minute > 0 || second > 0) {
                sbTime.append(minute);
                sbTime.append("分");
            }
            if (second > 0) {
                sbTime.append(second);
                sbTime.append("秒");
            }
            return sbTime.toString();
        } else {
            //没有时间
            return "0";
        }
    }

    /**
     * 将字符串时间转为相对时间描述
     *
     * @param strDate 格式为 yyyy-MM-dd HH:mm:ss 的时间
     */
    public static  String timeConversion(String strDate) {
        String mDateTime = null;
        try {
            Calendar c = new GregorianCalendar();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(dateFormatYMDHMS);
            // Any parse failure, such as text that does not match dateFormatYMDHMS or a null
            // string, is printed and leaves the result null.
            c.setTime(mSimpleDateFormat.parse(strDate));
            mDateTime = timeConversion(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDateTime;
    }




    /**
     * 将时间转为相对时间描述
     *
     * @param date 某个时间
     */
    public static String timeConversion(Date date) {
        if (date == null) {
            return "刚刚";
        }
        StringBuffer sbTime = new StringBuffer();
        long lCurrentTimestamp = System.currentTimeMillis();
        long lTargetTimestamp = date.getTime();
        // A positive difference means the date is in the past; a date at or after now gives 刚刚.
        long lTimeDifference = lCurrentTimestamp - lTargetTimestamp;
        if (lTimeDifference <= 0) {
            return "刚刚";
        } else {
            // Differences under one minute fall through to the final else and also give 刚刚.
            if (lTimeDifference >= VALUE_LONG_SECOND_MILLIS && lTimeDifference < VALUE_LONG_MINUTE_MILLIS) {
                //分钟
                long lMinute = lTimeDifference / VALUE_LONG_SECOND_MILLIS;
                // Up to five whole minutes still reads 刚刚; 30 minutes gives 30分钟前.
                if (lMinute <= 5) {
                    return "刚刚";
                }
                sbTime.append(lMinute);
                sbTime.append("分钟前");
                return sbTime.toString();
            } else if (lTimeDifference >= VALUE_LONG_MINUTE_MILLIS) {
                //小时
                long lHour = lTimeDifference / VALUE_LONG_MINUTE_MILLIS;

                // Example: 9 hours 59 minutes floors to 9 and gives 9小时前. From 10 hours on, the
                // date itself is printed as year/month/day hour:minute.
                if (lHour <= 9) {
                    sbTime.append(lHour);
                    sbTime.append("小时前");
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    return simpleDateFormat.format(date);
                }
                return sbTime.toString();
            } else {
                return "刚刚";
            }
        }
    }

    //把日期转为字符串
    public static String getFormatDate(Date date) {
        String pattern = "yyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

}
