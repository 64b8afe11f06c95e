/*
 * Binds NewTimerActivity's eleven view fields from a view tree and routes six click targets to its
 * handler methods. Each clicked view is kept in its own field so unbind can detach it later. A
 * view that is both a field and a click target is looked up once, then cast to the field's type.
 * unbind clears every field and listener, and a second unbind call throws IllegalStateException.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

public class NewTimerActivity_ViewBinding implements Unbinder {
  private NewTimerActivity target;

  /**
   * One field per clicked view; unbind needs these because it clears the activity's fields first.
   */
  private View stopwatchView;

  private View countDownView;

  private View resetView;

  private View startView;

  private View backView;

  private View timeView;

  public NewTimerActivity_ViewBinding(NewTimerActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public NewTimerActivity_ViewBinding(final NewTimerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here, and the message includes this description
    // string. castView fails the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.stopwatch_tv, "field 'stopwatchTv' and method 'stopwatchClick'");
    target.stopwatchTv = Utils.castView(view, R.id.stopwatch_tv, "field 'stopwatchTv'", TextView.class);
    stopwatchView = view;
    // ButterKnife's debouncing listeners share one gate, so a tap on any bound view that arrives
    // before the previous tap's frame has passed is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopwatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv' and method 'countDownClick'");
    target.countDownTv = Utils.castView(view, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countDownClick();
      }
    });
    // The wheels only need fields; the activity sets their selection listeners itself.
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.hour_loop_view, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.minute_loop_view, "field 'minuteLoopView'", LoopView.class);
    target.secondLoopView = Utils.findRequiredViewAsType(source, R.id.second_loop_view, "field 'secondLoopView'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'resetClick'");
    target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'startClick'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'backClick'");
    // No cast is needed because the field is a plain View.
    target.backIv = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.loopContainer = Utils.findRequiredViewAsType(source, R.id.loop_container, "field 'loopContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'timeClick'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewTimerActivity target = this.target;
    // Stops a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to its views after unbinding.
    target.stopwatchTv = null;
    target.countDownTv = null;
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.secondLoopView = null;
    target.resetBtn = null;
    target.startBtn = null;
    target.backIv = null;
    target.title_tv = null;
    target.loopContainer = null;
    target.timeTv = null;

    // Removing the listeners means the views no longer refer to the activity through the anonymous
    // listener classes.
    stopwatchView.setOnClickListener(null);
    stopwatchView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    startView.setOnClickListener(null);
    startView = null;
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
