/*
 * Binds CountDownScreenActivity's view fields by id and connects its three buttons to their click
 * methods. unbind() clears every field and listener, and calling it a second time throws.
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

public class CountDownScreenActivity_ViewBinding implements Unbinder {
  private CountDownScreenActivity target;

  private View startPauseTvView;

  private View resetTvView;

  private View reduceIvView;

  public CountDownScreenActivity_ViewBinding(CountDownScreenActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownScreenActivity_ViewBinding(final CountDownScreenActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.bgImageIv = Utils.findRequiredViewAsType(source, R.id.bg_image_iv, "field 'bgImageIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    View view;
    // The start/pause view serves as both a field and a click target, so it is looked up once,
    // cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.start_pause_tv, "field 'startPauseTv' and method 'startPauseClick'");
    target.startPauseTv = Utils.castView(view, R.id.start_pause_tv, "field 'startPauseTv'", TextView.class);
    startPauseTvView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_iv, "method 'reduceClick'");
    reduceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceClick();
      }
    });
  }

  @Override
  public void unbind() {
    CountDownScreenActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching already-released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.bgImageIv = null;
    target.timeTv = null;
    target.startPauseTv = null;

    // Detaching the listeners ensures the retained views no longer reach the activity through the
    // anonymous classes.
    startPauseTvView.setOnClickListener(null);
    startPauseTvView = null;
    resetTvView.setOnClickListener(null);
    resetTvView = null;
    reduceIvView.setOnClickListener(null);
    reduceIvView = null;
  }
}
