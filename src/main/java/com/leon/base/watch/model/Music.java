package com.leon.base.watch.model;

/**
 * A piece of music from the server's list: type 1 background music, 5 alarm; isVip 1 means locked for
 * non-VIP users.
 */
public class Music {
    private String name;
    private String url;
    private int type;
    private int isVip;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
