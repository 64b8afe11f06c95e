package com.zalbefen.lxhmxfz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.server.StandInServer;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Background;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.TestUtils;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.fragment.BackgroundFragment;
import com.zalbefen.lxhmxfz.fragment.ColorFragment;
import com.zalbefen.lxhmxfz.fragment.DisplayFragment;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import butterknife.internal.DebouncingOnClickListener;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** SkinActivity's four tabs, the background list from the server stand-in, and UnLockAcivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SkinActivityTest {
    private StandInServer server;
    private ActivityController<SkinActivity> skin;
    /**
     * Counts SkinChangeEvents posted during one test; JUnit makes a new instance per test, so it
     * starts at zero.
     */
    private int skinChanges;
    /**
     * Every UnLockAdRewardEvent received during the test, in arrival order.
     */
    private final List<UnLockAdRewardEvent> rewards = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestUtils.resetWatchSP();
        // ButterKnife's click debouncer stays off when an earlier test ended before its re-enable ran.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Port 0 is passed and the real port is read back through getPort, both for the base URL
        // and for the expected image URLs.
        server = StandInServer.start(0);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering first keeps events posted while the activity shuts down out of the
        // counters.
        EventBus.getDefault().unregister(this);
        if (skin != null) skin.pause().stop().destroy();
        server.stop();
    }

    @Subscribe
    public void onSkinChange(SkinChangeEvent event) {
        skinChanges++;
    }

    @Subscribe
    public void onReward(UnLockAdRewardEvent event) {
        rewards.add(event);
    }

    @Test
    public void tabsSwitchPagesAndEachChoiceStoresItsSetting() throws Exception {
        SkinActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView background = recycler(activity, BackgroundFragment.class);
        await(() -> count(background) == 5);
        int normal = activity.getResources().getColor(R.color.tab_normal_text_color);
        int selected = activity.getResources().getColor(R.color.tab_selected_text_color);
        // Goes from tab 3 down to 0; the neighbour (tab + 1) % 4 is the tab left just before, so
        // tab 3 checks tab 0, selected when the activity opened, and tab 0 checks tab 1.
        for (int tab = 3; tab >= 0; tab--) {
            title(activity, tab).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(selected, title(activity, tab).getCurrentTextColor());
            assertEquals(normal, title(activity, (tab + 1) % 4).getCurrentTextColor());
        }

        ViewGroup sizes = activity.findViewById(R.id.size_layout);
        assertTrue(sizes.getChildAt(1).isSelected()); // the stored default size 1
        sizes.getChildAt(2).performClick();
        assertEquals(2, WatchSPUtils.getInstance().getWatchSize());
        assertTrue(sizes.getChildAt(2).isSelected() && !sizes.getChildAt(1).isSelected());

        // Colour row 3 is expected to store colour 4, one above its row position.
        item(recycler(activity, ColorFragment.class), 3).findViewById(R.id.item_layout).performClick();
        assertEquals(4, WatchSPUtils.getInstance().getDigitColor());

        item(background, 1).findViewById(R.id.item_layout).performClick();
        assertEquals(server(1), WatchSPUtils.getInstance().getBackgroundUrl());

        item(recycler(activity, DisplayFragment.class), 1).performClick(); // 周(英文)
        assertEquals(WatchSPUtils.WEEK_EN, WatchSPUtils.getInstance().getWeekModel());
        // One SkinChangeEvent is expected per choice above: size, colour, background and week
        // mode.
        assertEquals(4, skinChanges);

        activity.findViewById(R.id.top_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void displayPairsAreExclusiveAndSwitchesToggle() {
        SkinActivity activity = open();
        RecyclerView display = recycler(activity, DisplayFragment.class);
        // Row pairs 0/1, 2/3 and 4/5 are exclusive choices, while row 7 toggles on its own.
        assertTrue(item(display, 0).isSelected() && !item(display, 1).isSelected());
        item(display, 3).performClick(); // 日期(农历)
        item(display, 4).performClick(); // 24小时制
        item(display, 7).performClick(); // 显示秒, on by default
        ShadowLooper.idleMainLooper();
        assertEquals(WatchSPUtils.CALENDAR_LUNAR, WatchSPUtils.getInstance().getCalendarModel());
        assertEquals(WatchSPUtils.HOUR_24, WatchSPUtils.getInstance().getHourModel());
        assertFalse(WatchSPUtils.getInstance().getSecondShow());
        assertTrue(item(display, 3).isSelected() && !item(display, 2).isSelected());
        assertTrue(item(display, 4).isSelected() && !item(display, 5).isSelected());
        assertFalse(item(display, 7).isSelected());
        item(display, 7).performClick();
        assertTrue(WatchSPUtils.getInstance().getSecondShow());
        // Three clicks above plus the second toggle of row 7 give four events.
        assertEquals(4, skinChanges);

        // A recreated view lists the nine options once, as stored.
        TestUtils.recreateView(fragment(activity, DisplayFragment.class));
        display = recycler(activity, DisplayFragment.class);
        // After the view is recreated the list must hold nine rows, not a second copy, and keep
        // the stored selection.
        assertEquals(9, count(display));
        assertTrue(item(display, 3).isSelected() && !item(display, 2).isSelected());
    }

    @Test
    public void lockedBackgroundOpensUnlockWhereNeitherAdNorVipUnlocksButARewardDoes() throws Exception {
        SkinActivity activity = open();
        RecyclerView background = recycler(activity, BackgroundFragment.class);
        await(() -> count(background) == 5);
        // Row 3 carries the crown and is locked; clicking it opens the unlock screen with list
        // type 1 and position 3 and stores nothing.
        View locked = item(background, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.crown_iv).getVisibility());
        locked.findViewById(R.id.item_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnLockAcivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(3, intent.getIntExtra("position", 0));
        assertNull(WatchSPUtils.getInstance().getBackgroundUrl());

        String[] toasts = {"广告未看完，未能解锁", "未开通会员", null};
        int[] buttons = {R.id.ad_iv, R.id.vip_iv, R.id.close_iv};
        // Each round opens a fresh UnLockAcivity from the same intent and presses one of the ad,
        // VIP or close buttons in its dialog; every button is expected to finish the activity, and
        // only the first two leave a toast.
        for (int i = 0; i < buttons.length; i++) {
            ActivityController<UnLockAcivity> unlock = Robolectric.buildActivity(UnLockAcivity.class, intent).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(unlock.get().isFinishing());
            if (toasts[i] != null) assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            unlock.destroy();
        }
        // Two toasts and no reward events confirm that neither the ad nor the VIP button unlocked
        // anything.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(rewards.isEmpty());
        assertFalse(SPUtils.getInstance(activity).getVip());
        assertEquals(1, background(activity).get(3).getIsVip());

        EventBus.getDefault().post(new UnLockAdRewardEvent(2, 3)); // music: not this list
        assertEquals(1, background(activity).get(3).getIsVip());
        // Type 1 with position 3 matches this list's locked row, which then loses its crown and
        // stores the server's URL when clicked.
        EventBus.getDefault().post(new UnLockAdRewardEvent(1, 3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, item(background, 3).findViewById(R.id.crown_iv).getVisibility());
        item(background, 3).findViewById(R.id.item_layout).performClick();
        assertEquals(server(3), WatchSPUtils.getInstance().getBackgroundUrl());
    }

    @Test
    public void unreachableServerShowsAToast() throws Exception {
        // With the server stopped before the activity opens, the background request is expected to
        // fail and toast while the list stays empty.
        server.stop();
        SkinActivity activity = open();
        await(() -> "背景图片获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(recycler(activity, BackgroundFragment.class)));
    }

    /**
     * Keeps the controller in skin so tearDown can pause, stop and destroy the activity.
     */
    private SkinActivity open() {
        skin = Robolectric.buildActivity(SkinActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return skin.get();
    }

    private static TextView title(Activity activity, int index) {
        // The tab titles are expected as the children of the first child of the indicator's first
        // child.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        return (TextView) ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    private static Fragment fragment(SkinActivity activity, Class<?> type) {
        // findFirst().get() throws NoSuchElementException if no fragment of that class is
        // attached.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static RecyclerView recycler(SkinActivity activity, Class<?> type) {
        return fragment(activity, type).getView().findViewById(R.id.recycler_view);
    }

    private static View item(RecyclerView recyclerView, int position) {
        // Scrolling alone binds nothing until a layout pass, so the list is measured and laid out
        // at its current size before asking for the holder at that position.
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY));
        recyclerView.layout(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView recyclerView) {
        // Reads the adapter's item count, which includes rows not laid out on screen.
        return recyclerView.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static List<Background> background(SkinActivity activity) throws Exception {
        // Reads the fragment's private list by reflection so a row's VIP flag can be checked
        // directly.
        Field list = BackgroundFragment.class.getDeclaredField("list");
        list.setAccessible(true);
        return (List<Background>) list.get(fragment(activity, BackgroundFragment.class));
    }

    private String server(int position) {
        String[] colours = {"1f3a93", "1e6b4f", "8e2430", "5b3a8c", "b8731c"};
        return "http://127.0.0.1:" + server.getPort() + "/img/" + colours[position] + ".png";
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep and a looper run between checks, about 5 s,
        // then asserts, so a timeout fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
