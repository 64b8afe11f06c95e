package com.leon.base.watch.model;

/**
 * A display option of the watch: its name, its type (1-9, see DisplayAdapter) and whether it is on.
 */
public class Display {
    private String name;
    private int type;
    private boolean selected;

    public Display(String name, int type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
