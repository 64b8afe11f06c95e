/*
 * Base for centred dialogs whose width is a fraction of the screen width. The public constructor
 * uses 0.85, and the package-private one lets classes in this package pick another ratio. onCreate
 * sets the subclass layout, sizes and centres the window, then calls init().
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
 * A dialog centred on the screen, most of the screen wide.
 */
public abstract class BaseCenterDialog extends Dialog {
    /**
     * Fraction of the display width the window takes; fixed per instance at construction.
     */
    private final double widthRatio;

    public BaseCenterDialog(Context context) {
        this(context, 0.85);
    }

    BaseCenterDialog(Context context, double widthRatio) {
        super(context, R.style.dialog);
        this.widthRatio = widthRatio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pixel width truncated to an int; for example, a 1080-pixel-wide display gives 918 at
        // 0.85 and 810 at 0.75.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        init();
    }

    protected abstract int getViewId();

    protected abstract void init();
}
