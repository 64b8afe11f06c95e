/*
 * Lazily created process-wide singleton whose one method places plain text on the system clipboard
 * through the given context.
 */
package com.leon.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Utils {
    private static Utils instance;

    /**
     * synchronized, so two threads calling it for the first time at once cannot build two
     * instances.
     */
    public static synchronized Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Puts the text on the clipboard.
     */
    public void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
