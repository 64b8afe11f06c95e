/*
 * Binds TimerScreenActivity's root layout, background image, time text and start/pause text from a
 * root view. Taps on start/pause, reset and shrink are routed to startPauseClick, resetClick and
 * reduceClick. unbind runs once: it nulls the four fields, removes the three listeners and drops
 * the held views.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class TimerScreenActivity_ViewBinding implements Unbinder {
  private TimerScreenActivity target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View startPauseView;
  private View resetView;
  private View reduceView;

  public TimerScreenActivity_ViewBinding(TimerScreenActivity target) {
    // The lookup root defaults to the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TimerScreenActivity_ViewBinding(final TimerScreenActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.bgImageIv = Utils.findRequiredViewAsType(source, R.id.bg_image_iv, "field 'bgImageIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // start_pause_tv is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.start_pause_tv, "field 'startPauseTv' and method 'startPauseClick'");
    target.startPauseTv = Utils.castView(view, R.id.start_pause_tv, "field 'startPauseTv'", TextView.class);
    startPauseView = view;
    // Debouncing ignores a tap that follows another too quickly, so a double tap does not pause
    // and resume at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_iv, "method 'reduceClick'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerScreenActivity target = this.target;
    // A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.bgImageIv = null;
    target.timeTv = null;
    target.startPauseTv = null;

    startPauseView.setOnClickListener(null);
    startPauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
  }
}
