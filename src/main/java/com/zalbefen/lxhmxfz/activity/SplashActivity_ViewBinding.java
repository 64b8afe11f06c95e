/*
 * Fills SplashActivity's ad container and progress bar fields from a root view and clears them
 * again in unbind; no click handlers are attached.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leon.base.widget.SplashProgressBarView;
import com.zalbefen.lxhmxfz.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the decor view as the lookup root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
        target.splash_pv = Utils.findRequiredViewAsType(source, R.id.splash_pv, "field 'splash_pv'", SplashProgressBarView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Calling unbind twice throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ad_layout = null;
        target.splash_pv = null;
    }
}
