package com.leon.base.event;

/**
 * Asks the screen on show to open a web page (title and URL) in WebActivity.
 */
public class ProxyEvent {
    private final String title;
    private final String url;

    public ProxyEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
