package com.zalbefen.lxhmxfz;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Helpers shared by several test classes. */
public final class TestUtils {
    private TestUtils() {
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Destroys and recreates a fragment's view while the fragment itself lives on, as a back stack does. */
    public static void recreateView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** WatchSPUtils keeps the first test's preferences in static fields. */
    public static void resetWatchSP() throws Exception {
        for (String name : new String[]{"utils", "sp", "editor"}) {
            Field field = WatchSPUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
