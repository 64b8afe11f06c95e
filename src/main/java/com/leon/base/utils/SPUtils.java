/*
 * Wraps one private SharedPreferences file, opened through the application context, in typed
 * getters and setters with one key per setting. Each setter writes with apply(), so the next
 * getter sees the new value at once while the disk write finishes in the background. Keys never
 * written fall back to the getter's default: false for flags except the recommendation switch, an
 * empty string for ids and texts, 0 for counts and space types, and a built-in address for the
 * server URL. The market-comment time is the only stored value that is interpreted instead of
 * returned, by comparing it with the elapsedRealtime clock.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * The library's settings in SharedPreferences: the agreement, VIP, the recommendation switch, the ad
 * configuration the server sends (every ad off until it says otherwise) and the server address.
 */
public class SPUtils {
    /**
     * Used by every getter and setter; it is opened from the application context, so no Activity
     * is held here.
     */
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Every instance opens the same file name, so instances made by separate getInstance calls
        // read and write the same data.
        sp = context.getApplicationContext().getSharedPreferences("leon_base_sp", Context.MODE_PRIVATE);
    }

    /**
     * Not cached: each call reads the preferences of the given context's application.
     */
    public static SPUtils getInstance(Context context) {
        // Creating an instance per call costs little, because the framework returns the same
        // preferences object for the same file name within a process.
        return new SPUtils(context);
    }

    public boolean getUserAgree() {
        return sp.getBoolean("user_agree", false);
    }

    public void setUserAgree(boolean value) {
        sp.edit().putBoolean("user_agree", value).apply();
    }

    public boolean getVip() {
        return sp.getBoolean("vip", false);
    }

    public void setVip(boolean value) {
        sp.edit().putBoolean("vip", value).apply();
    }

    public boolean getRecommendSwitch() {
        // The only flag that defaults to true: the switch is on until setRecommendSwitch(false) is
        // stored.
        return sp.getBoolean("recommend_switch", true);
    }

    public void setRecommendSwitch(boolean value) {
        sp.edit().putBoolean("recommend_switch", value).apply();
    }

    public boolean getChangeSkinAdShow() {
        return sp.getBoolean("change_skin_ad_show", false);
    }

    public void setChangeSkinAdShow(boolean value) {
        sp.edit().putBoolean("change_skin_ad_show", value).apply();
    }

    public String getChangeSkinAdId() {
        return sp.getString("change_skin_ad_id", "");
    }

    public void setChangeSkinAdId(String value) {
        // As with every String setter here, passing null removes the key, so the getter falls back
        // to its empty-string default.
        sp.edit().putString("change_skin_ad_id", value).apply();
    }

    public int getChangeSkinAdSpaceType() {
        return sp.getInt("change_skin_ad_space_type", 0);
    }

    public void setChangeSkinAdSpaceType(int value) {
        sp.edit().putInt("change_skin_ad_space_type", value).apply();
    }

    public boolean getChangeCountDownModelAdShow() {
        return sp.getBoolean("change_count_down_model_ad_show", false);
    }

    public void setChangeCountDownModelAdShow(boolean value) {
        sp.edit().putBoolean("change_count_down_model_ad_show", value).apply();
    }

    public String getChangeCountDownModelAdId() {
        return sp.getString("change_count_down_model_ad_id", "");
    }

    public void setChangeCountDownModelAdId(String value) {
        sp.edit().putString("change_count_down_model_ad_id", value).apply();
    }

    public int getChangeCountDownModelAdSpaceType() {
        return sp.getInt("change_count_down_model_ad_space_type", 0);
    }

    public void setChangeCountDownModelAdSpaceType(int value) {
        sp.edit().putInt("change_count_down_model_ad_space_type", value).apply();
    }

    public int getChangeCountDownModelAdCount() {
        // Reads 0 until the configuration stores a count.
        return sp.getInt("change_count_down_model_ad_count", 0);
    }

    public void setChangeCountDownModelAdCount(int value) {
        sp.edit().putInt("change_count_down_model_ad_count", value).apply();
    }

    public boolean getTimerOrCountDownClickAdShow() {
        return sp.getBoolean("timer_or_count_down_click_ad_show", false);
    }

    public void setTimerOrCountDownClickAdShow(boolean value) {
        sp.edit().putBoolean("timer_or_count_down_click_ad_show", value).apply();
    }

    public String getTimerOrCountDownClickAdId() {
        return sp.getString("timer_or_count_down_click_ad_id", "");
    }

    public void setTimerOrCountDownClickAdId(String value) {
        sp.edit().putString("timer_or_count_down_click_ad_id", value).apply();
    }

    public int getTimerOrCountDownClickAdSpaceType() {
        return sp.getInt("timer_or_count_down_click_ad_space_type", 0);
    }

    public void setTimerOrCountDownClickAdSpaceType(int value) {
        sp.edit().putInt("timer_or_count_down_click_ad_space_type", value).apply();
    }

    public boolean getJiLiFixedFreeTimeAdShow() {
        return sp.getBoolean("ji_li_fixed_free_time_ad_show", false);
    }

    public void setJiLiFixedFreeTimeAdShow(boolean value) {
        sp.edit().putBoolean("ji_li_fixed_free_time_ad_show", value).apply();
    }

    public String getJiLiFixedFreeTimeAdId() {
        return sp.getString("ji_li_fixed_free_time_ad_id", "");
    }

    public void setJiLiFixedFreeTimeAdId(String value) {
        sp.edit().putString("ji_li_fixed_free_time_ad_id", value).apply();
    }

    public int getJiLiFixedFreeTimeSpaceType() {
        return sp.getInt("ji_li_fixed_free_time_space_type", 0);
    }

    public void setJiLiFixedFreeTimeSpaceType(int value) {
        sp.edit().putInt("ji_li_fixed_free_time_space_type", value).apply();
    }

    public String getJiLiFixedFreeTimeId() {
        return sp.getString("ji_li_fixed_free_time_id", "");
    }

    public void setJiLiFixedFreeTimeId(String value) {
        sp.edit().putString("ji_li_fixed_free_time_id", value).apply();
    }

    public int getJiLiAdFreeTime() {
        return sp.getInt("ji_li_ad_free_time", 0);
    }

    public void setJiLiAdFreeTime(int value) {
        sp.edit().putInt("ji_li_ad_free_time", value).apply();
    }

    public int getAdSceneFixedStatus() {
        return sp.getInt("ad_scene_fixed_status", 0);
    }

    public void setAdSceneFixedStatus(int value) {
        sp.edit().putInt("ad_scene_fixed_status", value).apply();
    }

    public String getAdSceneFixedId() {
        return sp.getString("ad_scene_fixed_id", "");
    }

    public void setAdSceneFixedId(String value) {
        sp.edit().putString("ad_scene_fixed_id", value).apply();
    }

    public boolean getMarketCommented() {
        return sp.getBoolean("market_commented", false);
    }

    public void setMarketCommented(boolean value) {
        sp.edit().putBoolean("market_commented", value).apply();
    }

    public String getMarketCommentPraise() {
        return sp.getString("market_comment_praise", "");
    }

    public void setMarketCommentPraise(String value) {
        sp.edit().putString("market_comment_praise", value).apply();
    }

    /**
     * Whether the user has stayed in the market at least MarketCommentUtils.MIN_STAY_MS since it
     * was opened.
     */
    public boolean getMarketCommentTime() {
        // -1 means the market was never opened; the >= 0 test returns false for it before any
        // clock arithmetic. Example: opened at 10 000 ms, the result turns true once
        // elapsedRealtime reaches 10 000 + MIN_STAY_MS and is false one millisecond earlier.
        long openedAt = sp.getLong("market_comment_time", -1L);
        return openedAt >= 0 && SystemClock.elapsedRealtime() - openedAt >= MarketCommentUtils.MIN_STAY_MS;
    }

    /**
     * Notes when the market was opened, on the elapsedRealtime clock.
     */
    public void setMarketCommentTime(long openedAt) {
        // The caller must pass SystemClock.elapsedRealtime(), not wall-clock time, or
        // getMarketCommentTime subtracts values from two different clocks.
        sp.edit().putLong("market_comment_time", openedAt).apply();
    }

    public int getMarketCommentBenefit() {
        return sp.getInt("market_comment_benefit", 0);
    }

    public void setMarketCommentBenefit(int value) {
        sp.edit().putInt("market_comment_benefit", value).apply();
    }

    public String getBaseUrl() {
        // This default is returned until setBaseUrl stores an address; it ends in a slash.
        return sp.getString("base_url", "http://127.0.0.1:8080/");
    }

    public void setBaseUrl(String value) {
        // A null value removes the key, so getBaseUrl returns its default again.
        sp.edit().putString("base_url", value).apply();
    }

    public void setSplashFinish(boolean value) {
        sp.edit().putBoolean("splash_finish", value).apply();
    }

    public void setPermissionToBack(boolean value) {
        sp.edit().putBoolean("permission_to_back", value).apply();
    }

    public void setMarketCommentShowing(boolean value) {
        sp.edit().putBoolean("market_comment_showing", value).apply();
    }
}
