/*
 * Runs a floating overlay window that shows a WatchViewWindow over a background view, can be
 * dragged with one finger and pinch-scaled, and picks up appearance changes posted over EventBus.
 * onStartCommand registers for events and, on API 26 and later, builds the window once through
 * showWindow. showWindow reads the saved alphas from WatchSPUtils, sizes the window from dimension
 * resources and attaches the touch and scale handlers. Those handlers share params, windowView and
 * scaleFactor: dragging moves the window, while scaling changes only how large the view is drawn.
 * onDestroy clears the saved open flag, removes the window and unregisters.
 */
package com.zalbefen.lxhmxfz.service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.WatchServiceEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.zalbefen.lxhmxfz.widget.WatchViewWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchService extends Service {

    private WindowManager windowManager;

    /**
     * Window position and size; x and y are offsets from the top-end corner, and the drag handler
     * rewrites them in place before each updateViewLayout.
     */
    private WindowManager.LayoutParams params;

    private View windowView;

    private View bg_view;

    private WatchViewWindow watch_view_window;

    private int initialWidth, initialHeight;

    /**
     * Visual scale of windowView: showWindow sets it to 0.88 and onScale keeps it within 0.66 to
     * 1.0.
     */
    private float scaleFactor = 1.0F;

    private ScaleGestureDetector scaleGestureDetector;

    private float bg_alpha;

    private float text_alpha;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registered here and unregistered in onDestroy, so watchServiceEvent reaches this
        // instance while the service runs. A later start finds it registered and its window shown.
        if (!EventBus.getDefault().isRegistered(WatchService.this)) {
            EventBus.getDefault().register(WatchService.this);
        }
        // The null check stops repeated starts from adding a second window; below API 26 no window
        // is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && windowView == null) {
            showWindow();
        }
        // If the process is killed, the system does not restart the service until it is started
        // again.
        return START_NOT_STICKY;
    }

    /**
     * 显示悬浮窗
     */
    private void showWindow() {
        // The open flag is set before the window is added. A failed add or onDestroy clears it.
        WatchSPUtils.getInstance().setWindowOpen(true);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowView = LayoutInflater.from(WatchService.this).inflate(R.layout.window_watch, null);
        bg_view = windowView.findViewById(R.id.bg_view);
        watch_view_window = windowView.findViewById(R.id.watch_view_window);

        bg_alpha = WatchSPUtils.getInstance().getWindowBgAlpha();
        bg_view.setAlpha(bg_alpha);
        text_alpha = WatchSPUtils.getInstance().getWindowTextAlpha();
        watch_view_window.setTextAlpha(text_alpha);

        // getDimension returns pixels and the cast drops the fraction; these fix the window size,
        // which scaling never changes.
        initialWidth = (int) getApplicationContext().getResources().getDimension(R.dimen.window_width);
        initialHeight = (int) getApplicationContext().getResources().getDimension(R.dimen.window_height);

        // FLAG_NOT_FOCUSABLE leaves key input with whatever is underneath, and TRANSLUCENT lets
        // the alpha values show through.
        params = new WindowManager.LayoutParams(
                initialWidth, initialHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // With END gravity, x counts leftward from the right edge, which is why dragging subtracts
        // the horizontal delta.
        params.gravity = Gravity.TOP | Gravity.END;
        params.x = 50;
        params.y = 50;

        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        setupTouchListeners();

        // Scaling the view rather than the window shrinks the content about its centre inside an
        // unchanged window area.
        scaleFactor = 0.88F;
        windowView.setScaleX(scaleFactor);
        windowView.setScaleY(scaleFactor);
        // If addView throws, the error is logged, the open flag is cleared and no window is kept,
        // so onDestroy has nothing to remove and a later start tries again.
        try {
            windowManager.addView(windowView, params);
        } catch (Exception e) {
            e.printStackTrace();
            WatchSPUtils.getInstance().setWindowOpen(false);
            windowView = null;
        }
    }

    private void setupTouchListeners() {
        windowView.setOnTouchListener(new View.OnTouchListener() {
            // Window and finger positions captured at ACTION_DOWN; each move is computed from
            // these, not from the previous move.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleGestureDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are ignored while a pinch is running, so the window does not jump
                        // with the fingers.
                        if (!scaleGestureDetector.isInProgress()) {
                            // Example: initialX 50 and the finger moves from rawX 300 to 330, so x
                            // becomes 20 and the window shifts 30 px right; y adds its delta
                            // because gravity is TOP.
                            params.x = initialX - (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);
                            windowManager.updateViewLayout(windowView, params);
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector gives the change since the last callback, so factors multiply: 0.88 ×
            // 1.2 = 1.056 is clamped to 1.0, and 0.7 × 0.9 = 0.63 to 0.66.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(0.66F, Math.min(scaleFactor, 1.0F));
            Log.d("watch_service_window", "scaleFactor " + scaleFactor);
            windowView.setScaleX(scaleFactor);
            windowView.setScaleY(scaleFactor);
            return true;
        }
    }

    private void scaleAnimator() {
        // 缩放
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(windowView, "scaleX", 1.0f, scaleFactor);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(windowView, "scaleY", 1.0f, scaleFactor);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(0);

        animatorSet.start();
    }

    /**
     * Runs on the main thread, so the views can be changed whatever thread posted the event. Types
     * 2 and 3 reread the value from WatchSPUtils instead of carrying it, so it must be saved
     * before posting; other types are ignored. bg_view and watch_view_window are set only by
     * showWindow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void watchServiceEvent(WatchServiceEvent watchServiceEvent) {
        switch (watchServiceEvent.getType()) {
            case 1:
                watch_view_window.dateVisiable();
                break;
            case 2:
                bg_alpha = WatchSPUtils.getInstance().getWindowBgAlpha();
                Log.d("watch_service", "背景透明度 " + bg_alpha);
                bg_view.setAlpha(bg_alpha);
                break;
            case 3:
                text_alpha = WatchSPUtils.getInstance().getWindowTextAlpha();
                watch_view_window.setTextAlpha(text_alpha);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared whether or not a window was ever added.
        WatchSPUtils.getInstance().setWindowOpen(false);
        // windowView is null when no window was built or addView failed.
        if (windowView != null && windowManager != null) {
            windowManager.removeView(windowView);
        }
        EventBus.getDefault().unregister(WatchService.this);
    }

}
