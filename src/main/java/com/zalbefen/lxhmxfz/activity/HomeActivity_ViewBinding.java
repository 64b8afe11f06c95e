/*
 * Looks up HomeActivity's four view fields by id and assigns them; unbind() nulls them all and
 * throws if called twice.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.widget.MenuView;
import com.zalbefen.lxhmxfz.widget.WatchView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // fails at bind time instead of later.
    target.background_iv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'background_iv'", ImageView.class);
    target.watch_view = Utils.findRequiredViewAsType(source, R.id.watch_view, "field 'watch_view'", WatchView.class);
    target.menu_view = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menu_view'", MenuView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background_iv = null;
    target.watch_view = null;
    target.menu_view = null;
    target.ad_layout = null;
  }
}
