package com.leon.base.watch.model;

/**
 * A digit colour of the watch: its index (stored by WatchSPUtils.setDigitColor) and the drawable
 * shown as its swatch.
 */
public class Color {
    private int index;
    private int drawable_id;
    private boolean selected;

    public Color(int index, int drawable_id) {
        this.index = index;
        this.drawable_id = drawable_id;
    }

    public int getIndex() {
        return index;
    }

    public int getDrawable_id() {
        return drawable_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
