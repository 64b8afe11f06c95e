/*
 * Links AboutFragment's three row fields and nine click methods to views in the fragment's layout,
 * and unlinks them in unbind. The constructor finds each id under source, throwing if any is
 * absent, and casts the three field views to their declared types. It wraps each click in
 * ButterKnife's debouncing listener, so a rapid double tap runs the handler once. Each found view
 * is kept in its own field so that unbind can detach exactly the listeners it attached.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View gxhtsView;

  private View pjyxView;

  private View kspqggView;

  private View xxsjView;

  private View sdkView;

  private View yszcView;

  private View yhxyView;

  private View yjfkView;

  private View gywmView;

  /**
   * source must be the inflated fragment view; AboutFragment.initViews passes getFragmentView for
   * it.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gxhts_iv, "field 'gxhts_iv' and method 'gxhtsClick'");
    // castView fails if the layout's view is not an ImageView, and names the field in its message.
    target.gxhts_iv = Utils.castView(view, R.id.gxhts_iv, "field 'gxhts_iv'", ImageView.class);
    gxhtsView = view;
    // Each anonymous listener captures target, which is why unbind must clear the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gxhtsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
    // The LinearLayout cast must match the declared pjyx_layout type, so changing the field's type
    // means changing this cast too.
    target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
    pjyxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pjyxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.kspqgg_layout, "field 'kspqgg_layout' and method 'kspqggClick'");
    target.kspqgg_layout = Utils.castView(view, R.id.kspqgg_layout, "field 'kspqgg_layout'", LinearLayout.class);
    kspqggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kspqggClick();
      }
    });
    // From here on, views are kept only for their listeners, and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.xxsj_layout, "method 'xxsjClick'");
    xxsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xxsjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdk_layout, "method 'sdkClick'");
    sdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'yhxyClick'");
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjfkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gywm_layout, "method 'gywmClick'");
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gywmClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null first, so later access from the fragment sees null rather than a
    // detached view.
    target.gxhts_iv = null;
    target.pjyx_layout = null;
    target.kspqgg_layout = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // classes.
    gxhtsView.setOnClickListener(null);
    gxhtsView = null;
    pjyxView.setOnClickListener(null);
    pjyxView = null;
    kspqggView.setOnClickListener(null);
    kspqggView = null;
    xxsjView.setOnClickListener(null);
    xxsjView = null;
    sdkView.setOnClickListener(null);
    sdkView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    yjfkView.setOnClickListener(null);
    yjfkView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;
  }
}
