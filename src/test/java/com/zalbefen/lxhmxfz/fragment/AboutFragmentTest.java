/*
 * Robolectric tests that open the about tab of MainActivity by posting MainBottomMenuEvent(2),
 * click its rows, and check the intents started, the screens they open, the values stored in
 * SPUtils and the toasts shown. Before each test a new StandInServer starts on a free port, and
 * SPUtils' base URL is set to it, so every HttpUtils request and document URL in the test reaches
 * that local server. After each test, tearDown destroys the activity and stops the server. Results
 * of HTTP calls are checked through await, which sleeps and drains the main looper between checks.
 */
package com.zalbefen.lxhmxfz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.server.StandInServer;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.model.Music;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.AboutActivity;
import com.zalbefen.lxhmxfz.activity.MainActivity;
import com.zalbefen.lxhmxfz.event.MainBottomMenuEvent;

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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The about tab and HttpUtils against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new one is made for each test; the feedback test reads its recorded feedback list
     * directly.
     */
    private StandInServer server;
    private SPUtils sp;
    /**
     * Set only by openAbout, so it stays null in tests that never open the tab; tearDown checks
     * for that.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so tests never depend on a fixed one; getPort
        // reports the port chosen.
        server = StandInServer.start(0);
        sp = SPUtils.getInstance(app);
        // This must be stored before any activity starts, because the document URLs are expected
        // to be built from this same base URL.
        sp.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    /**
     * setup() takes MainActivity through create, start and resume. The menu event is then posted
     * on the default EventBus, and the looper is drained so the tab switch runs before the
     * fragment manager is searched. If no AboutFragment is attached, this throws AssertionError.
     */
    private AboutFragment openAbout() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new MainBottomMenuEvent(2));
        ShadowLooper.idleMainLooper();
        for (Object f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment) return (AboutFragment) f;
        }
        throw new AssertionError("no AboutFragment");
    }

    /**
     * The looper is drained before the click so pending work lands first, and after it so posted
     * handling runs. getNextStartedActivity removes the recorded intent from the shadow's queue
     * and gives null when the click started no activity.
     */
    private Intent click(AboutFragment fragment, int id) {
        ShadowLooper.idleMainLooper();
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks at most 250 times with 20 ms sleeps, so about 5 s in all. Each round drains the main
     * looper so callbacks posted to the main thread can run. The final assertTrue fails the test
     * if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void documentRowsOpenTheirPagesInWebActivity() throws Exception {
        AboutFragment about = openAbout();
        // rows and docs are parallel arrays: row i must start WebActivity with title docs[i][0]
        // and URL base + "doc/" + docs[i][1] + ".html".
        int[] rows = {R.id.xxsj_layout, R.id.sdk_layout, R.id.yszc_layout, R.id.yhxy_layout};
        String[][] docs = {{"第三方信息共享清单", "gongxiangqingdan"}, {"第三方SDK列表", "sdk"}, {"隐私政策", "yinsizhengce"},
                {"用户协议", "yonghuxieyi"}};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            intent = click(about, rows[i]);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(docs[i][0], intent.getStringExtra("title"));
            assertEquals(sp.getBaseUrl() + "doc/" + docs[i][1] + ".html", intent.getStringExtra("url"));
            // Fetches that URL from the server and checks the page really contains the same title,
            // so a wrong file name fails here too.
            try (InputStream in = new URL(intent.getStringExtra("url")).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(docs[i][0]));
            }
        }
        // Only the last intent (the user agreement) is launched. The test checks the title bar,
        // the URL the WebView loaded, and that the back icon finishes the activity.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(com.leon.base.R.id.title_tv)).getText().toString());
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) web.findViewById(com.leon.base.R.id.web_view)).getLastLoadedUrl());
        web.findViewById(com.leon.base.R.id.back_iv).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void recommendSwitchFlipsStoredValueAndIcon() {
        AboutFragment about = openAbout();
        // Starts from whatever value is stored, not from a default. Two clicks flip it and flip it
        // back, e.g. false → true → false, and after each click the icon's resource id must match
        // the new value.
        boolean before = sp.getRecommendSwitch();
        for (boolean expected : new boolean[]{!before, before}) {
            click(about, R.id.gxhts_iv);
            assertEquals(expected, sp.getRecommendSwitch());
            assertEquals(expected ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close,
                    shadowOf(about.gxhts_iv.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void feedbackRefusesEmptyMessageAndReachesServer() throws Exception {
        Intent intent = click(openAbout(), R.id.yjfk_layout);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Committing with an empty message must only show the prompt toast.
        feedback.findViewById(com.leon.base.R.id.btn_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(com.leon.base.R.id.edt_contact)).setText("qq 12345");
        ((EditText) feedback.findViewById(com.leon.base.R.id.edt_message)).setText("数字再大一点");
        // The counter shows the message length over the limit: the six characters typed give
        // "6/200".
        assertEquals("6/200", ((TextView) feedback.findViewById(com.leon.base.R.id.tv_message_number)).getText().toString());
        feedback.findViewById(com.leon.base.R.id.btn_commit).performClick();
        // Waits until the second commit finishes the activity. By then the server must hold
        // exactly one posted form, with the message and contact fields as typed.
        await(feedback::isFinishing);
        assertEquals(1, server.feedback.size());
        assertEquals("数字再大一点", server.feedback.get(0).get("message"));
        assertEquals("qq 12345", server.feedback.get(0).get("contact"));
    }

    @Test
    public void aboutUsShowsVersion() throws Exception {
        Intent intent = click(openAbout(), R.id.gywm_layout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // Requires a non-empty version name, so the label check below cannot pass on an empty
        // value.
        assertTrue(version != null && !version.isEmpty());
        assertEquals("版本 " + version, ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
        about.findViewById(R.id.back_iv).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void marketCommentSceneSaveRefusedThenDone() throws Exception {
        // Status 1 together with the free-time flag makes both reward rows visible. Scene id 999
        // is not the server's SCENE_ID, so its sceneSave answers code 1 with the refusal message.
        sp.setAdSceneFixedStatus(1);
        sp.setAdSceneFixedId("999");
        sp.setJiLiFixedFreeTimeAdShow(true);
        AboutFragment about = openAbout();
        assertEquals(View.VISIBLE, about.pjyx_layout.getVisibility());
        assertEquals(View.VISIBLE, about.kspqgg_layout.getVisibility());

        Intent market = click(about, R.id.pjyx_layout);
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // Pausing and resuming stands for coming back from the market. After that, the refusal
        // toast is expected and the comment flag stays false.
        main.pause().resume();
        await(() -> "未知的广告场景".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sp.getMarketCommented());
        assertEquals(View.VISIBLE, about.pjyx_layout.getVisibility());

        // On these brands the reward asks for a stay of at least 10 s in the market.
        ShadowBuild.setBrand("Xiaomi");
        // With the known scene id the server accepts the save, so the stay time alone decides the
        // result.
        sp.setAdSceneFixedId(StandInServer.SCENE_ID);
        click(about, R.id.pjyx_layout);
        // 3 s is under the required 10 s, so the first return brings only the "not yet" toast and
        // the row stays visible. The second try advances 10 s, which gives the success toast
        // quoting getMarketCommentBenefit hours; after it both reward rows hide.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.pause().resume();
        assertEquals("还没有给好评哦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, about.pjyx_layout.getVisibility());
        click(about, R.id.pjyx_layout);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        main.pause().resume();
        assertEquals("领取成功，已为您去除广告" + sp.getMarketCommentBenefit() + "小时", ShadowToast.getTextOfLatestToast());
        await(() -> about.pjyx_layout.getVisibility() == View.GONE);
        assertTrue(sp.getMarketCommented());
        assertEquals(View.GONE, about.kspqgg_layout.getVisibility());
    }

    @Test
    public void standInAdConfigKeepsRewardRowsHidden() throws Exception {
        sp.setAdSceneFixedStatus(1);
        sp.setJiLiFixedFreeTimeAdShow(true);
        sp.setChangeSkinAdShow(true);
        AboutFragment about = openAbout();
        assertEquals(View.VISIBLE, about.kspqgg_layout.getVisibility());
        // The stand-in's rewarded ad is never watched to the end, so no free time is asked for.
        sp.setJiLiFixedFreeTimeId(StandInServer.FREE_TIME_ID);
        // A fixed wait of 25 × 20 ms is used here instead of await, because the expectation is
        // that nothing changes: the row stays and no toast appears.
        click(about, R.id.kspqgg_layout);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, about.kspqgg_layout.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The server's AD_CONFIG has every AdShow flag false and adSceneFixedStatus 0. Once it is
        // applied, both rows must turn GONE, the stored flags must be false, and a resume must not
        // show the rows again.
        HttpUtils.getInstance().adConfig(app);
        await(() -> about.kspqgg_layout.getVisibility() == View.GONE && about.pjyx_layout.getVisibility() == View.GONE);
        assertFalse(sp.getJiLiFixedFreeTimeAdShow() || sp.getChangeSkinAdShow());
        main.pause().resume();
        assertEquals(View.GONE, about.pjyx_layout.getVisibility());
        assertEquals(View.GONE, about.kspqgg_layout.getVisibility());
    }

    public static class Catcher {
        BackgroundResultEvent event;

        @Subscribe
        public void on(BackgroundResultEvent event) {
            this.event = event;
        }
    }

    @Test
    public void backgroundAndMusicListsFromServerOrFailure() throws Exception {
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        List<Boolean> ok = new ArrayList<>();
        List<List<Music>> music = new ArrayList<>();
        HttpUtils.OnMusicListListener listener = (success, list) -> {
            ok.add(success);
            music.add(list);
        };
        try {
            // Both requests run together, so the await below waits for both the event and the
            // listener's answer.
            HttpUtils.getInstance().getBackgroundList(app);
            HttpUtils.getInstance().getMusicList(app, 5, listener);
            await(() -> catcher.event != null && music.size() == 1);
            assertTrue(catcher.event.isSuccess() && ok.get(0));
            // The served lists give five backgrounds, of which the fourth (index 3) is VIP, and
            // two music items of the requested type 5.
            assertEquals(5, catcher.event.getList().size());
            assertEquals(1, catcher.event.getList().get(3).getIsVip());
            assertEquals(2, music.get(0).size());
            assertEquals(5, music.get(0).get(0).getType());
            // Fetches the first background's image URL to check the server answers with a real PNG
            // content type.
            assertEquals("image/png", new URL(catcher.event.getList().get(0).getImageUrl()).openConnection().getContentType());

            int closed;
            // Binding port 0 and closing the socket at once gives a port that is most likely
            // unused. Requests to it fail to connect, which drives the failure path.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            sp.setBaseUrl("http://127.0.0.1:" + closed + "/");
            // Cleared so that await waits for the new event, not the one from the first round.
            catcher.event = null;
            HttpUtils.getInstance().getBackgroundList(app);
            HttpUtils.getInstance().getMusicList(app, 1, listener);
            await(() -> catcher.event != null && music.size() == 2);
            assertFalse(catcher.event.isSuccess());
            // On failure both callbacks report not-successful with empty lists, not null.
            assertTrue(catcher.event.getList().isEmpty());
            assertFalse(ok.get(1));
            assertTrue(music.get(1).isEmpty());
        } finally {
            // Unregistered in finally so the Catcher never stays on the shared default EventBus
            // for later tests.
            EventBus.getDefault().unregister(catcher);
        }
    }
}
