package com.zalbefen.lxhmxfz.model;

/**
 * A text colour offered by the skin dialog: its index (stored by WatchSPUtils.setTextColorIndex)
 * and its colour resource id.
 */
public class SkinTextColor {
    private int index;
    private int color_id;
    private boolean selected;

    public SkinTextColor(int index, int color_id) {
        this.index = index;
        this.color_id = color_id;
    }

    public int getIndex() {
        return index;
    }

    public int getColor_id() {
        return color_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
