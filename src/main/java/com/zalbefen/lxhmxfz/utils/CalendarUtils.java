/*
 * Supports date pickers and the system calendar from one singleton. It builds labelled lists of
 * Gregorian years, months and days, and gets lunar ones from DateTransfer. It converts Gregorian
 * dates to lunar dates with a stem-branch year label. addCalendarEvent finds a calendar through
 * getCalendarAccountId, falls back to createLocalCalendarIfNeeded, then inserts an event and an
 * optional reminder into the calendar provider, with -1 standing for no usable calendar
 * throughout.
 */
package com.zalbefen.lxhmxfz.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtils {

    private static final String TAG = "calendar_utils";

    /**
     * Ten stems and twelve branches; formatLunarYear indexes both with the same offset year, which
     * yields the 60-year cycle.
     */
    private static final String[] HEAVENLY_STEMS = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    private static final String[] EARTHLY_BRANCHES = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static CalendarUtils utils;

    /**
     * The null test sits outside the lock, so two threads may each create an instance; the class
     * has no instance fields, so every instance behaves alike.
     */
    public static CalendarUtils getInstance() {
        if (utils == null) {
            synchronized (CalendarUtils.class) {
                utils = new CalendarUtils();
            }
        }
        return utils;
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * clear() drops today's day and time, so setting the month cannot roll over (on the 31st,
     * setting month 2 would otherwise land in March). month is 1-based; 2024 with 2 gives 29, 2023
     * with 2 gives 28.
     */
    public int getDaysOfYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Inclusive range, e.g. 2023 to 2024 gives "2023年" and "2024年"; a reversed range gives an
     * empty list.
     */
    public List<String> getGregorianYearList(int startYear, int endYear) {
        List<String> yearList = new ArrayList<>();
        if (startYear > endYear) {
            return yearList;
        }
        for (int year = startYear; year <= endYear; year++) {
            yearList.add(formatGregorianYear(year));
        }
        return yearList;
    }

    public List<String> getGregorianMonthList() {
        List<String> monthList = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            monthList.add(formatGregorianMonth(month));
        }
        return monthList;
    }

    /**
     * The list length follows the month, from 28 to 31 entries.
     */
    public List<String> getGregorianDayList(int year, int month) {
        List<String> dayList = new ArrayList<>();
        int dayCount = getDaysOfYearMonth(year, month);
        for (int day = 1; day <= dayCount; day++) {
            dayList.add(formatGregorianDay(day));
        }
        return dayList;
    }

    /**
     * All three fields come from one Calendar, so the date cannot straddle midnight as separate
     * getCurrent calls could.
     */
    public GregorianDateInfo getCurrentGregorianDate() {
        Calendar calendar = Calendar.getInstance();
        return new GregorianDateInfo(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    public List<String> getLunarYearList() {
        return getLunarYearList(DateTransfer.getLunarStartYear(), DateTransfer.getLunarEndYear());
    }

    public List<String> getLunarYearList(int startYear, int endYear) {
        List<String> yearList = new ArrayList<>();
        if (startYear > endYear) {
            return yearList;
        }
        // The request is clipped to the years DateTransfer covers; a range lying wholly outside
        // gives an empty list.
        int safeStartYear = Math.max(startYear, DateTransfer.getLunarStartYear());
        int safeEndYear = Math.min(endYear, DateTransfer.getLunarEndYear());
        for (int year = safeStartYear; year <= safeEndYear; year++) {
            yearList.add(formatLunarYear(year));
        }
        return yearList;
    }

    public List<String> getLunarMonthList(int lunarYear) {
        return DateTransfer.LunarCalendar_allMonths(lunarYear);
    }

    public List<String> getLunarDayList(int lunarYear, int lunarMonth) {
        return DateTransfer.LunarCalendar_GetMonthDateNames(lunarYear, lunarMonth);
    }

    /**
     * Returns null when the conversion fails, as getLunarDate does.
     */
    public LunarDateInfo getCurrentLunarDate() {
        GregorianDateInfo gregorianDate = getCurrentGregorianDate();
        return getLunarDate(gregorianDate.year, gregorianDate.month, gregorianDate.day);
    }


    public LunarDateInfo getLunarDate(int year, int month, int day) {
        DateTransfer.Date_T gregorianDate = new DateTransfer.Date_T();
        gregorianDate.wYear = year;
        gregorianDate.byMonth = month;
        gregorianDate.byDay = day;

        DateTransfer.Lunar_Date_T lunarDate = new DateTransfer.Lunar_Date_T();
        // Any nonzero result is treated as failure and returns null, so callers must check.
        if (DateTransfer.gregorian2Lunar(gregorianDate, lunarDate) != 0) {
            return null;
        }
        // The month text gets a 月 suffix here; the day text is used as DateTransfer supplies it.
        return new LunarDateInfo(
                lunarDate.wNian,
                lunarDate.wYue,
                lunarDate.wRi,
                formatLunarYear(lunarDate.wNian),
                lunarDate.szYueText + "月",
                lunarDate.szRiText
        );
    }

    public String formatGregorianYear(int year) {
        return String.format(Locale.getDefault(), "%d年", year);
    }

    public String formatGregorianMonth(int month) {
        return String.format(Locale.getDefault(), "%d月", month);
    }

    public String formatGregorianDay(int day) {
        return String.format(Locale.getDefault(), "%d日", day);
    }

    /**
     * Offsetting by 4 lines year 4 up with index 0 of both arrays. Example: 2024 gives 2020, 2020
     * mod 10 = 0 and 2020 mod 12 = 4, so 甲辰年(2024). floorMod keeps indexes in range for years
     * below 4.
     */
    public String formatLunarYear(int year) {
        int cycleYear = year - 4;
        String heavenlyStem = HEAVENLY_STEMS[Math.floorMod(cycleYear, HEAVENLY_STEMS.length)];
        String earthlyBranch = EARTHLY_BRANCHES[Math.floorMod(cycleYear, EARTHLY_BRANCHES.length)];
        return heavenlyStem + earthlyBranch + "年(" + year + ")";
    }

    /**
     * Inserts a one-hour confirmed event at startTime in the default time zone. A negative minutes
     * value means no reminder and HAS_ALARM 0. Returns true only if the event and, when requested,
     * the reminder were inserted; the description is also stored as the location.
     */
    public boolean addCalendarEvent(Context context, String title, String description, long startTime, int minutes) {
        Log.d(TAG, "title " + title + " , description " + description + " , startTime " + startTime + " , remindMinutes " + minutes);
        long calendarId = getCalendarAccountId(context);
        if (calendarId == -1) {
            calendarId = createLocalCalendarIfNeeded(context);
        }

        if (calendarId == -1) {
            Log.d(TAG, "日历账户id为-1，插入事件提醒失败");
            return false;
        }

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.DTSTART, startTime);
        // 60 * 60 * 1000 = 3,600,000 fits in int before it is added to the long start.
        eventValues.put(CalendarContract.Events.DTEND, startTime + 60 * 60 * 1000);
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        eventValues.put(CalendarContract.Events.HAS_ALARM, minutes >= 0 ? 1 : 0);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, description);

        Uri eventUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);
        if (eventUri == null) {
            Log.e(TAG, "插入日历事件失败");
            return false;
        }

        // The provider returns the new row's URI; its last segment is the event id.
        long eventId = Long.parseLong(eventUri.getLastPathSegment());
        if (minutes < 0) {
            return true;
        }
        ContentValues reminderValues = new ContentValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminderValues.put(CalendarContract.Reminders.MINUTES, minutes);
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the event stays in the calendar but false is returned.
        return contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues) != null;
    }

    /**
     * Returns the _ID of the first calendar row with a non-null account name. It returns -1 when
     * none exists or the query throws, such as a SecurityException without calendar permission. No
     * sort order is given, so with several calendars the choice follows the provider's default
     * order.
     */
    private long getCalendarAccountId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        String[] projection = new String[]{CalendarContract.Calendars._ID};
        Cursor cursor = null;
        long accountId = -1;

        try {
            cursor = contentResolver.query(calendarUri, projection, CalendarContract.Calendars.ACCOUNT_NAME + " IS NOT NULL", null, null);
            Log.e(TAG, "cursor " + (cursor == null));
            if (cursor != null && cursor.moveToFirst()) {
                accountId = cursor.getLong(cursor.getColumnIndex(projection[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "查询日历账户失败 " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "accountId " + accountId);
        return accountId;
    }

    private long createLocalCalendarIfNeeded(Context context) {
        // Looks up again first, so an existing calendar is reused instead of another being added.
        long existingId = getCalendarAccountId(context);
        if (existingId != -1) {
            return existingId;
        }
        // Without WRITE_CALENDAR the insert cannot succeed, so -1 is returned before anything is
        // built.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "创建本地日历失败：无WRITE_CALENDAR权限");
            return -1;
        }
        ContentValues calendarValues = new ContentValues();
        calendarValues.put(CalendarContract.Calendars.NAME, "MyAppLocalCalendar");
        calendarValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "本地日历（MyApp）");
        // The timestamp suffix gives each created calendar a distinct account name; OWNER_ACCOUNT
        // below copies it.
        calendarValues.put(CalendarContract.Calendars.ACCOUNT_NAME, "local_calendar_" + System.currentTimeMillis());
        calendarValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendarValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendarValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarValues.getAsString(CalendarContract.Calendars.ACCOUNT_NAME));
        calendarValues.put(CalendarContract.Calendars.VISIBLE, 1);
        calendarValues.put(CalendarContract.Calendars.SYNC_EVENTS, 0);
        calendarValues.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);

        // Calendar rows can be inserted only as a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER with the same account name and type as the values.
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarValues.getAsString(CalendarContract.Calendars.ACCOUNT_NAME)).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();

        try {
            Uri uri = context.getContentResolver().insert(calendarUri, calendarValues);
            if (uri != null) {
                long calendarId = Long.parseLong(uri.getLastPathSegment());
                Log.d(TAG, "本地日历创建成功，ID：" + calendarId);
                return calendarId;
            } else {
                Log.e(TAG, "本地日历创建失败：insert返回null");
                return -1;
            }
        } catch (Exception e) {
            Log.e(TAG, "本地日历创建异常", e);
            return -1;
        }
    }

    /**
     * Immutable Gregorian date with a 1-based month.
     */
    public static class GregorianDateInfo {
        public final int year;
        public final int month;
        public final int day;

        public GregorianDateInfo(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Lunar date as numbers from DateTransfer plus the display texts built in getLunarDate.
     */
    public static class LunarDateInfo {
        public final int year;
        public final int month;
        public final int day;
        public final String yearText;
        public final String monthText;
        public final String dayText;

        public LunarDateInfo(int year, int month, int day, String yearText, String monthText, String dayText) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.yearText = yearText;
            this.monthText = monthText;
            this.dayText = dayText;
        }
    }
}
