/*
 * Binds the clock screen's four views and the reduce button's click handler to the layout, and
 * undoes both in unbind. unbind may be called only once.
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

public class ClockScreenActivity_ViewBinding implements Unbinder {
  private ClockScreenActivity target;

  private View reduceClickView;

  public ClockScreenActivity_ViewBinding(ClockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockScreenActivity_ViewBinding(ClockScreenActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.bgImageIv = Utils.findRequiredViewAsType(source, R.id.bg_image_iv, "field 'bgImageIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // The reduce button has no field on the activity. Only this binding keeps it, so that unbind
    // can clear its listener.
    View view = Utils.findRequiredView(source, R.id.reduce_iv, "method 'reduceClick'");
    reduceClickView = view;
    // Repeat taps in quick succession are dropped before they reach reduceClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClockScreenActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.bgImageIv = null;
    target.timeTv = null;
    target.dateTv = null;

    // Detaching the listener drops the view's reference to the activity.
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
  }
}
