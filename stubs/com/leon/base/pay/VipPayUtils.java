// Stand-in for the VIP purchase (an outside billing/payment SDK): no payment is made, every purchase
// answers unpaid.
package com.leon.base.pay;

import android.app.Activity;

public class VipPayUtils {
    private static final VipPayUtils instance = new VipPayUtils();

    public interface OnVipPayListener {
        void onPayResult(boolean paid);
    }

    public static VipPayUtils getInstance() {
        return instance;
    }

    /**
     * No purchase takes place: the listener hears at once that it was not paid.
     */
    public void pay(Activity activity, OnVipPayListener listener) {
        listener.onPayResult(false);
    }
}
