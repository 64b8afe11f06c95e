package com.leon.base.base;

import android.app.Application;
import android.widget.FrameLayout;

import com.leon.base.ad.AdSparkUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.widget.SplashProgressBarView;

/**
 * Splash setup: fetches the server's ad config and asks the splash ad stand-in for an ad; without one the progress bar runs to its end
 * and then goHome() is called.
 */
public abstract class BaseSplashActivity extends BaseActivity {

    public void splashInit(Application app, FrameLayout adLayout, String appName, boolean shield) {
        if (!shield) {
            HttpUtils.getInstance().adConfig(app);
            AdSparkUtils.getInstance().showSplashAd(this, adLayout, appName);
        }
    }

    /**
     * Nothing to clear: the splash ad stand-in sets nothing up.
     */
    public void clearSplashInit() {
    }

    /**
     * Called by SplashProgressBarView when its progress is complete.
     */
    public void onSplashProgressFinish() {
        if (!isFinishing()) {
            goHome();
        }
    }

    protected abstract void goHome();
}
