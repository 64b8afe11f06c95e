/*
 * Connects SkinActivity's annotated fields and its top-view click handler to views found under a
 * given root view, and undoes that connection in unbind.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SkinActivity_ViewBinding implements Unbinder {
  private SkinActivity target;

  private View topView;

  public SkinActivity_ViewBinding(SkinActivity target) {
    // With no root given, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkinActivity_ViewBinding(final SkinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.top_view, "method 'topViewClick'");
    topView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls topViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.view_pager = null;

    topView.setOnClickListener(null);
    topView = null;
  }
}
