/*
 * Shows a draggable, pinch-resizable overlay window that displays either the current date and time
 * or a live stopwatch or countdown value, configured by the extras of each start intent.
 * onStartCommand reads mode, duration and running flag and derives an elapsedRealtime base in
 * configureTimeState. On API 26+ it then calls showOrUpdateWindow, which builds and attaches the
 * window once and reapplies skin, content and the refresh loop on every start. A main-looper
 * Handler drives tickRunnable, once per wall-clock second in clock mode and every 10 ms otherwise,
 * while EventBus skin events are coalesced onto the same handler; the full-screen button hands the
 * current value to an activity and stops the service, and onDestroy clears the flag, callbacks,
 * subscription and window.
 */
package com.zalbefen.lxhmxfz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.ClockScreenActivity;
import com.zalbefen.lxhmxfz.activity.CountDownScreenActivity;
import com.zalbefen.lxhmxfz.activity.TimerScreenActivity;
import com.zalbefen.lxhmxfz.event.SkinBgImageEvent;
import com.zalbefen.lxhmxfz.utils.ColorUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计时辅助悬浮服务。
 * 说明：
 * 1) 支持三种模式：时钟/正计时/倒计时（通过 Intent 参数传入）；
 * 2) 支持拖拽移动与双指缩放。
 */
public class TimerFloatingService extends Service {

    /**
     * Keys read in onStartCommand and written again in openFullscreenActivity, so the same keys
     * carry state both into the service and out to the full-screen pages.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_TIME_LONG = "extra_time_long";
    public static final String EXTRA_RUNNING = "extra_running";

    /**
     * MODE_CLOCK is the default when the intent is null or carries no mode extra.
     */
    public static final int MODE_CLOCK = 1;
    public static final int MODE_STOPWATCH = 2;
    public static final int MODE_COUNTDOWN = 3;

