/*
 * Attaches CountDownActivity's five view fields and seven click handlers to the layout, and
 * removes them in unbind. The start, pause and reset buttons are both fields and click sources, so
 * each is looked up once and then cast. Back, menu, alarm and music are click sources only and are
 * kept just in this binding. Every listener is debounced, and unbind clears every view reference
 * held here exactly once.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.widget.CountDownView;

public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  /**
   * One stored view per handler, so that unbind can detach each listener.
   */
  private View startClickView;
  private View pauseClickView;
  private View resetClickView;
  private View backClickView;
  private View menuClickView;
  private View alarmClickView;
  private View musicClickView;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched across the whole
   * activity layout.
   */
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(CountDownActivity target, View source) {
    this.target = target;

    // Required lookup: if start_tv is missing from the layout, this throws here rather than
    // failing later on first use.
    View view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'startClick'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    startClickView = view;
    // Repeat taps in quick succession are dropped before they reach startClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_tv, "field 'pause_tv' and method 'pauseClick'");
    target.pause_tv = Utils.castView(view, R.id.pause_tv, "field 'pause_tv'", TextView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'reset_tv' and method 'resetClick'");
    target.reset_tv = Utils.castView(view, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    // The list and the countdown view are fields only and get no listener.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountDownView.class);
    // Back, menu, alarm and music are bound by id only; the activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_iv, "method 'menuClick'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_iv, "method 'alarmClick'");
    alarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_iv, "method 'musicClick'");
    musicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicClick();
      }
    });
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.start_tv = null;
    target.pause_tv = null;
    target.reset_tv = null;
    target.recycler_view = null;
    target.count_down_view = null;

    // Each listener is removed so the views no longer reference the activity through the anonymous
    // handlers.
    startClickView.setOnClickListener(null);
    startClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    alarmClickView.setOnClickListener(null);
    alarmClickView = null;
    musicClickView.setOnClickListener(null);
    musicClickView = null;
  }
}
