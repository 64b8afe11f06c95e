package com.leon.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.leon.base.widget.MyToast;

public class MarketCommentUtils {
    /**
     * The request code AboutFragment checks on return from the market.
     */
    public static final int REQUEST_CODE = 1001;
    private static MarketCommentUtils instance;

    public static synchronized MarketCommentUtils getInstance() {
        if (instance == null) {
            instance = new MarketCommentUtils();
        }
        return instance;
    }

    /**
     * Opens this app's page in the app market; without a market app, a toast.
     */
    public void marketComment(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            MyToast.show(activity, "未找到应用市场");
        }
    }
}
