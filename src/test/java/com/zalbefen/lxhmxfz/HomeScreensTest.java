/*
 * Robolectric tests, run in a landscape 640 by 360 dp configuration, drive the home, timer,
 * count-down and music activities and the floating watch service. They click views and advance the
 * main looper clock, then check texts, stored preferences, started intents and window state.
 * Stored watch options go through WatchSPUtils, so setUp clears its static state and
 * MusicPlayUtils' cached instance before each test, and each test starts from the stored defaults.
 * The music test fetches its lists from a StandInServer. The count-down alarm plays a URL
 * registered with ShadowMediaPlayer, so playback can be checked without a network. Helpers at the
 * end wrap reflection, looper idling, synthetic touches and text reads.
 */
package com.zalbefen.lxhmxfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalbefen.lxhmxfz.TestUtils.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.server.StandInServer;
import com.leon.base.utils.SPUtils;
import com.zalbefen.lxhmxfz.activity.CountDownActivity;
import com.zalbefen.lxhmxfz.activity.HomeActivity;
import com.zalbefen.lxhmxfz.activity.MusicActivity;
import com.zalbefen.lxhmxfz.activity.TimerActivity;
import com.zalbefen.lxhmxfz.activity.UnLockAcivity;
import com.zalbefen.lxhmxfz.dialog.OverlayPermissionDialog;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.event.WatchServiceEvent;
import com.zalbefen.lxhmxfz.service.WatchService;
import com.zalbefen.lxhmxfz.utils.MusicPlayUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Date;
import java.util.Locale;

