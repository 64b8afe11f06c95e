package com.leon.base.base;

import android.content.Context;

/**
 * A dialog centred on the screen, three quarters of the screen wide.
 */
public abstract class BaseCenter2Dialog extends BaseCenterDialog {

    public BaseCenter2Dialog(Context context) {
        super(context, 0.75);
    }
}
