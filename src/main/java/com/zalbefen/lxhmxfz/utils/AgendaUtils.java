/*
 * Static date helpers for agenda items. buildTargetTime turns a picked date into local-midnight
 * epoch milliseconds, reading it as lunar when dateMode is 2 and as Gregorian otherwise.
 * getDayDiff counts whole days from today's midnight to such a time, and the remaining methods
 * format the date and a repeat code for display.
 */
package com.zalbefen.lxhmxfz.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AgendaUtils {

    /**
     * Formats in the default time zone as year/month/day, with the locale captured when the class
     * loads.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * month is 1-based; the time fields are zeroed first so every branch returns local midnight.
     * If DateTransfer reports a nonzero result, the lunar values are used as a Gregorian date.
     */
    public static long buildTargetTime(int dateMode, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (dateMode == 2) {
            DateTransfer.Date_T lunarDate = new DateTransfer.Date_T();
            lunarDate.wYear = year;
            lunarDate.byMonth = month;
            lunarDate.byDay = day;

            DateTransfer.Date_T solarDate = new DateTransfer.Date_T();
            if (DateTransfer.Lunar2Gregorian(lunarDate, solarDate) == 0) {
                calendar.set(Calendar.YEAR, solarDate.wYear);
                // Calendar months are 0-based. The calendar is lenient, so an out-of-range day
                // rolls over: year 2024, month 2, day 31 gives 2 March.
                calendar.set(Calendar.MONTH, solarDate.byMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, solarDate.byDay);
                return calendar.getTimeInMillis();
            }

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return calendar.getTimeInMillis();
        }

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getDayDiff(long targetTime) {
        // Integer division truncates toward zero. Example: a target 36 hours after today's
        // midnight gives 1. Past targets give negative values. Both times are taken in local
        // wall-clock time, so a daylight-saving change in between does not cost a day.
        long todayStartTime = getTodayStartTime();
        TimeZone timeZone = TimeZone.getDefault();
        return (int) ((targetTime + timeZone.getOffset(targetTime)
                - todayStartTime - timeZone.getOffset(todayStartTime)) / (24L * 60L * 60L * 1000L));
    }

    public static String formatTargetDate(long targetTime) {
        return DATE_FORMAT.format(new Date(targetTime));
    }

    /**
     * Codes 1 to 4 give daily, weekly, monthly and yearly labels; any other value, including 0,
     * gives the no-repeat label.
     */
    public static String getRepeatText(int repeatType) {
        switch (repeatType) {
            case 1:
                return "日重复";
            case 2:
                return "周重复";
            case 3:
                return "月重复";
            case 4:
                return "年重复";
            default:
                return "不重复";
        }
    }
}
