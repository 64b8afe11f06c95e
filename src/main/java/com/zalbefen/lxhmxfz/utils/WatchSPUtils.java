/*
 * Persists the clock screen's display, window, media and agenda settings in a private
 * SharedPreferences file named watch_sp. A singleton opens the file and one shared editor on first
 * use. Each setter writes one key and commits straight away, and each getter reads the same key
 * with a fixed default when it is unset. The int constants are the stored values for the hour,
 * week, calendar and clock-format modes. The two window alpha setters convert a percentage into an
 * alpha fraction before storing it.
 */
package com.zalbefen.lxhmxfz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalbefen.lxhmxfz.App;

public class WatchSPUtils {

    /**
     * Values for setHourModel; getHourModel returns HOUR_12 when nothing is stored.
     */
    public static final int HOUR_24 = 1;
    public static final int HOUR_12 = 2;

    /**
     * Values for setWeekModel; WEEK_CN is the default.
     */
    public static final int WEEK_CN = 1;
    public static final int WEEK_EN = 2;

    /**
     * Values for setCalendarModel; CALENDAR_GREGORIAN is the default.
     */
    public static final int CALENDAR_GREGORIAN = 1;
    public static final int CALENDAR_LUNAR = 2;

    /**
     * Values for setClockFormat: hours and minutes, then with seconds, then with a further field.
     * CLOCK_FORMAT_HM is the default.
     */
    public static final int CLOCK_FORMAT_HM = 1;
    public static final int CLOCK_FORMAT_HMS = 2;
    public static final int CLOCK_FORMAT_HMSM = 3;


