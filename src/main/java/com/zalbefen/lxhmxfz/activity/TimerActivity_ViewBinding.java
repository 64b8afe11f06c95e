/*
 * Binds TimerActivity's three buttons and timer view to views under a root view. It attaches click
 * handlers to those three buttons and to the back and music icons, each routed to the matching
 * activity method. The clickable views are held only so that unbind can remove their listeners.
 * unbind then nulls the activity's fields and those references, and it may run only once.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.widget.TimerView;

public class TimerActivity_ViewBinding implements Unbinder {
    private TimerActivity target;

    /**
     * Held so unbind can detach each click listener; the back and music views have no field on the
     * activity.
     */
    private View startView;
    private View pauseView;
    private View resetView;
    private View backView;
    private View musicView;

    public TimerActivity_ViewBinding(TimerActivity target) {
        // Defaults the lookup root to the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TimerActivity_ViewBinding(final TimerActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once and then cast; the
        // message names both uses, so a missing id reports which field and method needed it.
        view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'startClick'");
        target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
        startView = view;
        // Debouncing drops a click that follows another too closely, so a fast double tap on Start
        // calls startClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_tv, "field 'pause_tv' and method 'pauseClick'");
        target.pause_tv = Utils.castView(view, R.id.pause_tv, "field 'pause_tv'", TextView.class);
        pauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pauseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_tv, "field 'reset_tv' and method 'resetClick'");
        target.reset_tv = Utils.castView(view, R.id.reset_tv, "field 'reset_tv'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetClick();
            }
        });
        // timer_view is only a field, so it is fetched by type and gets no listener.
        target.timer_view = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'timer_view'", TimerView.class);
        // back_iv and music_iv have no field; only their listeners are attached.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.music_iv, "method 'musicClick'");
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.musicClick();
            }
        });
    }

    @Override
    public void unbind() {
        TimerActivity target = this.target;
        // Throws on a second call because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_tv = null;
        target.pause_tv = null;
        target.reset_tv = null;
        target.timer_view = null;

        // Listeners are removed so the views no longer reach the activity through their handlers.
        startView.setOnClickListener(null);
        startView = null;
        pauseView.setOnClickListener(null);
        pauseView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        backView.setOnClickListener(null);
        backView = null;
        musicView.setOnClickListener(null);
        musicView = null;
    }
}
