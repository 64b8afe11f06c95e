package com.leon.base.dialog;

import android.content.Context;
import android.view.View;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.listener.OnUserAgreeListener;

/**
 * The user agreement shown on first start. Agree tells the listener and closes it; refuse only tells
 * the listener, so the agreement stays in front until it is accepted.
 */
public class UserAgreeDialog extends BaseCenterDialog implements View.OnClickListener {
    private final OnUserAgreeListener onUserAgreeListener;

    public UserAgreeDialog(Context context, OnUserAgreeListener onUserAgreeListener) {
        super(context);
        this.onUserAgreeListener = onUserAgreeListener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_user_agree;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agree) {
            onUserAgreeListener.onAgreen();
            dismiss();
        } else {
            onUserAgreeListener.onRefuse();
        }
    }
}
