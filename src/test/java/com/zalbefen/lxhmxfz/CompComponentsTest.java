/*
 * Robolectric tests that drive the skin dialog, the tagline dialog and the paired top and bottom
 * home views through real clicks. They check what lands in WatchSPUtils preferences, which events
 * reach the EventBus, and what the top fragments display. Each test gets a fresh FragmentActivity
 * with the preference cache cleared, and the test instance subscribes to every bus event so
 * posted() can look for a type. The looper stands in for time: idle() runs pending main-thread
 * work and idle(ms) moves the clock forward so the stopwatch and countdown tick. Views must be
 * shown and idled before item() or fragmentView() can find them.
 */
package com.zalbefen.lxhmxfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalbefen.lxhmxfz.TestUtils.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.base.watch.model.Background;
import com.leon.base.watch.model.Music;
import com.zalbefen.lxhmxfz.activity.UnLockAcivity;
import com.zalbefen.lxhmxfz.dialog.SkinDialog;
import com.zalbefen.lxhmxfz.dialog.TaglineDialog;
import com.zalbefen.lxhmxfz.event.SkinBgColorEvent;
import com.zalbefen.lxhmxfz.event.SkinBgImageEvent;
import com.zalbefen.lxhmxfz.event.SkinTextColorEvent;
import com.zalbefen.lxhmxfz.event.SkinTextSizeEvent;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.fragment.HomeBottomClockFragment;
import com.zalbefen.lxhmxfz.fragment.HomeBottomCountDownFragment;
import com.zalbefen.lxhmxfz.fragment.HomeBottomTimerFragment;
import com.zalbefen.lxhmxfz.fragment.HomeTopClockFragment;
import com.zalbefen.lxhmxfz.fragment.HomeTopCountDownFragment;
import com.zalbefen.lxhmxfz.fragment.HomeTopTimerFragment;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.zalbefen.lxhmxfz.widget.HomeBottomView;
import com.zalbefen.lxhmxfz.widget.HomeTopView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CompComponentsTest {
    /**
     * Holds every event this test instance received, in order; JUnit makes a new instance per
     * test, so the list starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private SkinDialog skinDialog;

    /**
     * An Object parameter matches every event class under the default bus's event inheritance, so
     * each posted event is recorded while the test is registered.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so both static fields are nulled by
        // reflection to stop WatchSPUtils from reusing handles from an earlier test's storage.
        for (String name : new String[]{"sp", "editor"}) { // WatchSPUtils caches the first test's preferences
            Field field = WatchSPUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup() takes the activity through create, start and resume, so the fragment manager and
        // window are ready for dialogs and views.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Registered only after setup, so events posted while the activity was being created are
        // not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Only tests that called showSkinDialog set this field, and the dialog is torn down before
        // the activity it was built on.
        if (skinDialog != null) skinDialog.onDestory();
        controller.pause().stop().destroy();
    }

    private View showSkinDialog() {
        skinDialog = new SkinDialog(activity);
        skinDialog.show();
        // Two backgrounds and two music entries; in each list the second has isVip 1, and the
        // tests treat position 0 as free and position 1 as locked.
        skinDialog.setData(new Gson().fromJson("[{imageUrl:'http://x/a.png'},{imageUrl:'http://x/b.png',isVip:1}]",
                        new TypeToken<List<Background>>() {}.getType()),
                new Gson().fromJson("[{name:'雨声',url:'http://x/a.mp3'},{name:'海浪',url:'http://x/b.mp3',isVip:1}]",
                        new TypeToken<List<Music>>() {}.getType()));
        // Idling lets the dialog's recycler views lay out their rows so item() can find view
        // holders.
        idle();
        // The dialog's views live in its own window, so lookups start from that window's decor
        // view rather than the activity's.
        return skinDialog.getWindow().getDecorView();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms, running every message that falls due
        // on the way.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Matches subclasses as well, since isInstance is used.
     */
    private boolean posted(Class<?> type) {
        for (Object event : events) if (type.isInstance(event)) return true;
        return false;
    }

    @Test
    public void skinDialogChoicesStoreAndPost() throws Exception {
        View root = showSkinDialog();
        // Text-size and music rows are clicked through their inner text views, colour and image
        // rows through the item view itself.
        click(item(root, R.id.text_color_rv, 2));
        click(item(root, R.id.bg_color_rv, 3));
        click(item(root, R.id.text_size_rv, 2).findViewById(R.id.text_size_tv));
        click(item(root, R.id.bg_img_rv, 0));
        click(item(root, R.id.bg_music_rv, 0).findViewById(R.id.name_tv));
        WatchSPUtils sp = WatchSPUtils.getInstance();
        assertEquals(2, sp.getTextColorIndex());
        assertEquals(3, sp.getBgColorIndex());
        assertEquals(2, sp.getTextSizeIndex());
        assertEquals("http://x/a.png", sp.getBgImage());
        assertEquals("http://x/a.mp3", sp.getBgMusic());
        assertTrue(posted(SkinTextColorEvent.class) && posted(SkinBgColorEvent.class)
                && posted(SkinTextSizeEvent.class) && posted(SkinBgImageEvent.class));
    }

    @Test
    public void skinDialogLockedItemsOpenUnlockAndRewardUnlocks() {
        View root = showSkinDialog();
        // Tapping the locked background stores nothing and starts the unlock screen with type 1
        // and position 1.
        click(item(root, R.id.bg_img_rv, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnLockAcivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(1, intent.getIntExtra("position", 0));
        click(item(root, R.id.bg_music_rv, 1).findViewById(R.id.name_tv));
        // The locked music row starts the unlock screen too, with type 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        assertNull(WatchSPUtils.getInstance().getBgImage());
        assertNull(WatchSPUtils.getInstance().getBgMusic());

        // Each reward event carries the type and position of one locked item, matching the extras
        // sent above; idling lets the adapters redraw without the lock label.
        EventBus.getDefault().post(new UnLockAdRewardEvent(1, 1));
        EventBus.getDefault().post(new UnLockAdRewardEvent(2, 1));
        idle();
        assertEquals(View.GONE, item(root, R.id.bg_img_rv, 1).findViewById(R.id.lock_tv).getVisibility());
        click(item(root, R.id.bg_img_rv, 1));
        click(item(root, R.id.bg_music_rv, 1).findViewById(R.id.name_tv));
        assertEquals("http://x/b.png", WatchSPUtils.getInstance().getBgImage());
        assertEquals("http://x/b.mp3", WatchSPUtils.getInstance().getBgMusic());
        // After the reward, choosing the two items stores them and starts no activity, since the
        // earlier intents were already taken off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void taglineDialogSavesTrimmedTextAndRefusesEmpty() {
        // A one-element array lets the lambda count saves despite the effectively-final rule.
        final int[] saved = {0};
        TaglineDialog dialog = new TaglineDialog(activity, () -> saved[0]++);
        dialog.show();
        idle();
        EditText content = dialog.findViewById(R.id.content_et);
        // With nothing saved, the field opens with the default tagline.
        assertEquals("时间挤挤总会有的!", content.getText().toString());
        // Text of only spaces counts as empty: a toast appears, the dialog stays open and the
        // callback does not run.
        content.setText("   ");
        click(dialog.findViewById(R.id.save_tv));
        assertEquals("请编辑签名内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, saved[0]);
        // Spaces at both ends are trimmed before storing, then the callback runs once and the
        // dialog closes.
        content.setText("  专注当下 ");
        click(dialog.findViewById(R.id.save_tv));
        assertEquals("专注当下", WatchSPUtils.getInstance().getTaglineContent());
        assertEquals(1, saved[0]);
        assertFalse(dialog.isShowing());
    }

    /** Hosts HomeTopView over HomeBottomView, both on the activity's fragment manager. */
    private View homeViews(int page) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        HomeTopView top = new HomeTopView(activity, null);
        HomeBottomView bottom = new HomeBottomView(activity, null);
        // Width -1 is MATCH_PARENT and height 0 with weight 1, so the two views split the height
        // equally.
        root.addView(top, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bottom, new LinearLayout.LayoutParams(-1, 0, 1));
        activity.setContentView(root);
        // Both views need the fragment manager before changePage; the tests use page 0 for the
        // clock, 1 for the stopwatch and 2 for the countdown.
        top.init(activity.getSupportFragmentManager());
        bottom.init(activity.getSupportFragmentManager());
        top.changePage(page);
        bottom.changePage(page);
        // Idling commits the fragment transactions so fragmentView() can find the fragments.
        idle();
        return root;
    }

    private View fragmentView(Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class; if none exists it throws
        // AssertionError, failing the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private String text(Class<? extends Fragment> type, int id) {
        return ((TextView) fragmentView(type).findViewById(id)).getText().toString();
    }

    @Test
    public void bottomClockSettingsChangeTopClock() throws Exception {
        homeViews(0);
        View top = fragmentView(HomeTopClockFragment.class);
        View bottom = fragmentView(HomeBottomClockFragment.class);
        assertTrue(text(HomeTopClockFragment.class, R.id.time_tv).matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, top.findViewById(R.id.am_pm_tv).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.date_tv).getVisibility());
        // Each format button updates the top clock right away, with no idle: first to
        // hours:minutes:seconds, then with a two-digit fraction added.
        click(bottom.findViewById(R.id.clock_format_hms_tv));
        assertTrue(text(HomeTopClockFragment.class, R.id.time_tv).matches("\\d\\d:\\d\\d:\\d\\d"));
        click(bottom.findViewById(R.id.clock_format_hmsm_tv));
        assertTrue(text(HomeTopClockFragment.class, R.id.time_tv).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"));
        // Switching to 24-hour hides am/pm and stores the setting, and the date switch hides the
        // date line.
        click(bottom.findViewById(R.id.clock_system_switch_iv));
        click(bottom.findViewById(R.id.date_show_switch_iv));
        assertEquals(View.GONE, top.findViewById(R.id.am_pm_tv).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.date_tv).getVisibility());
        assertTrue(WatchSPUtils.getInstance().getClockSystem24());
    }

    @Test
    public void bottomTimerControlsDriveTopStopwatch() throws Exception {
        homeViews(1);
        View start = fragmentView(HomeBottomTimerFragment.class).findViewById(R.id.start_pause_tv);
        assertEquals("00:00:00.00", text(HomeTopTimerFragment.class, R.id.time_tv));
        click(start);
        // After 1.5 s running the button shows its pause label, and pausing there gives a reading
        // that begins 00:00:01.
        idle(1500);
        assertEquals("暂停", ((TextView) start).getText().toString());
        click(start);
        String paused = text(HomeTopTimerFragment.class, R.id.time_tv);
        assertTrue(paused, paused.startsWith("00:00:01."));
        // Two seconds while paused leave the reading unchanged; two more running seconds bring 1.5
        // s to 3.5 s, shown as 00:00:03.
        idle(2000);
        assertEquals(paused, text(HomeTopTimerFragment.class, R.id.time_tv));
        click(start);
        idle(2000);
        assertTrue(text(HomeTopTimerFragment.class, R.id.time_tv).startsWith("00:00:03."));
        click(fragmentView(HomeBottomTimerFragment.class).findViewById(R.id.reset_tv));
        // The extra second after reset checks that no late tick moves the display off zero.
        idle(1000);
        assertEquals("00:00:00.00", text(HomeTopTimerFragment.class, R.id.time_tv));
        assertEquals("开始", ((TextView) start).getText().toString());
    }

    @Test
    public void bottomCountDownControlsDriveTopCountDown() throws Exception {
        homeViews(2);
        View start = fragmentView(HomeBottomCountDownFragment.class).findViewById(R.id.start_pause_tv);
        assertEquals("00:05:00", text(HomeTopCountDownFragment.class, R.id.time_tv));
        click(start);
        // Two seconds run from the 300 s default, then a pause: 300 - 2 = 298 s, shown as
        // 00:04:58, and five paused seconds keep it there.
        idle(2000);
        click(start);
        assertEquals("00:04:58", text(HomeTopCountDownFragment.class, R.id.time_tv));
        idle(5000);
        assertEquals("00:04:58", text(HomeTopCountDownFragment.class, R.id.time_tv));
        click(start);
        // Resuming for 300 s passes the remaining 298 s, so the display stops at zero and the
        // button goes back to its start label.
        idle(300000);
        assertEquals("00:00:00", text(HomeTopCountDownFragment.class, R.id.time_tv));
        assertEquals("开始", ((TextView) start).getText().toString());
        // Starting again begins from the full 5 minutes; 1.5 s later one whole second has passed,
        // so 299 s shows as 00:04:59.
        click(start);
        idle(1500);
        assertEquals("00:04:59", text(HomeTopCountDownFragment.class, R.id.time_tv));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so an unlaid
     * row fails here with a NullPointerException.
     */
    private static View item(View root, int recyclerId, int position) {
        RecyclerView recyclerView = root.findViewById(recyclerId);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
