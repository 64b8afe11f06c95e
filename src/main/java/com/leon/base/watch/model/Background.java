package com.leon.base.watch.model;

/**
 * A watch background from the server's list; isVip 1 means locked for non-VIP users.
 */
public class Background {
    private String imageUrl;
    private int isVip;
    private boolean selected;

    public String getImageUrl() {
        return imageUrl;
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
