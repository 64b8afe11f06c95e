package com.zalbefen.lxhmxfz.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An agenda type row of watch.db. type is the number agendas store in type_id (1 = 全部).
 */
@Table(name = "agenda_type")
public class AgendaType {
    /**
     * The database fills this in on insert; it has no setter.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private long id;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private int type;
    @Column(name = "create_time")
    private long create_time;
    private boolean selected;

    public AgendaType() {
    }

    /**
     * Leaves type at 0; the two-argument constructor sets it.
     */
    public AgendaType(String name) {
        this.name = name;
    }

    public AgendaType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