/** The home watch screen and menu, timer / countdown / music screens, floating watch window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class HomeScreensTest {

    @Before
    public void setUp() throws Exception {
        // WatchSPUtils and MusicPlayUtils keep the first test's objects in static fields.
        TestUtils.resetWatchSP();
        field(MusicPlayUtils.class, null, "utils", null);
    }

    @Test
    public void homeShowsTheWatchAndFollowsSkinChanges() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible;
        // idle(0) then runs only the main-looper tasks already due, without moving the clock, so
        // the first text update is in place before reading.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        // With fresh preferences the time is expected in 12-hour form ("hh") in the default locale
        // and the date in Chinese-locale form; startsWith leaves room for anything the screen
        // shows after the weekday.
        assertEquals(now("hh:mm"), text(home, R.id.time_tv));
        assertTrue(text(home, R.id.date_tv).startsWith(now("yyyy年MM月dd日  EEEE", Locale.CHINA)));
        assertEquals("时间挤挤总会有的!", text(home, R.id.tagline_tv));

        // Each setter below changes one stored display option; nothing on screen changes until the
        // SkinChangeEvent is posted and the looper runs, which is what the following asserts
        // check.
        WatchSPUtils sp = WatchSPUtils.getInstance();
        sp.setHourModel(WatchSPUtils.HOUR_24);
        sp.setWeekModel(WatchSPUtils.WEEK_EN);
        sp.setCalendarModel(WatchSPUtils.CALENDAR_LUNAR);
        sp.setSecondShow(false);
        sp.setTaglineShow(false);
        sp.setDigitColor(2);
        EventBus.getDefault().post(new SkinChangeEvent());
        idle(0);
        // After the change the hour uses "HH", so at 15:07 the expected text is "15:07" where
        // before it was "03:07".
        assertEquals(now("HH:mm"), text(home, R.id.time_tv));
        // The lunar date text is expected as a fixed prefix, one run of non-space characters, two
        // spaces and the weekday in US English, such as "Monday".
        assertTrue(text(home, R.id.date_tv).matches("农历\\S+  " + now("EEEE", Locale.US)));
        assertEquals(View.GONE, home.findViewById(R.id.second_tv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tagline_tv).getVisibility());
        // The ARGB value is what digit colour index 2 is expected to render as.
        assertEquals(0xFFF59503, ((TextView) home.findViewById(R.id.time_tv)).getCurrentTextColor());
    }

    @Test
    public void menuOpensTimerAndCountDown() {
        // Each click both starts an activity and idles the looper; getNextStartedActivity removes
        // the intent it returns, so the second assert sees only the count-down start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.timer_tv));
        assertEquals(TimerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.count_down_tv));
        assertEquals(CountDownActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void windowSwitchStartsAndStopsWatchServiceWhenGranted() {
        // With the overlay grant reported as held, one click is expected to start the service,
        // store the open flag and swap the switch image; the second click reverses all three.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertSwitch(home, R.mipmap.switch_close);
        click(home.findViewById(R.id.window_layout));
        assertEquals(WatchService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertTrue(WatchSPUtils.getInstance().getWindowOpen());
        assertSwitch(home, R.mipmap.switch_open);
        click(home.findViewById(R.id.window_layout));
        assertEquals(WatchService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());
        assertSwitch(home, R.mipmap.switch_close);
    }

    @Test
    public void windowSwitchWithoutGrantAsksAndStartsAfter3302() {
        // Without the grant the first click shows the permission dialog and starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.window_layout));
        assertNull(shadowOf(home).getNextStartedService());
        OverlayPermissionDialog ask = null;
        // Loops over every dialog shown so far and keeps the last OverlayPermissionDialog among
        // them.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof OverlayPermissionDialog) ask = (OverlayPermissionDialog) d;
        assertEquals("是否同意申请悬浮窗权限？", ((TextView) ask.findViewById(R.id.title_tv)).getText().toString());
        click(ask.findViewById(R.id.confirm_tv));
        // Confirming is expected to start the settings request for a result with request code
        // 3302.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3302, request.requestCode);

        ShadowSettings.setCanDrawOverlays(true);
        // The result arrives as RESULT_CANCELED yet the service still starts, so the activity is
        // expected to check the overlay grant again rather than read the result code.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(WatchService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertTrue(WatchSPUtils.getInstance().getWindowOpen());
        assertSwitch(home, R.mipmap.switch_open);
    }

    @Test
    public void watchWindowShowsDragsAndFollowsSettings() throws Exception {
        // 30 stored here is expected to show as a background alpha of 1 - 30/100 = 0.7.
        WatchSPUtils.getInstance().setWindowBgAlpha(30);
        // startCommand(0, 1) delivers flags 0 and start id 1; the window view is then read from
        // the service's private field by reflection.
        ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create().startCommand(0, 1);
        WatchService service = controller.get();
        View window = (View) field(WatchService.class, service, "windowView", null);
        idle(0);
        assertTrue(window.isAttachedToWindow());
        // Started again while open: still one window.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        // A second start with id 2 must reuse the same view and leave the number of view roots
        // unchanged.
        controller.startCommand(0, 2);
        assertEquals(window, field(WatchService.class, service, "windowView", null));
        assertEquals(windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
        assertEquals(0.7f, window.findViewById(R.id.bg_view).getAlpha(), 1e-6);
        // The floating clock shows seconds, so its text is checked only against the two-digit
        // hh:mm:ss pattern rather than the current time.
        assertTrue(((TextView) window.findViewById(R.id.time_tv)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        WatchSPUtils.getInstance().setWindowTextAlpha(40);
        WatchSPUtils.getInstance().setDateShow(false);
        // Both events are posted before the asserts; after them the text alpha is expected at 1 -
        // 40/100 = 0.6 and the date hidden.
        EventBus.getDefault().post(new WatchServiceEvent(3));
        EventBus.getDefault().post(new WatchServiceEvent(1));
        assertEquals(0.6f, window.findViewById(R.id.time_tv).getAlpha(), 1e-6);
        assertEquals(View.GONE, window.findViewById(R.id.date_tv).getVisibility());

        // The drag moves 30 px right and 40 px down from the touch-down point; after it the
        // service's layout params are expected at x 20 and y 90.
        touch(window, MotionEvent.ACTION_DOWN, 100, 100);
        touch(window, MotionEvent.ACTION_MOVE, 130, 140);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) field(WatchService.class, service, "params", null);
        assertEquals(20, params.x);
        assertEquals(90, params.y);
        // Destroying the service is expected to clear the stored open flag.
        controller.destroy();
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());

        // A window the system refuses (no overlay grant) is not counted as open, and stopping removes nothing.
        WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    throw new WindowManager.BadTokenException("permission denied for window type 2038");
                });
        ((ShadowContextImpl) Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext())).setSystemService(Context.WINDOW_SERVICE, refusing);
        controller = Robolectric.buildService(WatchService.class).create().startCommand(0, 1);
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());
        // destroy() runs with the refusing manager still installed, so any removeView call from it
        // would throw.
        controller.destroy();
    }

    @Test
    public void timerStartsPausesAndResets() throws Exception {
        // Each click idles the looper, and idle(n) then advances the clock n ms, running the
        // per-second ticks due in that span.
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        click(timer.findViewById(R.id.start_tv));
        idle(3000);
        assertEquals("00:00:03", text(timer, R.id.timer_view));
        click(timer.findViewById(R.id.pause_tv));
        // Paused time is not counted: 3 s running, 2 s paused, then 1 s running gives 00:00:04,
        // not 00:00:06.
        idle(2000);
        assertEquals("00:00:03", text(timer, R.id.timer_view));
        assertEquals("继续", text(timer, R.id.start_tv));
        click(timer.findViewById(R.id.start_tv));
        idle(1000);
        assertEquals("00:00:04", text(timer, R.id.timer_view));
        // Reset returns the display to zero and hides the pause button.
        click(timer.findViewById(R.id.reset_tv));
        assertEquals("00:00:00", text(timer, R.id.timer_view));
        assertEquals(View.GONE, timer.findViewById(R.id.pause_tv).getVisibility());
    }

    @Test
    public void countDownRunsPresetsAndRingsTheAlarmAtZero() throws Exception {
        String alarm = "http://127.0.0.1/alarm.wav";
        // ShadowMediaPlayer can only prepare data sources registered with it; MediaInfo(1000, 0)
        // gives the alarm a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WatchSPUtils.getInstance().setAlarmUrl(alarm);
        CountDownActivity countDown = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        idle(0);
        // The count-down starts from a 5-minute default; 2 s of running takes it to 00:04:58.
        assertEquals("00:05:00", text(countDown, R.id.count_down_view));
        click(countDown.findViewById(R.id.start_tv));
        idle(2000);
        assertEquals("00:04:58", text(countDown, R.id.count_down_view));
        click(countDown.findViewById(R.id.pause_tv));
        idle(2000);
        assertEquals("00:04:58", text(countDown, R.id.count_down_view));
        click(countDown.findViewById(R.id.reset_tv));
        assertEquals("00:05:00", text(countDown, R.id.count_down_view));

        RecyclerView presets = countDown.findViewById(R.id.recycler_view);
        // Preset row 1 is expected to set 20 minutes and hide the preset list; the menu icon shows
        // it again.
        click(presets.getChildAt(1));
        assertEquals("00:20:00", text(countDown, R.id.count_down_view));
        assertEquals(View.GONE, presets.getVisibility());
        click(countDown.findViewById(R.id.menu_iv));
        assertEquals(View.VISIBLE, presets.getVisibility());

        click(countDown.findViewById(R.id.start_tv));
        assertFalse(MusicPlayUtils.getInstance().isPlaying());
        // 20 * 60 * 1000 = 1,200,000 ms, exactly the 20-minute preset, so the count reaches zero
        // and the stored alarm URL is expected to be playing.
        idle(20 * 60 * 1000);
        assertEquals("00:00:00", text(countDown, R.id.count_down_view));
        assertTrue(MusicPlayUtils.getInstance().isPlaying());
    }

    @Test
    public void musicPanelStoresMusicAndAlarmChoices() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String base = "http://127.0.0.1:" + server.getPort() + "/";
            SPUtils.getInstance(RuntimeEnvironment.getApplication()).setBaseUrl(base);
            MusicActivity music = openMusic(1);
            assertEquals("背景音乐", text(music, R.id.title_tv));
            RecyclerView list = music.findViewById(R.id.recycler_view);
            // Choosing row 1 stores its URL and marks the row with a check mark.
            click(list.getChildAt(1));
            assertEquals(base + "music/330.wav", WatchSPUtils.getInstance().getMusicUrl());
            assertTrue(((TextView) list.getChildAt(1)).getText().toString().endsWith("✓"));
            // 专注 is a VIP item: locked without VIP until a reward unlocks its row.
            assertEquals("专注  (VIP)", ((TextView) list.getChildAt(2)).getText().toString());
            // Without VIP, row 2 opens UnLockAcivity with type 2 and position 2 instead of storing
            // a URL.
            click(list.getChildAt(2));
            Intent unlock = shadowOf(music).getNextStartedActivity();
            assertEquals(UnLockAcivity.class.getName(), unlock.getComponent().getClassName());
            assertEquals(2, unlock.getIntExtra("type", 0));
            assertEquals(2, unlock.getIntExtra("position", -1));
            assertEquals(base + "music/330.wav", WatchSPUtils.getInstance().getMusicUrl());
            // A reward event with the same type and position unlocks the row, after which the same
            // click stores its URL.
            EventBus.getDefault().post(new UnLockAdRewardEvent(2, 2));
            idle(0);
            click(list.getChildAt(2));
            assertEquals(base + "music/440.wav", WatchSPUtils.getInstance().getMusicUrl());
            assertEquals("专注  ✓", ((TextView) list.getChildAt(2)).getText().toString());

            // Type 5 opens the alarm list; a choice there changes the alarm URL only and leaves
            // the music URL as set above.
            MusicActivity alarm = openMusic(5);
            assertEquals("闹铃", text(alarm, R.id.title_tv));
            click(((RecyclerView) alarm.findViewById(R.id.recycler_view)).getChildAt(0));
            assertEquals(base + "music/880.wav", WatchSPUtils.getInstance().getAlarmUrl());
            assertEquals(base + "music/440.wav", WatchSPUtils.getInstance().getMusicUrl());
            // Tapping the area above the panel finishes the activity.
            click(alarm.findViewById(R.id.top_view));
            assertTrue(alarm.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds MusicActivity with the given music_type extra and waits for its list, which fills
     * asynchronously from the server.
     */
    private static MusicActivity openMusic(int type) throws Exception {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("music_type", type)).setup().get();
        RecyclerView list = music.findViewById(R.id.recycler_view);
        // Polls at most 100 times, sleeping 50 ms of real time and advancing the looper 50 ms each
        // round, so it gives up after about 5 s and lets the count assert fail.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Type 1 is expected to list three rows, other types two.
        assertEquals(type == 1 ? 3 : 2, list.getChildCount());
        return music;
    }

    /**
     * Compares the switch image by the resource id its drawable was created from.
     */
    private static void assertSwitch(Activity activity, int mipmap) {
        ImageView iv = activity.findViewById(R.id.window_switch_iv);
        assertEquals(mipmap, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    private static String now(String pattern) {
        return now(pattern, Locale.getDefault());
    }

    /**
     * The explicit locale is used where the screen's text is locale-specific, such as the Chinese
     * weekday name.
     */
    private static String now(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    /**
     * With a null owner the static field is first set to value; with an owner the value is ignored
     * and the field is only read, so one helper serves both static resets and reads of private
     * state.
     */
    private static Object field(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        if (owner == null) f.set(null, value);
        return f.get(owner);
    }

    /**
     * Advances the main looper's clock by millis and runs every task due within that time; 0 runs
     * only what is already due.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds a single-pointer event with matching down and event times and no meta state, and
     * dispatches it straight to the view's touch handling.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Casts the found view to TextView, so a wrong id fails with a cast or null error.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
