/*
 * Applies the activity base's setup order to the fragment's view. onCreateView inflates
 * getViewId() into fragmentView, runs initDialogs() and initViews(), registers on EventBus, then
 * returns the view. Registration lasts until onDestroyView, so a fragment whose view is rebuilt
 * registers again each time. MarketCommentRemoveAdEvent is handled on the main thread through
 * shieldCloseAd().
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leon.base.event.MarketCommentRemoveAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates getViewId(), then initDialogs() and initViews(); registered on EventBus while its view lives.
 */
public abstract class BaseFragment extends Fragment {
    private View fragmentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the framework adds the returned view to the container itself.
        fragmentView = inflater.inflate(getViewId(), container, false);
        // getView() is still null until onCreateView returns, so initViews must find views through
        // getFragmentView().
        initDialogs();
        initViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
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

    public View getFragmentView() {
        return fragmentView;
    }

    public void startActivity(Class<?> cls) {
        // getContext() is null while the fragment is detached, so call this only while it is
        // attached.
        startActivity(new Intent(getContext(), cls));
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }
}
