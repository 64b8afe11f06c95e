/*
 * Application subclass that exposes itself through a static field and initialises xUtils after the
 * base setup.
 */
package com.zalbefen.lxhmxfz;

import com.leon.base.base.BaseApp;

import org.xutils.x;

public class App extends BaseApp {
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        x.Ext.init(this);
    }
}
