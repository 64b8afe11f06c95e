/*
 * Gives every screen one setup order: the layout from getViewId() is set before initDialogs() and
 * initViews(), so subclasses can look up views there. Each instance listens on the default
 * EventBus from creation until destruction. It answers MarketCommentRemoveAdEvent on the main
 * thread by calling shieldCloseAd(), which does nothing unless a subclass overrides it.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.event.MarketCommentRemoveAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets the layout of getViewId(), then initDialogs() and initViews(); registers itself on EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        initDialogs();
        initViews();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getViewId();

    protected abstract void initViews();

    protected void initDialogs() {
    }

    protected void shieldCloseAd() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentRemoveAdEvent(MarketCommentRemoveAdEvent event) {
        shieldCloseAd();
    }

    /**
     * Shortcut that starts the given activity class with a plain explicit intent.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
