/*
 * Robolectric tests of the clock tab, the floating window services, the full-screen stopwatch and
 * countdown screens, and NewTimerActivity. The tests drive views with clicks and touches. They
 * read state from WatchSPUtils, from shadows of started activities and services, and from private
 * fields by reflection. Every activity or service a test builds goes into started, so that
 * tearDown can destroy it. The test object also subscribes to EventBus so it can count skin
 * events. Shown times are checked through millis and near, which parse the text and allow 50 ms
 * either way.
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
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.dialog.PermissionDialog;
import com.leon.base.dialog.YesNoDialog;
import com.zalbefen.lxhmxfz.activity.ClockScreenActivity;
import com.zalbefen.lxhmxfz.activity.CountDownScreenActivity;
import com.zalbefen.lxhmxfz.activity.HomeActivity;
import com.zalbefen.lxhmxfz.activity.MainActivity;
import com.zalbefen.lxhmxfz.activity.NewTimerActivity;
import com.zalbefen.lxhmxfz.activity.TimerScreenActivity;
import com.zalbefen.lxhmxfz.event.SkinBgImageEvent;
import com.zalbefen.lxhmxfz.fragment.ClockFragment;
import com.zalbefen.lxhmxfz.service.TimerFloatingService;
import com.zalbefen.lxhmxfz.service.WatchService;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The clock tab, floating clock, full-screen screens, NewTimerActivity. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /**
     * Each controller built by start or added by hand, kept so tearDown can destroy it.
     */
    private final List<ComponentController<?, ?>> started = new ArrayList<>();
    /**
     * Counts the SkinBgImageEvents delivered to this instance while it is registered on the
     * default bus.
     */
    private int skinEvents;

    @Subscribe
    public void onSkinBgImage(SkinBgImageEvent event) {
        skinEvents++;
    }

    @Before
    public void setUp() throws Exception {
        TestUtils.resetWatchSP();
        // The running flag is static on the service, so it is cleared before each test; the
        // fullscreen test and assertShrunk read it.
        TimerFloatingService.setRunning(false);
        // Each frame moves the clock by this delay: at the default 15 ms the screens' 10 ms ticks would come
        // due in every frame and the looper would never go idle.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // Registering needs the @Subscribe method above. tearDown unregisters, so the bus does not
        // keep this instance between tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroying stops the screens' tick loops, which would otherwise run on in later idles.
        for (ComponentController<?, ?> c : started) c.destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the views are
        // laid out when the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    @Test
    public void clockTabShowsTimeAndStoresSkinAndAlpha() throws Exception {
        MainActivity main = start(MainActivity.class, null).get();
        // One second of looper time lets the clock tab draw its first time.
        idle(1000);
        assertTrue(text(main, R.id.clock_time_tv).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("0%", text(main, R.id.text_alpha_value_tv));

        RecyclerView skins = main.findViewById(R.id.skin_rv);
        // Counts laid-out children, so the test relies on all six skins being visible at once.
        assertEquals(6, skins.getChildCount());
        // The third item stores icon_skin_3 and posts exactly one skin event.
        click(skins.getChildAt(2));
        assertEquals("icon_skin_3", WatchSPUtils.getInstance().getBgImage());
        assertEquals(1, skinEvents);

        // An open watch window follows the sliders.
        ServiceController<WatchService> watch = Robolectric.buildService(WatchService.class).create().startCommand(0, 1);
        started.add(watch);
        View window = (View) field(watch.get(), "windowView");
        ((SeekBar) main.findViewById(R.id.text_alpha_seek_bar)).setProgress(30);
        ((SeekBar) main.findViewById(R.id.bg_alpha_seek_bar)).setProgress(80);
        // The stored alpha is the complement of the slider: 30 % gives 1 - 0.3 = 0.7 for the text,
        // and 80 % gives 1 - 0.8 = 0.2 for the background.
        assertEquals(0.7f, WatchSPUtils.getInstance().getWindowTextAlpha(), 1e-6);
        assertEquals(0.2f, WatchSPUtils.getInstance().getWindowBgAlpha(), 1e-6);
        assertEquals("80%", text(main, R.id.bg_alpha_value_tv));
        // Three events: one from the skin click, plus one for each slider change.
        assertEquals(3, skinEvents);
        // The open window picks up both new alphas at once, without being restarted.
        assertEquals(0.7f, window.findViewById(R.id.time_tv).getAlpha(), 1e-6);
        assertEquals(0.2f, window.findViewById(R.id.bg_view).getAlpha(), 1e-6);

        click(main.findViewById(R.id.clock_time_tv));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A recreated view still offers the six skins once.
        Fragment clock = main.getSupportFragmentManager().getFragments().stream().filter(ClockFragment.class::isInstance).findFirst().get();
        // After the fragment's view is rebuilt, the adapter holds six items, not twelve, so the
        // skins are not appended a second time.
        TestUtils.recreateView(clock);
        assertEquals(6, ((RecyclerView) clock.getView().findViewById(R.id.skin_rv)).getAdapter().getItemCount());
    }

    @Test
    public void toggleWithGrantStartsAndStopsTheWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start(MainActivity.class, null).get();
        click(main.findViewById(R.id.overlay_toggle_tv));
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TimerFloatingService.class.getName(), started.getComponent().getClassName());
        // The toggle starts the floating service in clock mode, stores the open flag and flips the
        // label.
        assertEquals(TimerFloatingService.MODE_CLOCK, started.getIntExtra(TimerFloatingService.EXTRA_MODE, 0));
        assertTrue(WatchSPUtils.getInstance().getWindowOpen());
        assertEquals("关闭悬浮时间", text(main, R.id.overlay_toggle_tv));
        // The stored skin is still icon_skin_1 after the toggle.
        assertEquals("icon_skin_1", WatchSPUtils.getInstance().getBgImage());

        click(main.findViewById(R.id.overlay_toggle_tv));
        // A second tap stops the same service class and clears the flag.
        assertEquals(TimerFloatingService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());
        assertEquals("开启悬浮时间", text(main, R.id.overlay_toggle_tv));
    }

    @Test
    public void toggleWithoutGrantAsksAndRequestsWith3302() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity main = controller.get();
        click(main.findViewById(R.id.overlay_toggle_tv));
        // Without the grant nothing starts, and both a PermissionDialog and a YesNoDialog are
        // shown.
        assertNull(shadowOf(main).getNextStartedService());
        PermissionDialog permission = null;
        YesNoDialog yesNo = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PermissionDialog) permission = (PermissionDialog) d;
            if (d instanceof YesNoDialog) yesNo = (YesNoDialog) d;
        }
        assertTrue(permission.isShowing() && yesNo.isShowing());

        // Confirming closes the permission dialog. It then opens the system overlay settings for
        // this package with request code 3302, the same intent PermissionUtils builds.
        click(yesNo.findViewById(com.leon.base.R.id.confirm_tv));
        assertFalse(permission.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3302, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + main.getPackageName(), request.intent.getDataString());

        // Granted in the system settings: back in the app, the window opens.
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming, as on a return from the settings page, is expected to recheck the
        // grant and start the service.
        controller.pause().resume();
        assertEquals(TimerFloatingService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(WatchSPUtils.getInstance().getWindowOpen());
    }

    @Test
    public void windowFullscreenOpensTheScreenOfItsModeWithTheTime() throws Exception {
        Class<?>[] screens = {ClockScreenActivity.class, TimerScreenActivity.class, CountDownScreenActivity.class};
        // Mode 1 is the clock, 2 the stopwatch and 3 the countdown, matched to screens by index
        // mode - 1.
        for (int mode = 1; mode <= 3; mode++) {
            Intent intent = new Intent().putExtra(TimerFloatingService.EXTRA_MODE, mode)
                    .putExtra(TimerFloatingService.EXTRA_TIME_LONG, 5000L).putExtra(TimerFloatingService.EXTRA_RUNNING, false);
            ServiceController<TimerFloatingService> controller = Robolectric.buildService(TimerFloatingService.class, intent);
            started.add(controller);
            TimerFloatingService service = controller.create().startCommand(0, 1).get();
            assertTrue(TimerFloatingService.isRunning());
            // Handed over paused: the time stays as it was.
            idle(300);
            String time = ((TextView) field(service, "timeTv")).getText().toString();
            if (mode == 1) assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d"));
            else assertEquals("00:00:05.00", time);
            // The fullscreen button is reached through the private fullscreenTv field.
            click((View) field(service, "fullscreenTv"));
            Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[mode - 1].getName(), screen.getComponent().getClassName());
            // Clock mode hands over 0; the other modes hand over the 5000 ms they were given.
            assertEquals(mode == 1 ? 0 : 5000, screen.getLongExtra("extra_time_long", -1));
            assertFalse(screen.getBooleanExtra("extra_running", true));
            // Handing over to a screen ends the floating service by its own stopSelf.
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
        // Handed over running: it counts on.
        Intent running = new Intent().putExtra(TimerFloatingService.EXTRA_MODE, TimerFloatingService.MODE_COUNTDOWN)
                .putExtra(TimerFloatingService.EXTRA_TIME_LONG, 5000L).putExtra(TimerFloatingService.EXTRA_RUNNING, true);
        ServiceController<TimerFloatingService> controller = Robolectric.buildService(TimerFloatingService.class, running);
        started.add(controller);
        TimerFloatingService service = controller.create().startCommand(0, 1).get();
        idle(300);
        // 5000 - 300 = 4700 ms, within the 50 ms allowed by near.
        near(4700, ((TextView) field(service, "timeTv")).getText().toString());
    }

    @Test
    public void stopwatchScreenRunsPausesResetsAndShrinks() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TimerScreenActivity.class)
                .putExtra("extra_time_long", 2000L).putExtra("extra_running", false);
        TimerScreenActivity screen = start(TimerScreenActivity.class, in).get();
        // Started paused, the screen shows the 2000 ms it was handed.
        near(2000, text(screen, R.id.time_tv));
        click(screen.findViewById(R.id.start_pause_tv));
        idle(500);
        near(2500, text(screen, R.id.time_tv));
        click(screen.findViewById(R.id.start_pause_tv));
        idle(500);
        // Paused for 500 ms, it still shows 2500.
        near(2500, text(screen, R.id.time_tv));
        assertEquals("开始", text(screen, R.id.start_pause_tv));
        click(screen.findViewById(R.id.reset_tv));
        // Reset brings the stopwatch back to zero.
        near(0, text(screen, R.id.time_tv));
        click(screen.findViewById(R.id.start_pause_tv));
        idle(300);
        click(screen.findViewById(R.id.reduce_iv));
        // 300 ms counted since the reset, still running, go to the service in stopwatch mode.
        assertShrunk(screen, TimerFloatingService.MODE_STOPWATCH, 300L, true);
    }

    @Test
    public void countDownScreenRunsPausesEndsResetsAndShrinks() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CountDownScreenActivity.class)
                .putExtra("extra_time_long", 1000L).putExtra("extra_running", true);
        CountDownScreenActivity screen = start(CountDownScreenActivity.class, in).get();
        idle(400);
        // Started running from 1000 ms, 400 ms later it shows 600.
        near(600, text(screen, R.id.time_tv));
        click(screen.findViewById(R.id.start_pause_tv));
        idle(300);
        near(600, text(screen, R.id.time_tv));
        click(screen.findViewById(R.id.reduce_iv));
        // The 600 ms left, paused, is what the service receives.
        assertShrunk(screen, TimerFloatingService.MODE_COUNTDOWN, 600L, false);

        // A fresh screen from the same intent runs again from 1000 ms.
        screen = start(CountDownScreenActivity.class, in).get();
        idle(300);
        click(screen.findViewById(R.id.reset_tv));
        idle(300);
        // Reset on the countdown shows zero and stops, so the button reads 开始.
        near(0, text(screen, R.id.time_tv));
        assertEquals("开始", text(screen, R.id.start_pause_tv));

        // At zero it stops and stays at zero.
        screen = start(CountDownScreenActivity.class, in).get();
        // 1100 ms is past the 1000 ms it started with.
        idle(1100);
        near(0, text(screen, R.id.time_tv));
        assertEquals("开始", text(screen, R.id.start_pause_tv));
    }

    @Test
    public void newTimerRunsBothModesAndRefusesZeroCountDown() {
        // Type 1 opens in stopwatch mode, as the hand-over to TimerScreenActivity below confirms.
        NewTimerActivity timer = start(NewTimerActivity.class, new Intent().putExtra("type", 1)).get();
        click(timer.findViewById(R.id.start_btn));
        idle(500);
        click(timer.findViewById(R.id.start_btn));
        // Pausing labels the button 继续, with 500 ms counted.
        assertEquals("继续", text(timer, R.id.start_btn));
        near(500, text(timer, R.id.time_tv));
        click(timer.findViewById(R.id.reset_btn));
        near(0, text(timer, R.id.time_tv));

        // Switching to the countdown shows the wheels and hides the time text.
        click(timer.findViewById(R.id.count_down_tv));
        assertEquals(View.VISIBLE, timer.findViewById(R.id.loop_container).getVisibility());
        assertEquals(View.GONE, timer.findViewById(R.id.time_tv).getVisibility());
        click(timer.findViewById(R.id.start_btn));
        // With every wheel at zero, start refuses with a toast and keeps the 启动 label.
        assertEquals("请先设置倒计时时间", ShadowToast.getTextOfLatestToast());
        assertEquals("启动", text(timer, R.id.start_btn));

        // Drag the seconds wheel up by two rows, then back by one: 1 s.
        View seconds = timer.findViewById(R.id.second_loop_view);
        // One row is a fifth of the wheel's height, and y starts at its middle. Up two rows and
        // back one is a net move of one row, which selects 1 s.
        float row = seconds.getHeight() / 5f, y = seconds.getHeight() / 2f;
        touch(seconds, MotionEvent.ACTION_DOWN, y);
        touch(seconds, MotionEvent.ACTION_MOVE, y - 2 * row);
        touch(seconds, MotionEvent.ACTION_MOVE, y - row);
        touch(seconds, MotionEvent.ACTION_UP, y - row);
        click(timer.findViewById(R.id.start_btn));
        // Right after start the countdown shows the full 1000 ms, and the button reads 暂停.
        near(1000, text(timer, R.id.time_tv));
        assertEquals("暂停", text(timer, R.id.start_btn));
        idle(1100);
        near(0, text(timer, R.id.time_tv));
        // After 1100 ms it has reached zero and stopped.
        assertEquals("启动", text(timer, R.id.start_btn));

        // A tap on the time hands it over to the full-screen page of the mode.
        click(timer.findViewById(R.id.start_btn));
        // Restarted from 1000 ms, so after 300 ms there is 700 left, still running, to hand over.
        idle(300);
        click(timer.findViewById(R.id.time_tv));
        assertHandedOver(timer, CountDownScreenActivity.class, 700, true);
        NewTimerActivity stopwatch = start(NewTimerActivity.class, new Intent().putExtra("type", 1)).get();
        click(stopwatch.findViewById(R.id.start_btn));
        idle(400);
        click(stopwatch.findViewById(R.id.start_btn));
        idle(200);
        // Paused, the time shown is the time kept and handed over.
        String shown = text(stopwatch, R.id.time_tv);
        click(stopwatch.findViewById(R.id.time_tv));
        // The handed-over time equals the paused text parsed back by millis.
        assertEquals(millis(shown), shadowOf(stopwatch).peekNextStartedActivity().getLongExtra("extra_time_long", -1));
        // 400 ms of running before the pause is what the stopwatch screen should show, paused.
        assertHandedOver(stopwatch, TimerScreenActivity.class, 400, false);
    }

    /**
     * Checks the sender's next started intent, its target and running flag, and that the sender is
     * finishing. It then starts the screen from that intent and checks the shown time and the
     * button label.
     */
    private void assertHandedOver(Activity from, Class<? extends Activity> screen, long time, boolean running) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion.
        assertEquals(running, intent.getBooleanExtra("extra_running", !running));
        assertTrue(from.isFinishing());
        Activity opened = start(screen, intent).get();
        near(time, text(opened, R.id.time_tv));
        assertEquals(running ? "暂停" : "开始", text(opened, R.id.start_pause_tv));
    }

    private static void assertShrunk(Activity screen, int mode, long time, boolean running) {
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(TimerFloatingService.class.getName(), service.getComponent().getClassName());
        assertEquals(mode, service.getIntExtra("extra_mode", 0));
        // The time extra may differ by up to 50 ms, because the screen ticks while the test
        // clicks.
        assertEquals(time, service.getLongExtra("extra_time_long", -1), 50);
        // As above, defaulting to the opposite value makes a missing extra fail.
        assertEquals(running, service.getBooleanExtra("extra_running", !running));
        assertTrue(screen.isFinishing() && TimerFloatingService.isRunning());
    }

    // Each frame moves Robolectric's clock by a millisecond, and the screens tick every 10 or 16 ms.
    private static void near(long millis, String shown) {
        // The shown text is the failure message, so a mismatch prints what the screen displayed.
        assertEquals(shown, millis, millis(shown), 50);
    }

    /**
     * Splits on ':' and '.' into hours, minutes, seconds and a fraction. A two-digit fraction
     * counts as hundredths and any other as milliseconds: "00:01:02.34" gives 62,000 + 340 =
     * 62,340 ms.
     */
    private static long millis(String shown) {
        String[] p = shown.split("[:.]");
        return ((Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * 60 + Long.parseLong(p[2])) * 1000
                + Long.parseLong(p[3]) * (p[3].length() == 2 ? 10 : 1);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there, not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void idle(long millis) {
        // Runs every task due within the span while moving the looper's clock on by it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal. x is the view's horizontal centre and y is in the
        // view's own coordinates, and the last argument is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
