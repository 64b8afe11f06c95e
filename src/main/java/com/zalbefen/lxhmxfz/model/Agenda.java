/*
 * Maps one row of the agenda table through xUtils column annotations, binding each private field
 * to the column named in its annotation. Only plain getters and setters sit on top of the fields,
 * with no checks. Any value, null strings included, is stored as given.
 */
package com.zalbefen.lxhmxfz.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An agenda row of watch.db. typeId holds the AgendaType's type number; calendarType is 1 solar,
 * 2 lunar.
 */
@Table(name = "agenda")
public class Agenda {
    /**
     * The database assigns this on insert (autoGen), so it has no setter and stays 0 on an Agenda
     * that has not been saved.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private long id;
    @Column(name = "title")
    private String title;
    /**
     * Matches AgendaType.type, not AgendaType.id; typeName holds a separate copy of the type's
     * name, and nothing here keeps the two in sync.
     */
    @Column(name = "type_id")
    private int typeId;
    @Column(name = "type_name")
    private String typeName;
    @Column(name = "target_time")
    private long targetTime;
    @Column(name = "is_top")
    private boolean top;
    /**
     * createTime and updateTime have setters only; callers must set them, since nothing here fills
     * them in.
     */
    @Column(name = "create_time")
    private long createTime;
    @Column(name = "update_time")
    private long updateTime;
    @Column(name = "calendar_type")
    private int calendarType;
    @Column(name = "date_text")
    private String dateText;
    /**
     * remindTime is stored as text independently of this flag, so turning the flag off leaves the
     * stored time unchanged.
     */
    @Column(name = "remind_enabled")
    private boolean remindEnabled;
    @Column(name = "remind_time")
    private String remindTime;
    /**
     * Written only through setRepeatType, with repeatText holding its text form separately.
     */
    @Column(name = "repeat_type")
    private int repeatType;
    @Column(name = "repeat_text")
    private String repeatText;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public boolean isRemindEnabled() {
        return remindEnabled;
    }

    public void setRemindEnabled(boolean remindEnabled) {
        this.remindEnabled = remindEnabled;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatText() {
        return repeatText;
    }

    public void setRepeatText(String repeatText) {
        this.repeatText = repeatText;
    }
}
