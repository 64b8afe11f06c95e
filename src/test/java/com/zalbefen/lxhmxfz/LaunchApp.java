package com.zalbefen.lxhmxfz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leon.base.server.StandInServer;
import com.leon.base.utils.SPUtils;
import com.zalbefen.lxhmxfz.activity.MainActivity;
import com.zalbefen.lxhmxfz.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: with the server stand-in running, Robolectric, as the host, opens the app the
 * way Android's launcher does, agrees to the first-run dialog, lets the splash run, and then shows the screen
 * it reached (a screenshot under target/ and the screen's texts). Run with `mvn -B test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start(0);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns the activity matching MAIN and LAUNCHER; its class name is set
        // on the intent so the splash receives an explicit intent naming itself, as a launcher
        // sends.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        System.out.println("launcher activity: " + info.activityInfo.name);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("first start", splash);
        ShadowDialog.getLatestDialog().findViewById(com.leon.base.R.id.tv_agree).performClick();

        Intent next = null;
        // At most 60 rounds of 500 ms, so the splash gets up to 30 s of looper time to move on.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("reached", main);
        server.stop();
    }

    private static void show(String what, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + what + ": " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // A dialog still showing, like the first-run one, is read as well, since its texts sit in
        // a separate window.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        System.out.print(texts);
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still yields a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity class, so a second show() of the same class
        // overwrites the earlier image.
        File file = new File("target", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are hidden, or that have no visible area on screen, are skipped together with
        // their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