    /**
     * Static flag set true on every start and false in onDestroy, so callers can query it through
     * isRunning without a service instance; volatile makes a write visible to reads on other
     * threads.
     */
    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean running) {
        TimerFloatingService.running = running;
    }

    private WindowManager windowManager;
    private View windowView;
    private WindowManager.LayoutParams params;

    private View bgView;
    private View contentView;
    private ImageView bgImageIv;
    private TextView dateTv;
    private TextView timeTv;
    private TextView fullscreenTv;
    /**
     * Bound to the main looper so ticks and skin refreshes touch views on the UI thread, and so
     * removeCallbacks on this one handler can cancel any pending run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after each tick: clock mode goes through scheduleNextClockTick, the other
     * modes repost after 10 ms so the hundredths digit keeps changing.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
            if (mode == MODE_CLOCK) {
                scheduleNextClockTick();
            } else {
                handler.postDelayed(this, 10);
            }
        }
    };
    /**
     * Kept as one instance so skinBgImageEvent can remove a pending copy before posting,
     * collapsing a burst of events into one applySkin call.
     */
    private final Runnable refreshSkinRunnable = new Runnable() {
        @Override
        public void run() {
            applySkin();
        }
    };

    private int mode = MODE_CLOCK;
    /**
     * Value from the intent: elapsed ms for the stopwatch, remaining ms for the countdown, and the
     * value shown unchanged while paused.
     */
    private long durationMs = 0L;
    private boolean timerRunning = true;
    /**
     * An elapsedRealtime reference point: the virtual start of the stopwatch or the end instant of
     * the countdown, set in configureTimeState.
     */
    private long baseElapsedMs = 0L;
    /**
     * Base size comes from dimens; the min and max bounds clamp pinch resizing and are computed in
     * initWindowParams.
     */
    private int baseWindowWidth = 0;
    private int baseWindowHeight = 0;
    private int minWindowWidth = 0;
    private int minWindowHeight = 0;
    private int maxWindowWidth = 0;
    private int maxWindowHeight = 0;
    /**
     * Cumulative pinch factor relative to the base size, clamped to 0.75..1.35 in onScale.
     */
    private float scaleFactor = 1f;
    private boolean dragging = false;
    private float lastTouchX = 0f;
    private float lastTouchY = 0f;
    /**
     * Distance in pixels a finger must travel before a move counts as a drag.
     */
    private int touchSlop = 0;
    private ScaleGestureDetector scaleGestureDetector;
    private boolean fullscreen = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding yields no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system recreates a START_STICKY service, falls back
        // to clock mode, zero duration and running.
        mode = intent != null ? intent.getIntExtra(EXTRA_MODE, MODE_CLOCK) : MODE_CLOCK;
        durationMs = intent != null ? intent.getLongExtra(EXTRA_TIME_LONG, 0L) : 0L;
        timerRunning = intent == null || intent.getBooleanExtra(EXTRA_RUNNING, true);
        // The base must be set before the window is shown because refreshContent reads it
        // immediately.
        configureTimeState();
        setRunning(true);
        // onStartCommand runs on every start, so the check avoids registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Below API 26 no window is built, although the running flag and the EventBus registration
        // are still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showOrUpdateWindow();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which arrives
        // here with the null intent handled above.
        return START_STICKY;
    }

    /**
     * Uses elapsedRealtime so wall-clock changes do not shift the timer. Stopwatch with 5000 ms
     * and now 100000 gives base 95000, so at 103000 it shows 8000; countdown with 60000 ms gives
     * base 160000, so at 130000 it shows 30000. Negative durations count as 0.
     */
    private void configureTimeState() {
        long now = SystemClock.elapsedRealtime();
        if (mode == MODE_STOPWATCH) {
            baseElapsedMs = now - Math.max(0L, durationMs);
        } else if (mode == MODE_COUNTDOWN) {
            baseElapsedMs = now + Math.max(0L, durationMs);
        } else {
            baseElapsedMs = now;
        }
    }

    private void showOrUpdateWindow() {
        // Inflation and listener setup happen only once; later starts reuse the attached window
        // and only rerun the three refresh steps below.
        if (windowView == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Inflated with no parent because the overlay window has none; its layout params are
            // supplied to addView instead.
            windowView = LayoutInflater.from(this).inflate(R.layout.window_timer_floating, null);
            bgView = windowView.findViewById(R.id.bg_view);
            contentView = windowView.findViewById(R.id.content_view);
            bgImageIv = windowView.findViewById(R.id.bg_image_iv);
            dateTv = windowView.findViewById(R.id.date_tv);
            timeTv = windowView.findViewById(R.id.time_tv);
            fullscreenTv = windowView.findViewById(R.id.fullscreen_tv);
            touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

            initWindowParams();
            initRoundedOutline();
            initGestures();
            initClicks();

            try {
                windowManager.addView(windowView, params);
            } catch (Exception ignore) {
            }
        }

        // These run on every start so a new mode's text sizes, content and tick interval take
        // effect on the existing window.
        applySkin();
        refreshContent();
        restartLoop();
    }

    /**
     * 初始化悬浮窗参数（尺寸、层级、初始位置）。
     */
    private void initWindowParams() {
        // Example at density 2 with a 600 px width dimen: min is max(540, 600) = 600, and on a
        // 1080 px screen max is min(810, 993) = 810.
        int width = (int) getResources().getDimension(R.dimen.window_width);
        int height = (int) getResources().getDimension(R.dimen.window_height);
        baseWindowWidth = width;
        baseWindowHeight = height;
        minWindowWidth = Math.max((int) (width * 0.90f), dpToPx(300));
        minWindowHeight = Math.max((int) (height * 0.90f), dpToPx(170));
        WindowManager windowManagerTemp = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // When no WindowManager is available, the base size stands in for the screen size.
        int screenWidth = windowManagerTemp != null ? windowManagerTemp.getDefaultDisplay().getWidth() : width;
        int screenHeight = windowManagerTemp != null ? windowManagerTemp.getDefaultDisplay().getHeight() : height;
        maxWindowWidth = Math.min((int) (baseWindowWidth * 1.35f), (int) (screenWidth * 0.92f));
        maxWindowHeight = Math.min((int) (baseWindowHeight * 1.35f), (int) (screenHeight * 0.92f));
        // TYPE_APPLICATION_OVERLAY is the overlay type accepted on API 26+; older releases use
        // TYPE_PHONE.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath, and TRANSLUCENT lets the
        // rounded corners and alpha show through.
        params = new WindowManager.LayoutParams(
                width,
                height,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP and START gravity, x and y are offsets from the top-left corner, which the drag
        // handler adds finger deltas to.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 50;
        params.y = 120;
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 300 dp at density 2.625 is 787.5, giving
        // 788.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 悬浮窗四角圆角（10dp）。
     */
    private void initRoundedOutline() {
        // Radius converted to pixels, for example 30 px at density 3.
        final float radius = 10f * getResources().getDisplayMetrics().density;
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size, so it follows pinch resizing.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };
        // All three stacked views are clipped so the background colour, the image and the content
        // share the same corners.
        applyOutline(bgView, outlineProvider);
        applyOutline(bgImageIv, outlineProvider);
        applyOutline(contentView, outlineProvider);
    }

    private void applyOutline(View view, ViewOutlineProvider provider) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(provider);
        view.setClipToOutline(true);
    }

    /**
     * 处理拖拽移动与双指缩放。
     */
    private void initGestures() {
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        windowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touches inside the full-screen button bounds are never counted toward dragging
                // or scaling.
                if (isTouchOnFullscreen(event)) {
                    return false;
                }
                // The detector gets every event, including DOWN, so it can track pointers before
                // deciding a pinch has begun.
                scaleGestureDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the window itself moves;
                        // view-relative coordinates would shift with it.
                        lastTouchX = event.getRawX();
                        lastTouchY = event.getRawY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // While a pinch is in progress the window is not moved, so a two-finger
                        // gesture only resizes.
                        if (fullscreen || scaleGestureDetector.isInProgress() || windowManager == null) {
                            return true;
                        }
                        float dx = event.getRawX() - lastTouchX;
                        float dy = event.getRawY() - lastTouchY;
                        // With a slop of 24 px, a move of 10 by 10 (about 14 px) is ignored. The
                        // last position is not updated then, so small moves accumulate until the
                        // slop is reached, after which every move applies.
                        if (dragging || Math.hypot(dx, dy) >= touchSlop) {
                            dragging = true;
                            // Deltas are truncated to whole pixels, and since the last position
                            // resets to the exact raw value, the fraction is dropped on each
                            // event.
                            params.x += (int) dx;
                            params.y += (int) dy;
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                            try {
                                windowManager.updateViewLayout(windowView, params);
                            } catch (Exception ignore) {
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Clearing the flag makes the next gesture pass the slop again before it
                        // moves the window.
                        dragging = false;
                        return true;
                    default:
                        // Other actions, such as a second finger going down, are left unconsumed
                        // here; the scale detector has already seen them.
                        return false;
                }
            }
        });
    }

    /**
     * 判断手指是否落在“全屏”按钮区域。
     */
    private boolean isTouchOnFullscreen(MotionEvent event) {
        if (fullscreenTv == null) {
            return false;
        }
        // Both the raw touch point and getLocationOnScreen are in screen space, so they compare
        // directly; edges count as inside.
        int[] location = new int[2];
        fullscreenTv.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + fullscreenTv.getWidth()
                && y >= location[1] && y <= location[1] + fullscreenTv.getHeight();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (windowView == null || windowManager == null || params == null) {
                return false;
            }
            // The factor multiplies up across events: two steps of 1.2 give 1.44, clamped to 1.35.
            // With base 600 and min 600, a factor of 0.75 targets 450, but the outer max keeps the
            // width at 600.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(0.75f, Math.min(scaleFactor, 1.35f));
            int targetWidth = (int) (baseWindowWidth * scaleFactor);
            int targetHeight = (int) (baseWindowHeight * scaleFactor);
            params.width = Math.max(minWindowWidth, Math.min(targetWidth, maxWindowWidth));
            params.height = Math.max(minWindowHeight, Math.min(targetHeight, maxWindowHeight));
            try {
                windowManager.updateViewLayout(windowView, params);
            } catch (Exception ignore) {
            }
            return true;
        }
    }

    /**
     * 悬浮窗“全屏”按钮行为：
     * 1) 打开对应页面；
     * 2) 关闭当前悬浮服务。
     */
    private void initClicks() {
        if (fullscreenTv != null) {
            fullscreenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFullscreenActivity();
                }
            });
        }
    }

    private void openFullscreenActivity() {
        Intent intent;
        if (mode == MODE_STOPWATCH) {
            intent = new Intent(this, TimerScreenActivity.class);
        } else if (mode == MODE_COUNTDOWN) {
            intent = new Intent(this, CountDownScreenActivity.class);
        } else {
            intent = new Intent(this, ClockScreenActivity.class);
        }
        // NEW_TASK is required when starting an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The current value is passed so the full-screen page continues from where the window was.
        intent.putExtra(EXTRA_MODE, mode);
        // Clock mode passes 0 here, since getCurrentTimeValue returns 0 for it.
        intent.putExtra(EXTRA_TIME_LONG, getCurrentTimeValue());
        intent.putExtra(EXTRA_RUNNING, timerRunning);
        startActivity(intent);
        // Stopping the service runs onDestroy, which removes the floating window once the activity
        // has been launched.
        stopSelf();
    }

    /**
     * 应用皮肤：背景图/背景色/文字颜色/文字透明度。
     */
    private void applySkin() {
        if (bgView != null) {
            // The skin colour is a resource id resolved through getColor, and the background uses
            // the same stored alpha as the image.
            bgView.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
            bgView.setAlpha(WatchSPUtils.getInstance().getWindowBgAlpha());
        }
        if (contentView != null) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
        }

        String bgImage = WatchSPUtils.getInstance().getBgImage();
        if (!TextUtils.isEmpty(bgImage) && bgImageIv != null) {
            // The stored skin name is looked up as a drawable resource at runtime; an id of 0
            // means no match, so the image is hidden.
            int resId = getResources().getIdentifier(bgImage, "drawable", getPackageName());
            if (resId != 0) {
                bgImageIv.setVisibility(View.VISIBLE);
                bgImageIv.setAlpha(WatchSPUtils.getInstance().getWindowBgAlpha());
                Glide.with(this).load(resId).into(bgImageIv);
            } else if (bgImageIv != null) {
                bgImageIv.setVisibility(View.GONE);
            }
        } else if (bgImageIv != null) {
            bgImageIv.setVisibility(View.GONE);
        }

        int textColor = getResources().getColor(ColorUtils.getInstance().getSkinTextColor());
        float textAlpha = WatchSPUtils.getInstance().getWindowTextAlpha();
        if (dateTv != null) {
            dateTv.setTextColor(textColor);
            dateTv.setAlpha(textAlpha);
        }
        if (timeTv != null) {
            timeTv.setTextColor(textColor);
            timeTv.setAlpha(textAlpha);
        }
        if (fullscreenTv != null) {
            fullscreenTv.setTextColor(textColor);
            fullscreenTv.setAlpha(textAlpha);
            fullscreenTv.setText("全屏");
        }
        // Text sizes depend on mode, so they are reset whenever the skin is reapplied after a mode
        // change.
        applyTimeTextStyle();
    }

    /**
     * 根据模式区分时间和日期的字号。
     */
    private void applyTimeTextStyle() {
        if (timeTv == null || dateTv == null) {
            return;
        }
        if (mode == MODE_CLOCK) {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56f);
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        } else {
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42f);
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }
    }

    /**
     * 皮肤变化事件到达时，在主线程重新应用皮肤。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinBgImageEvent(SkinBgImageEvent event) {
        // Removing before posting coalesces events, and posting defers applySkin until the current
        // main-thread work finishes.
        handler.removeCallbacks(refreshSkinRunnable);
        handler.post(refreshSkinRunnable);
    }

    /**
     * 展示时立即刷新内容。
     */
    private void refreshContent() {
        // Clock mode fills the date line with date and weekday; the timer modes put a label there
        // and the value in the time line.
        if (mode == MODE_CLOCK) {
            updateClockText();
        } else {
            if (dateTv != null) {
                dateTv.setText(mode == MODE_STOPWATCH ? "秒表计时" : "倒计时");
            }
            if (timeTv != null) {
                timeTv.setText(formatDurationWithMillis(getCurrentTimeValue()));
            }
        }
    }

    /**
     * 重启刷新循环（避免重复 post 叠加）。
     */
    private void restartLoop() {
        // Clearing first keeps repeated starts from running two tick chains at once.
        handler.removeCallbacks(tickRunnable);
        if (mode == MODE_CLOCK) {
            scheduleNextClockTick();
        } else {
            handler.post(tickRunnable);
        }
    }

    /**
     * 时钟按秒对齐刷新。
     */
    private void scheduleNextClockTick() {
        handler.removeCallbacks(tickRunnable);
        long now = System.currentTimeMillis();
        // Example: if now ends in 437 ms, the delay is 563 ms, so the tick lands on the next whole
        // wall-clock second.
        long delay = 1000L - (now % 1000L);
        handler.postDelayed(tickRunnable, delay);
    }

    /**
     * 定时刷新悬浮窗内容。
     */
    private void tick() {
        if (mode == MODE_CLOCK) {
            updateClockText();
        } else {
            if (timeTv != null) {
                timeTv.setText(formatDurationWithMillis(getCurrentTimeValue()));
            }
            // Once the countdown reaches 0 the label changes, while the 10 ms loop keeps running
            // and the time stays at zero.
            if (mode == MODE_COUNTDOWN && dateTv != null && getCurrentTimeValue() <= 0L) {
                dateTv.setText("倒计时结束");
            }
        }
    }

    /**
     * This reads the base set by configureTimeState and clamps at 0, so a finished countdown stays
     * at 0 instead of going negative. A paused time stays as it was handed over. Clock mode always
     * returns 0.
     */
    private long getCurrentTimeValue() {
        if (!timerRunning && mode != MODE_CLOCK) {
            return Math.max(0L, durationMs);
        }
        if (mode == MODE_STOPWATCH) {
            return Math.max(0L, SystemClock.elapsedRealtime() - baseElapsedMs);
        }
        if (mode == MODE_COUNTDOWN) {
            return Math.max(0L, baseElapsedMs - SystemClock.elapsedRealtime());
        }
        return 0L;
    }

    private void updateClockText() {
        // One Calendar snapshot feeds both formats so the date and time lines cannot disagree
        // across a midnight boundary.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        if (dateTv != null) {
            String week = getWeekCn(calendar.get(Calendar.DAY_OF_WEEK));
            dateTv.setText(dateFormat.format(calendar.getTime()) + " " + week);
        }
        if (timeTv != null) {
            timeTv.setText(timeFormat.format(calendar.getTime()));
        }
    }

    private String formatDurationWithMillis(long durationMs) {
        // Example: 3,723,456 ms gives h 1, m 2, s 3, ms 456, shown as 01:02:03.45; hours are not
        // capped and widen past 99.
        long h = durationMs / (60L * 60L * 1000L);
        long m = (durationMs % (60L * 60L * 1000L)) / (60L * 1000L);
        long s = (durationMs % (60L * 1000L)) / 1000L;
        long ms = durationMs % 1000L;
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%02d", h, m, s, ms / 10L);
    }

    private String getWeekCn(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            case Calendar.SUNDAY:
            // Any value outside the seven weekdays also yields Sunday.
            default:
                return "星期日";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRunning(false);
        // Clears both runnables so no tick or skin refresh runs against the removed window.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // windowView stays null when the window was never built, as below API 26.
        if (windowView != null && windowManager != null) {
            try {
                windowManager.removeView(windowView);
            } catch (Exception ignore) {
            }
        }
    }
}
