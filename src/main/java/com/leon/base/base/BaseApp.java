package com.leon.base.base;

import android.app.Activity;
import android.app.Application;

/**
 * Base application of the maker's library: keeps the static instance.
 */
public class BaseApp extends Application {
    public static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * Finishes any open ad activity. No ad screens exist in this build, so there is nothing to finish.
     */
    public void finishAdActivity() {
    }
}
