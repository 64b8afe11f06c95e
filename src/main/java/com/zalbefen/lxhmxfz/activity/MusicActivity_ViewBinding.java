/*
 * Binds MusicActivity's title text view and recycler view from a view tree and routes taps on the
 * top view to topViewClick. unbind undoes both steps, and a second unbind call throws
 * IllegalStateException.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * Kept only so unbind can detach the click listener set below.
   */
  private View topView;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_view, "method 'topViewClick'");
    topView = view;
    // The debouncing listener drops a tap that arrives before the previous one's frame has passed,
    // so topViewClick is not run twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.recycler_view = null;

    topView.setOnClickListener(null);
    topView = null;
  }
}
