package com.zalbefen.lxhmxfz.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese lunar calendar for the lunar years 1900-2099, from the public-domain lunar data table.
 * A lunar month number is its 1-based position in that year's month list, a leap month included
 * (a year with a leap month has 13). Conversions return 0 on success and -1 otherwise.
 */
public class DateTransfer {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2099;

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 = none), bits 4-15 months 12..1
     * (1 = 30 days, 0 = 29 days), bit 16 set when the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252
    };

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * Lunar new year 1900 (1900-01-31) as days since 1970-01-01.
     */
    private static final long BASE_DAY = toEpochDay(1900, 1, 31);

    /**
     * A date by year, 1-based month and day (solar, or lunar with the month numbering above).
     */
    public static class Date_T {
        public int wYear;
        public int byMonth;
        public int byDay;
    }

    /**
     * A lunar date: year, month position, day, and the month ("正", "闰二" ...) and day ("初一" ...)
     * names.
     */
    public static class Lunar_Date_T {
        public int wNian;
        public int wYue;
        public int wRi;
        public String szYueText;
        public String szRiText;
    }

    public static int getLunarStartYear() {
        return START_YEAR;
    }

    public static int getLunarEndYear() {
        return END_YEAR;
    }

    public static int gregorian2Lunar(Date_T solar, Lunar_Date_T lunar) {
        if (solar == null || lunar == null || solar.byMonth < 1 || solar.byMonth > 12
                || solar.byDay < 1 || solar.byDay > solarMonthDays(solar.wYear, solar.byMonth)) {
            return -1;
        }
        long offset = toEpochDay(solar.wYear, solar.byMonth, solar.byDay) - BASE_DAY;
        if (offset < 0) {
            return -1;
        }
        int year = START_YEAR;
        while (offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
            if (year > END_YEAR) {
                return -1;
            }
        }
        int month = 1;
        while (offset >= monthDays(year, month)) {
            offset -= monthDays(year, month);
            month++;
        }
        lunar.wNian = year;
        lunar.wYue = month;
        lunar.wRi = (int) offset + 1;
        lunar.szYueText = monthName(year, month);
        lunar.szRiText = DAY_NAMES[lunar.wRi - 1];
        return 0;
    }

    public static int Lunar2Gregorian(Date_T lunar, Date_T solar) {
        if (lunar == null || solar == null || lunar.wYear < START_YEAR || lunar.wYear > END_YEAR
                || lunar.byMonth < 1 || lunar.byMonth > monthCount(lunar.wYear)
                || lunar.byDay < 1 || lunar.byDay > monthDays(lunar.wYear, lunar.byMonth)) {
            return -1;
        }
        long day = BASE_DAY + lunar.byDay - 1;
        for (int year = START_YEAR; year < lunar.wYear; year++) {
            day += yearDays(year);
        }
        for (int month = 1; month < lunar.byMonth; month++) {
            day += monthDays(lunar.wYear, month);
        }
        // Days since 1970-01-01 back to a civil date (proleptic Gregorian).
        long z = day + 719468;
        long era = z / 146097;
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        int d = (int) (doy - (153 * mp + 2) / 5 + 1);
        int m = (int) (mp < 10 ? mp + 3 : mp - 9);
        solar.wYear = (int) (yoe + era * 400 + (m <= 2 ? 1 : 0));
        solar.byMonth = m;
        solar.byDay = d;
        return 0;
    }

    /**
     * Month names of a lunar year in order, e.g. 正月 … 二月, 闰二月, 三月 … 腊月; empty outside 1900-2099.
     */
    public static List<String> LunarCalendar_allMonths(int year) {
        List<String> list = new ArrayList<>();
        if (year < START_YEAR || year > END_YEAR) {
            return list;
        }
        for (int month = 1; month <= monthCount(year); month++) {
            list.add(monthName(year, month) + "月");
        }
        return list;
    }

    /**
     * Day names 初一 … of the given month position; empty when year or month is out of range.
     */
    public static List<String> LunarCalendar_GetMonthDateNames(int year, int month) {
        List<String> list = new ArrayList<>();
        if (year < START_YEAR || year > END_YEAR || month < 1 || month > monthCount(year)) {
            return list;
        }
        for (int day = 0; day < monthDays(year, month); day++) {
            list.add(DAY_NAMES[day]);
        }
        return list;
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - START_YEAR] & 0xf;
    }

    private static int monthCount(int year) {
        return leapMonth(year) == 0 ? 12 : 13;
    }

    /**
     * Days of the month at this position (a leap month follows the month it repeats).
     */
    private static int monthDays(int year, int month) {
        int info = LUNAR_INFO[year - START_YEAR];
        int leap = leapMonth(year);
        if (leap != 0 && month == leap + 1) {
            return (info & 0x10000) != 0 ? 30 : 29;
        }
        int regular = (leap != 0 && month > leap) ? month - 1 : month;
        return (info & (0x10000 >> regular)) != 0 ? 30 : 29;
    }

    private static String monthName(int year, int month) {
        int leap = leapMonth(year);
        if (leap != 0 && month == leap + 1) {
            return "闰" + MONTH_NAMES[leap - 1];
        }
        return MONTH_NAMES[(leap != 0 && month > leap) ? month - 2 : month - 1];
    }

    private static int yearDays(int year) {
        int days = 0;
        for (int month = 1; month <= monthCount(year); month++) {
            days += monthDays(year, month);
        }
        return days;
    }

    private static int solarMonthDays(int year, int month) {
        if (month == 2) {
            return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /**
     * Days since 1970-01-01 of a civil date (proleptic Gregorian).
     */
    private static long toEpochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = y / 400;
        long yoe = y - era * 400;
        long doy = (153L * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }
}
