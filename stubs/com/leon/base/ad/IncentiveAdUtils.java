// Stand-in for the maker's rewarded ad wrapper (com.leon.base.ad.IncentiveAdUtils): it shows no ad.
package com.leon.base.ad;

import android.app.Activity;

import com.leon.base.listener.OnIncentiveAdListener;

public class IncentiveAdUtils {
    private static final IncentiveAdUtils instance = new IncentiveAdUtils();

    public static IncentiveAdUtils getInstance() {
        return instance;
    }

    /**
     * No ad is shown: the listener hears at once that it closed without a reward.
     */
    public void incentiveAd(Activity activity, String id, int spaceType, OnIncentiveAdListener listener) {
        listener.onIncentiveAdClose(false);
    }
}
