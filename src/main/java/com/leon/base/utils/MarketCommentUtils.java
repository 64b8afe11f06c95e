package com.leon.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.leon.base.widget.MyToast;

public class MarketCommentUtils {
    /**
     * The request code AboutFragment checks on return from the market.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * The shortest stay in the market that counts as a comment, in milliseconds.
     */
    public static final long MIN_STAY_MS = 10_000L;
    private static MarketCommentUtils instance;

    public static synchronized MarketCommentUtils getInstance() {
        if (instance == null) {
            instance = new MarketCommentUtils();
        }
        return instance;
    }

    /**
     * Opens this app's page in the app market and notes when; without a market app, a toast.
     */
    public void marketComment(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            SPUtils.getInstance(activity).setMarketCommentTime(SystemClock.elapsedRealtime());
        } catch (ActivityNotFoundException e) {
            MyToast.show(activity, "未找到应用市场");
        }
    }
}
