/*
 * Date helpers for chat timestamps, both working in the device's default time zone.
 */
package com.template.module.chat.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {


    public static boolean isYesterday(Date date) {
        // Moving the instant forward one day and asking isToday gives true only when the date
        // falls on the calendar day before today.
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    public static String getTimeMd(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timeStamp);
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Calendar.MONTH is zero-based, hence the +1; a timestamp on 5 March formats as "3月5日".
        return month + 1 + "月" + day + "日";
    }
}
