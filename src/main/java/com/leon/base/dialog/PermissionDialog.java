/*
 * Shows a full-width banner at the top of the screen naming a permission and what it is for.
 * setPermission may be called before or after the dialog is shown. The text is kept in fields and
 * written to the views only once they exist, so a call made before show() takes effect in
 * onCreate. The window takes neither focus nor touches, and it leaves the screen behind it
 * undimmed.
 */
package com.leon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.leon.base.R;

/**
 * Shown at the top of the screen while a permission is asked for: which permission and what for.
 * It takes no touches, so the question dialog shown with it stays usable.
 */
public class PermissionDialog extends Dialog {
    private TextView title_tv, content_tv;
    private String title, content;

    public PermissionDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        // Touches pass through to the windows below, and key input goes to them rather than to
        // this banner.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Clears dimming so the screen behind stays at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
        // Applies any text set earlier; with none set, both views get null, which TextView shows
        // as empty text.
        show(title, content);
    }

    public void setPermission(String title, String content) {
        this.title = title;
        this.content = content;
        show(title, content);
    }

    private void show(String title, String content) {
        // Null until onCreate runs; until then only the fields hold the text.
        if (title_tv != null) {
            title_tv.setText(title);
            content_tv.setText(content);
        }
    }
}
