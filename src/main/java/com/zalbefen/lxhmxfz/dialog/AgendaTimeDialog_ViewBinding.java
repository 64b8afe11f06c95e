/*
 * ButterKnife binder for AgendaTimeDialog. It finds the hour and minute wheels and both buttons
 * under the given root, assigns the wheels to the dialog's fields, and forwards debounced clicks
 * to cancelClick and confirmClick. unbind nulls the wheels and detaches the click listeners.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

public class AgendaTimeDialog_ViewBinding implements Unbinder {
    private AgendaTimeDialog target;

    private View cancelBtn;
    private View confirmBtn;

    public AgendaTimeDialog_ViewBinding(AgendaTimeDialog target) {
        // With no root given, views are looked up in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AgendaTimeDialog_ViewBinding(final AgendaTimeDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing or has the wrong type, so a layout mismatch
        // surfaces at bind time rather than in init.
        target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.hour_loop_view, "field 'hourLoopView'", LoopView.class);
        target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.minute_loop_view, "field 'minuteLoopView'", LoopView.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
        cancelBtn = view;
            // Debounced, so rapid repeated taps on a button run its handler once.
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
        AgendaTimeDialog target = this.target;
        // Throws on a second unbind; the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hourLoopView = null;
        target.minuteLoopView = null;

            cancelBtn.setOnClickListener(null);
        cancelBtn = null;
            confirmBtn.setOnClickListener(null);
        confirmBtn = null;
    }
}
