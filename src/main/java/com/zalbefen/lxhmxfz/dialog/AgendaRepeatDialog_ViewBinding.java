/*
 * ButterKnife binder for AgendaRepeatDialog. It finds the repeat wheel and the cancel and confirm
 * buttons under the given root, stores the wheel in the dialog, and routes debounced button clicks
 * to cancelClick and confirmClick. unbind clears the wheel field and detaches both click
 * listeners.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

public class AgendaRepeatDialog_ViewBinding implements Unbinder {
    private AgendaRepeatDialog target;

    private View cancelBtn;
    private View confirmBtn;

    public AgendaRepeatDialog_ViewBinding(AgendaRepeatDialog target) {
        // Binds against the dialog window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public AgendaRepeatDialog_ViewBinding(final AgendaRepeatDialog target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this id or the view is not a LoopView.
        target.repeat_loop_view = Utils.findRequiredViewAsType(source, R.id.repeat_loop_view, "field 'repeat_loop_view'", LoopView.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
        cancelBtn = view;
            // Debounced, so rapid repeated taps reach the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.cancelClick();
                }
            });

        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmClick'");
        confirmBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.confirmClick();
                }
            });
    }

    @Override
    public void unbind() {
        AgendaRepeatDialog target = this.target;
        // Only the first unbind succeeds; target is nulled before cleanup, so a repeated call
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repeat_loop_view = null;

            cancelBtn.setOnClickListener(null);
        cancelBtn = null;
            confirmBtn.setOnClickListener(null);
        confirmBtn = null;
    }
}
