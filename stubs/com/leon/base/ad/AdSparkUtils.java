// Stand-in for the maker's splash ad SDK wrapper (com.leon.base.ad.AdSparkUtils): it shows no ad.
package com.leon.base.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdSparkUtils {
    private static final AdSparkUtils instance = new AdSparkUtils();

    public static AdSparkUtils getInstance() {
        return instance;
    }

    /**
     * No splash ad: the ad container stays empty, so the splash runs on to goHome.
     */
    public void showSplashAd(Activity activity, FrameLayout adLayout, String appName) {
    }

    public void initAdSpark(Activity activity) {
    }
}
