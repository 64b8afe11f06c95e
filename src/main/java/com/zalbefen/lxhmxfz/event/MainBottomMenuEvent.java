package com.zalbefen.lxhmxfz.event;

/**
 * A tap on the bottom menu: 0 clock, 1 days, 2 about.
 */
public class MainBottomMenuEvent {
    private final int menuType;

    public MainBottomMenuEvent(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuType() {
        return menuType;
    }
}
