package com.zalbefen.lxhmxfz.model;

/**
 * A skin of the floating clock: the grid icon and the background drawable it stores.
 */
public class Skin {
    private int icon_id;
    private int bg_id;

    public Skin(int icon_id, int bg_id) {
        this.icon_id = icon_id;
        this.bg_id = bg_id;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public int getBg_id() {
        return bg_id;
    }
}
