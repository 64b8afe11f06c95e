/*
 * Base for dialogs docked to the bottom edge. Dialog calls onCreate once, on the first show.
 * onCreate sets the subclass layout and stretches the window to full width, with a height that
 * wraps its content. Only then does it call init().
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.leon.base.R;

/**
 * A dialog at the bottom of the screen, full width.
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Runs last, after the content view exists and the window is sized, so findViewById works
        // in subclasses.
        init();
    }

    protected abstract int getViewId();

    protected abstract void init();
}
