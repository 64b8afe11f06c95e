/*
 * Launch screen that gates the splash flow on the user's agreement. initViews reads the stored
 * agreement flag. Without it, the dialog built in initDialogs is shown; agreeing stores the flag
 * and starts the same splash setup and progress bar that run at once when the flag is already set.
 * goHome ends the flow: it sets up the ad helper, opens MainActivity, stores that the splash
 * finished and closes this screen.
 */
package com.zalbefen.lxhmxfz.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.ad.AdSparkUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseSplashActivity;
import com.leon.base.dialog.UserAgreeDialog;
import com.leon.base.listener.OnUserAgreeListener;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.SplashProgressBarView;
import com.zalbefen.lxhmxfz.App;
import com.zalbefen.lxhmxfz.R;

public class SplashActivity extends BaseSplashActivity {
    @BindView(R.id.splash_pv)
    SplashProgressBarView splash_pv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    private UserAgreeDialog userAgreeDialog;

    @Override
    protected void initDialogs() {
        userAgreeDialog = new UserAgreeDialog(this, new OnUserAgreeListener() {
            @Override
            public void onAgreen() {
                // Stored first, so the next launch skips the dialog.
                SPUtils.getInstance(SplashActivity.this).setUserAgree(true);

                splashInit(App.app, ad_layout, getResources().getString(R.string.app_name), false);
                splash_pv.start();
            }

            // Refusing starts nothing, so the splash setup and progress bar stay idle.
            @Override
            public void onRefuse() {
                // do nothing
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // userAgreeDialog is created in initDialogs, so that method must have run before this
        // point or show() would be called on null.
        boolean isUserAgree = SPUtils.getInstance(this).getUserAgree();

        if (!isUserAgree) {
            userAgreeDialog.show();
        } else {
            splashInit(App.app, ad_layout, getResources().getString(R.string.app_name), false);
            splash_pv.start();
        }
    }

    @Override
    protected void shieldCloseAd() {
        Log.d("splash_aty", "shieldCloseAd");
        // Hides the current ad container, clears the earlier splash setup, then runs it again with
        // the last argument true instead of false.
        ad_layout.setVisibility(View.GONE);
        clearSplashInit();
        splashInit(BaseApp.app, ad_layout, getResources().getString(R.string.app_name), true);
        splash_pv.start();
    }

    @Override
    protected void goHome() {
        AdSparkUtils.getInstance().initAdSpark(this);

        startActivity(MainActivity.class);
        SPUtils.getInstance(this).setSplashFinish(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the progress bar started in initViews or onAgreen.
        splash_pv.stop();
    }

}
