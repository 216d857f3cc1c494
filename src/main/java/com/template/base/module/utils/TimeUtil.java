/*
 * Converts between date strings and epoch milliseconds, and turns millisecond differences into
 * Chinese "ago" phrases. Parsing and formatting with a caller-given pattern build a new
 * SimpleDateFormat on each call. IsToday and IsNowYear instead share a per-thread yyyy-MM-dd
 * formatter from getDateFormat, since SimpleDateFormat instances are not thread-safe. The phrase
 * builders take a difference already computed, for example by getTimeDistance, which subtracts the
 * first time from the second.
 */
package com.template.base.module.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * One formatter per thread, created lazily by getDateFormat with the TIME_YYYY_MM_DD pattern.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    public static final String TIME_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    public static final String TIME_YYYY_MM_DD = "yyyy-MM-dd";

    public static final String TIME_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static final String TIME_MM_DD = "MM月dd日";

    public static final String TIME_HH_mm = "HH:mm";

    public static final String TIME_HH_mm_ss = "HH:mm:ss";

    /**
     * 获取时间戳
     */
    public static long parseDate(String dateStr, String format) {
        DateFormat sdf = new SimpleDateFormat(format);

        try {
            // A ParseException yields 0 instead of a timestamp.
            Date date = sdf.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间戳生成时间
     */
    public static String formatDate(long timestamp, String format) {
        DateFormat sdf = new SimpleDateFormat(format);
        String datetime = "";
        try {
            datetime = sdf.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datetime;
    }


    public static boolean IsToday(String inDateStr) {
        Calendar now = Calendar.getInstance();

        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);

        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            // The string must begin with a yyyy-MM-dd date; DateFormat.parse stops after the
            // pattern, so a trailing time part is ignored.
            date = getDateFormat().parse(inDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        cal.setTime(date);

        // Same year and same day of year means today, in the device's default time zone.
        if (cal.get(Calendar.YEAR) == (now.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - now.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * 是否是当年
     */
    public static boolean IsNowYear(String inDateStr) {
        Calendar now = Calendar.getInstance();

        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);

        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(inDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * 获取SimpleDateFormat
     *
     * @return SimpleDateFormat对象
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat(TIME_YYYY_MM_DD));
        }
        return DateLocal.get();
    }

    public static long getStringToDate(String dateString, String format) {
        // Unlike parseDate, a failed parse leaves the current time in date, so this returns now
        // rather than 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 计算两个时间差，返回的是毫秒ms
     */
    public static long getTimeDistance(Date date1, Date date2) {
        // Equivalent to date2.getTime() - date1.getTime(), positive when date2 is later.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        return getTimeDistance(time1, time2);
    }

    public static String getTimeDistanceStr(long diff, String createTime) {
        long days = diff / (60 * 60 * 1000 * 24);
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff / (60 * 1000));
        // Only differences under one day are rewritten: 5,400,000 ms is 1 hour, giving "1小时前发布";
        // under a minute gives "1分钟前发布"; a day or more returns createTime unchanged.
        if (days == 0) {
            if (hours != 0) {
                createTime = hours + "小时前发布";
            } else if (minutes != 0) {
                createTime = minutes + "分钟前发布";
            } else {
                createTime = "1分钟前发布";
            }
        }
        return createTime;
    }

    public static String getTimeDistanceStrV2(long diff, int readNum) {
        // The 30L keeps the product in long arithmetic, since 30 days is 2,592,000,000 ms, above
        // int's maximum; a month is counted as 30 days.
        long months = diff / (30L * 24 * 60 * 60 * 1000);
        long days = diff / (60 * 60 * 1000 * 24);
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff / (60 * 1000));
        // The largest non-zero unit wins, so 3 days gives the days phrase; the month phrase is
        // laid out differently from the other three.
        if (months != 0) {
            return months + "个月前，共访问 " + readNum + " 次";
        } else if (days != 0) {
            return "最近访问 " + days + "天前，共 " + readNum + " 次";
        } else if (hours != 0) {
            return "最近访问 " + hours + "小时前，共 " + readNum + " 次";
        } else if (minutes != 0) {
            return "最近访问 " + minutes + "分钟前，共 " + readNum + " 次";
        } else {
            return "最近访问 " + 1 + "分钟前，" + "共 " + readNum + " 次";
        }
    }

    /**
     * 计算时间差
     */
    public static long getTimeDistance(long time1, long time2) {

        return time2 - time1;
    }

}
