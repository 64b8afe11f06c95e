/*
 * Wires MainBottomMenuView to its inflated layout. The two-argument constructor looks up each
 * required child view by id and stores the six icon and label views into the target's fields. It
 * also attaches click listeners on the three menu areas that forward to clockClick, daysClick and
 * aboutClick. The listener views are kept so unbind can detach them and clear every field, and
 * unbind may run only once per binding.
 */
package com.zalbefen.lxhmxfz.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class MainBottomMenuView_ViewBinding implements Unbinder {
    private MainBottomMenuView target;

    private View clockLayoutView;
    private View daysLayoutView;
    private View aboutLayoutView;

    /**
     * Uses the target itself as the search root, which works because the menu view is the parent
     * of its inflated layout.
     */
    public MainBottomMenuView_ViewBinding(MainBottomMenuView target) {
        this(target, target);
    }

    public MainBottomMenuView_ViewBinding(final MainBottomMenuView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type. A layout lacking any of these ids therefore fails at
        // construction.
        target.clock_iv = Utils.findRequiredViewAsType(source, R.id.clock_iv, "field 'clock_iv'", ImageView.class);
        target.clock_tv = Utils.findRequiredViewAsType(source, R.id.clock_tv, "field 'clock_tv'", TextView.class);
        target.days_iv = Utils.findRequiredViewAsType(source, R.id.days_iv, "field 'days_iv'", ImageView.class);
        target.days_tv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'days_tv'", TextView.class);
        target.about_iv = Utils.findRequiredViewAsType(source, R.id.about_iv, "field 'about_iv'", ImageView.class);
        target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);


        clockLayoutView = Utils.findRequiredView(source, R.id.clock_layout, "method 'clockClick'");
        // The debouncing listener ignores a repeat click that arrives before the main thread
        // re-enables clicks, so a fast double tap typically posts one event rather than two.
        clockLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clockClick();
            }
        });
        daysLayoutView = Utils.findRequiredView(source, R.id.days_layout, "method 'daysClick'");
        daysLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.daysClick();
            }
        });
        aboutLayoutView = Utils.findRequiredView(source, R.id.about_layout, "method 'aboutClick'");
        aboutLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.aboutClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls the field before clearing anything else, so a second unbind call hits the null
        // check and throws.
        MainBottomMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the menu's view fields are null, so menuStatus must not be called once the
        // binding is cleared.
        target.clock_iv = null;
        target.clock_tv = null;
        target.days_iv = null;
        target.days_tv = null;
        target.about_iv = null;
        target.about_tv = null;

        // Removing the listeners stops taps from reaching the target after unbind.
        clockLayoutView.setOnClickListener(null);
        clockLayoutView = null;
        daysLayoutView.setOnClickListener(null);
        daysLayoutView = null;
        aboutLayoutView.setOnClickListener(null);
        aboutLayoutView = null;
    }
}
