/*
 * Wires a ClockFragment to its layout. Each required view is found by id and cast into the
 * fragment's field, and four views get click listeners that call the fragment's handlers. The
 * views that carry listeners are also kept here so unbind can detach those listeners after
 * clearing the fragment's fields.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

/**
 * Binds eight views and four click handlers. A required lookup throws if an id is missing or has
 * the wrong type. Debounced listeners drop rapid repeat taps.
 */
public class ClockFragment_ViewBinding implements Unbinder {
  private ClockFragment target;

  /**
   * Kept only so unbind can remove their click listeners. mbjsLayoutView and djsLayoutView have no
   * matching fragment field.
   */
  private View overlayToggleView;
  private View clockTimeView;
  private View mbjsLayoutView;
  private View djsLayoutView;

  public ClockFragment_ViewBinding(final ClockFragment target, View source) {
    this.target = target;

    View view;
    // A view used both as a field and as a click source is found once with findRequiredView and
    // then cast, so the same instance carries the listener.
    view = Utils.findRequiredView(source, R.id.overlay_toggle_tv, "field 'overlayToggleTv' and method 'overlayToggleClick'");
    target.overlayToggleTv = Utils.castView(view, R.id.overlay_toggle_tv, "field 'overlayToggleTv'", TextView.class);
    overlayToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overlayToggleClick();
      }
    });
    target.clockDateTv = Utils.findRequiredViewAsType(source, R.id.clock_date_tv, "field 'clockDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clock_time_tv, "field 'clockTimeTv' and method 'clockTimeClick'");
    target.clockTimeTv = Utils.castView(view, R.id.clock_time_tv, "field 'clockTimeTv'", TextView.class);
    clockTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockTimeClick();
      }
    });
    target.textAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.text_alpha_seek_bar, "field 'textAlphaSeekBar'", SeekBar.class);
    target.bgAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.bg_alpha_seek_bar, "field 'bgAlphaSeekBar'", SeekBar.class);
    target.textAlphaValueTv = Utils.findRequiredViewAsType(source, R.id.text_alpha_value_tv, "field 'textAlphaValueTv'", TextView.class);
    target.bgAlphaValueTv = Utils.findRequiredViewAsType(source, R.id.bg_alpha_value_tv, "field 'bgAlphaValueTv'", TextView.class);
    target.skinRv = Utils.findRequiredViewAsType(source, R.id.skin_rv, "field 'skinRv'", RecyclerView.class);
    // The two timer layouts are bound for clicks only, so the fragment holds no reference to them.
    view = Utils.findRequiredView(source, R.id.mbjs_layout, "method 'mbjsClick'");
    mbjsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mbjsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.djs_layout, "method 'djsClick'");
    djsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.djsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClockFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayToggleTv = null;
    target.clockDateTv = null;
    target.clockTimeTv = null;
    target.textAlphaSeekBar = null;
    target.bgAlphaSeekBar = null;
    target.textAlphaValueTv = null;
    target.bgAlphaValueTv = null;
    target.skinRv = null;

    // Listeners are removed so these views no longer call back into the fragment after unbind.
    overlayToggleView.setOnClickListener(null);
    overlayToggleView = null;
    clockTimeView.setOnClickListener(null);
    clockTimeView = null;
    mbjsLayoutView.setOnClickListener(null);
    mbjsLayoutView = null;
    djsLayoutView.setOnClickListener(null);
    djsLayoutView = null;
  }
}
