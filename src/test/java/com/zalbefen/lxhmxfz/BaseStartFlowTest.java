/*
 * Robolectric tests of the launch path and of the main page's bottom menu. The splash tests check
 * four things. Without a stored agreement, the UserAgreeDialog blocks the move to MainActivity.
 * Agreeing stores the flag, and the splash then starts MainActivity and finishes. Refusing keeps
 * both the dialog and the splash. A stored agreement skips the dialog. The menu test taps two
 * entries and checks the pager's page and which label is highlighted, again after the activity is
 * recreated.
 */
package com.zalbefen.lxhmxfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.dialog.UserAgreeDialog;
import com.leon.base.utils.SPUtils;
import com.zalbefen.lxhmxfz.activity.MainActivity;
import com.zalbefen.lxhmxfz.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class BaseStartFlowTest {
    private Context ctx;

    @Before
    public void setUp() {
        // SPUtils reads and writes its agreement flag through this application context.
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Runs the splash for longer than its progress takes and returns the activity it started, if any. */
    private Intent runSplash(SplashActivity splash) {
        // Moves the main looper's clock on by five seconds and runs every message that falls due,
        // so any delayed start has fired before the queue of started activities is read.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // Pops the oldest started intent, so each call consumes one start; null means nothing was
        // started.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsAgreementAndAgreeingLeadsToMain() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric gives each test empty preferences, so on this first launch the agreement is
        // unset and the dialog must appear.
        assertTrue(dialog instanceof UserAgreeDialog && dialog.isShowing());
        // Even five seconds on, no activity starts while the agreement is pending.
        assertNull(runSplash(c.get()));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance(ctx).getUserAgree());
        // Run again after agreeing: now the splash moves on.
        Intent next = runSplash(c.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void refusingStaysOnSplash() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Refusing leaves the dialog open, so the user can still agree later.
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getInstance(ctx).getUserAgree());
        assertNull(runSplash(c.get()));
        assertFalse(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        SPUtils.getInstance(ctx).setUserAgree(true);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // A null latest dialog means that no dialog of any kind was shown.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = runSplash(c.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void bottomMenuMovesPageAndHighlight() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The selected label takes the first colour and every other label takes the second.
        int on = ctx.getColor(R.color.color_181175), off = ctx.getColor(R.color.color_adb2c0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.clock_tv)).getCurrentTextColor());

        main.findViewById(R.id.days_layout).performClick();
        // Lets work posted by the click run before the page and colours are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.days_tv)).getCurrentTextColor());
        assertEquals(off, ((TextView) main.findViewById(R.id.clock_tv)).getCurrentTextColor());

        main.findViewById(R.id.about_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.about_tv)).getCurrentTextColor());
        assertEquals(off, ((TextView) main.findViewById(R.id.days_tv)).getCurrentTextColor());

        // Recreated (a rotation): the pager comes back on its page, and so does the highlight.
        main = c.recreate().get();
        // Lets the recreated activity finish its posted setup before the restored page is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(on, ((TextView) main.findViewById(R.id.about_tv)).getCurrentTextColor());
        assertEquals(off, ((TextView) main.findViewById(R.id.clock_tv)).getCurrentTextColor());
        c.destroy();
    }
}
