/*
 * Asks a yes/no question in a centred dialog and reports the choice to a listener. setTitle may be
 * called before or after show(): it stores the title, and init() applies it once the views exist.
 * Each button calls the matching listener method and then dismisses, so the listener runs while
 * the dialog is still showing.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.listener.OnYesNoListener;

/**
 * A question with cancel and confirm; the listener runs, then the dialog closes.
 */
public class YesNoDialog extends BaseCenterDialog implements View.OnClickListener {
    private final OnYesNoListener onYesNoListener;
    private TextView title_tv;
    private String title;

    public YesNoDialog(Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_yes_no;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
        // With no title set, the layout's own text stays.
        if (title != null) {
            title_tv.setText(title);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel counts as confirm; only the two buttons carry this listener.
        if (v.getId() == R.id.cancel_tv) {
            onYesNoListener.onCancel();
        } else {
            onYesNoListener.onConfirm();
        }
        // Reached for both buttons, after the listener returns.
        dismiss();
    }
}