    /**
     * The instance, preferences and single editor are created once in getInstance and reused by
     * every accessor afterwards.
     */
    private static WatchSPUtils utils;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * App.app must be set before the first call, because the preferences file is opened from that
     * context.
     */
    public static WatchSPUtils getInstance() {
        if (utils == null) {
            synchronized (WatchSPUtils.class) {
                utils = new WatchSPUtils();
            }
        }
        if (sp == null) {
            sp = App.app.getSharedPreferences("watch_sp", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sp.edit();
        }
        return utils;
    }

    public void setWindowOpen(boolean on) {
        editor.putBoolean("window_open", on);
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        // Every setter below follows the same pattern.
        editor.commit();
    }

    public boolean getWindowOpen() {
        return sp.getBoolean("window_open", false);
    }

    public void setBatteryPercent(float batteryPct) {
        editor.putFloat("battery_percent", batteryPct);
        editor.commit();
    }

    /**
     * Reads the key written by setBatteryPercent, and returns 0 when nothing has been stored.
     */
    public float getBatterPercent() {
        return sp.getFloat("battery_percent", 0);
    }

    public void setWatchSize(int size) {
        editor.putInt("watch_size_index", size);
        editor.commit();
    }

    public int getWatchSize() {
        // Stores an index value rather than a measurement, and defaults to 1.
        return sp.getInt("watch_size_index", 1);
    }

    public void setDigitColor(int color) {
        editor.putInt("digit_color_index", color);
        editor.commit();
    }

    public int getDigitColor() {
        return sp.getInt("digit_color_index", 1);
    }

    public void setBackgroundUrl(String backgroundUrl) {
        editor.putString("background_image_url", backgroundUrl);
        editor.commit();
    }

    public String getBackgroundUrl() {
        // null means no background image has been chosen.
        return sp.getString("background_image_url", null);
    }

    public void setWeekModel(int weekModel) {
        editor.putInt("week_model", weekModel);
        editor.commit();
    }

    public int getWeekModel() {
        return sp.getInt("week_model", WEEK_CN);
    }

    public void setCalendarModel(int calendarModel) {
        editor.putInt("calendar_model", calendarModel);
        editor.commit();
    }

    public int getCalendarModel() {
        return sp.getInt("calendar_model", CALENDAR_GREGORIAN);
    }

    public void setHourModel(int hourModel) {
        editor.putInt("hour_model", hourModel);
        editor.commit();
    }

    public int getHourModel() {
        return sp.getInt("hour_model", HOUR_12);
    }

    public void setHour12Flip(boolean hour12Flip) {
        editor.putBoolean("hour_12_flip", hour12Flip);
        editor.commit();
    }

    public boolean getHour12Flip() {
        return sp.getBoolean("hour_12_flip", false);
    }

    public void setTaglineContent(String taglineContent) {
        editor.putString("tagline_content", taglineContent);
        editor.commit();
    }

    public String getTaglineContent() {
        // This tagline text is shown until the user stores their own.
        return sp.getString("tagline_content", "时间挤挤总会有的!");
    }

    public void setTaglineShow(boolean taglineShow) {
        editor.putBoolean("tagline_show", taglineShow);
        editor.commit();
    }

    public boolean getTaglineShow() {
        return sp.getBoolean("tagline_show", true);
    }

    public void setSecondShow(boolean secondShow) {
        editor.putBoolean("second_show", secondShow);
        editor.commit();
    }

    public boolean getSecondShow() {
        return sp.getBoolean("second_show", true);
    }

    public void setBatteryShow(boolean batteryShow) {
        editor.putBoolean("battery_show", batteryShow);
        editor.commit();
    }

    public boolean getBatteryShow() {
        return sp.getBoolean("battery_show", true);
    }

    public void setWindowSwitch(boolean windowSwitch) {
        editor.putBoolean("window_switch", windowSwitch);
        editor.commit();
    }

    public boolean getWindowSwitch() {
        return sp.getBoolean("window_switch", true);
    }

    public void setWindowBgAlpha(int bgAlpha) {
        // Stores one minus the percentage as a fraction: 0 becomes 1.0, 30 becomes 0.7 and 100
        // becomes 0.0. The getter returns this converted alpha, not the original percentage.
        float alpha = 1 - bgAlpha / 100f;
        editor.putFloat("window_bg_alpha", alpha);
        editor.commit();
    }

    public float getWindowBgAlpha() {
        // 1.0 is fully opaque and is used when nothing has been stored.
        return sp.getFloat("window_bg_alpha", 1.0f);
    }

    public void setWindowTextAlpha(int textAlpha) {
        // Same conversion as setWindowBgAlpha; for example, 25 is stored as 0.75.
        float alpha = 1 - textAlpha / 100f;

        editor.putFloat("window_text_alpha", alpha);
        editor.commit();
    }

    public float getWindowTextAlpha() {
        return sp.getFloat("window_text_alpha", 1.0f);
    }

    public void setAlarmUrl(String url) {
        editor.putString("alarm_url", url);
        editor.commit();
    }

    public String getAlarmUrl() {
        return sp.getString("alarm_url", null);
    }

    public void setMusicUrl(String musicUrl) {
        editor.putString("music_url", musicUrl);
        editor.commit();
    }

    public String getMusicUrl() {
        return sp.getString("music_url", null);
    }

    public void setClockSystem24(boolean system24) {
        editor.putBoolean("clock_system_24", system24);
        editor.commit();
    }

    public boolean getClockSystem24() {
        return sp.getBoolean("clock_system_24", false);
    }

    public void setDateShow(boolean dateShow) {
        editor.putBoolean("date_show", dateShow);
        editor.commit();
    }

    public boolean getDateShow() {
        return sp.getBoolean("date_show", true);
    }

    public void setClockFormat(int clockFormat) {
        editor.putInt("clock_format", clockFormat);
        editor.commit();
    }

    public int getClockFormat() {
        return sp.getInt("clock_format", CLOCK_FORMAT_HM);
    }

    public void setTextColorIndex(int textColorIndex) {
        editor.putInt("text_color_index", textColorIndex);
        editor.commit();
    }

    public int getTextColorIndex() {
        // Text color defaults to index 0, while the background color below defaults to index 1.
        return sp.getInt("text_color_index", 0);
    }

    public void setBgColorIndex(int bgColorIndex) {
        editor.putInt("bg_color_index", bgColorIndex);
        editor.commit();
    }

    public int getBgColorIndex() {
        return sp.getInt("bg_color_index", 1);
    }

    public void setBgImage(String bgImageUrl) {
        editor.putString("bg_image", bgImageUrl);
        editor.commit();
    }

    public String getBgImage() {
        return sp.getString("bg_image", null);
    }

    public void setTextSizeIndex(int textSizeIndex) {
        editor.putInt("text_size_index", textSizeIndex);
        editor.commit();
    }

    public int getTextSizeIndex() {
        return sp.getInt("text_size_index", 1);
    }

    public void setBgMusic(String bgMusicUrl) {
        editor.putString("bg_music", bgMusicUrl);
        editor.commit();
    }

    public String getBgMusic() {
        return sp.getString("bg_music", null);
    }

    public void setAgendaTypeSelectedId(long id) {
        editor.putLong("agenda_type_selected_id", id);
        editor.commit();
    }

    public long getAgendaTypeSelectedId() {
        // Stored as a long and defaults to 1. agendaListByType returns every agenda for a type of
        // 1 or less.
        return sp.getLong("agenda_type_selected_id", 1);
    }

    public void setChangeCountDownModelAdCount(int count) {
        editor.putInt("change_count_down_model_ad_count", count);
        editor.commit();
    }

    public int getChangeCountDownModelAdCount() {
        // Starts at 0 when unset, and the setter stores exactly the count it is given.
        return sp.getInt("change_count_down_model_ad_count", 0);
    }

}
