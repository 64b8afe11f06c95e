package com.leon.base.base;

import android.widget.FrameLayout;

/**
 * Base of the home screen; the banner ad is a stand-in that shows nothing.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    protected void setAdLayout(FrameLayout adLayout) {
    }
}
