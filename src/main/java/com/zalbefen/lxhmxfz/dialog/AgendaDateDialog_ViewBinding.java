/*
 * ButterKnife binder for AgendaDateDialog. It finds the three wheels and the two buttons under the
 * given root, assigns the wheels to the dialog's package-private fields, and wires the buttons to
 * cancelClick and confirmClick. unbind releases all of this and succeeds only once per binding.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

public class AgendaDateDialog_ViewBinding implements Unbinder {
    private AgendaDateDialog target;

    private View cancelBtn;
    private View confirmBtn;

    public AgendaDateDialog_ViewBinding(AgendaDateDialog target) {
        // When no root is passed, views are looked up in the dialog window's decor view, so the
        // dialog's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AgendaDateDialog_ViewBinding(final AgendaDateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a LoopView, so a
        // layout mismatch fails at bind time.
        target.year_loop_view = Utils.findRequiredViewAsType(source, R.id.year_loop_view, "field 'year_loop_view'", LoopView.class);
        target.month_loop_view = Utils.findRequiredViewAsType(source, R.id.month_loop_view, "field 'month_loop_view'", LoopView.class);
        target.day_loop_view = Utils.findRequiredViewAsType(source, R.id.day_loop_view, "field 'day_loop_view'", LoopView.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
        cancelBtn = view;
            // DebouncingOnClickListener drops taps that arrive in quick succession, so a single
            // tap cannot run a handler twice.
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
        AgendaDateDialog target = this.target;
        // A second unbind throws; target is nulled first to mark the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.year_loop_view = null;
        target.month_loop_view = null;
        target.day_loop_view = null;

            cancelBtn.setOnClickListener(null);
        cancelBtn = null;
            confirmBtn.setOnClickListener(null);
        confirmBtn = null;
    }
}
