package com.zalbefen.lxhmxfz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay ("draw over other apps") permission: the check, and the request that opens the
 * system's settings page for this package with request code 3302.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_OVERLAY = 3302;

    private static PermissionUtils utils;

    public static PermissionUtils getInstance() {
        if (utils == null) {
            utils = new PermissionUtils();
        }
        return utils;
    }

    public boolean hasOverlayPerimssion(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }
}
