/*
 * Holds a display name, an integer size and a mutable selected flag; name and size are fixed at
 * construction.
 */
package com.zalbefen.lxhmxfz.model;

//皮肤文字大小
public class SkinTextSize {
    private String name;
    private int size;
    /**
     * The only field that can change after construction.
     */
    private boolean selected;

    public SkinTextSize(String name, int size, boolean selected) {
        this.name = name;
        this.size = size;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
