/*
 * Describes one countdown preset: hours, minutes and seconds as separate fields, ready-made
 * display text and a label. It also carries a selected flag for list display, and that flag is the
 * only field that can change after construction.
 */
package com.leon.base.watch.model;

/**
 * A countdown preset: its time, the text shown for it and its label.
 */
public class CountDown {

    private int hour;
    private int minute;
    private int second;
    private String timeStr;
    private String name;
    private boolean selected;

    /**
     * Presets built with this constructor start unselected.
     */
    public CountDown(int hour, int minute, int second, String timeStr, String name) {
        this(hour, minute, second, timeStr, name, false);
    }

    public CountDown(int hour, int minute, int second, String timeStr, String name, boolean selected) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeStr = timeStr;
        this.name = name;
        this.selected = selected;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
