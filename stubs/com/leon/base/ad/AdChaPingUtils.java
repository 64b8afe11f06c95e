// Stand-in for the maker's interstitial ad wrapper (com.leon.base.ad.AdChaPingUtils): it shows no ad.
package com.leon.base.ad;

import android.app.Activity;

import com.leon.base.listener.OnAdChaPingListener;

public class AdChaPingUtils {
    private static final AdChaPingUtils instance = new AdChaPingUtils();

    public static AdChaPingUtils getInstance() {
        return instance;
    }

    public void showAD(Activity activity, String id, int spaceType) {
    }

    /**
     * No ad is shown: the listener hears onClose at once, so the caller goes on.
     */
    public void showAD(Activity activity, String id, int spaceType, OnAdChaPingListener listener) {
        listener.onClose();
    }
}
