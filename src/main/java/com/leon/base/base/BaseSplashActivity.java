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
    private boolean splashInited;
    private boolean homeGone;

    public void splashInit(Application app, FrameLayout adLayout, String appName, boolean shield) {
        splashInited = true;
        if (!shield) {
            HttpUtils.getInstance().adConfig(app);
            AdSparkUtils.getInstance().showSplashAd(this, adLayout, appName);
        }
    }

    public void clearSplashInit() {
        splashInited = false;
    }

    /**
     * Called by SplashProgressBarView when its progress is complete.
     */
    public void onSplashProgressFinish() {
        if (splashInited && !homeGone && !isFinishing()) {
            homeGone = true;
            goHome();
        }
    }

    protected abstract void goHome();
}
