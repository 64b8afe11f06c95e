/*
 * Links UnLockDialog's layout views to its ad_iv field and its three click methods, and removes
 * those links in unbind. The constructor finds three required views, assigns ad_iv, and installs
 * debouncing listeners that forward to adClick, closeClick and vipClick. Unbind clears the field
 * and the listeners and may run only once.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class UnLockDialog_ViewBinding implements Unbinder {
  private UnLockDialog target;

  private View adView;

  private View closeView;

  private View vipView;

  public UnLockDialog_ViewBinding(UnLockDialog dialog) {
    // Views are looked up under the dialog window's decor view, so the dialog's content must
    // already be set when this runs.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public UnLockDialog_ViewBinding(final UnLockDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_iv, "field 'ad_iv' and method 'adClick'");
    target.ad_iv = Utils.castView(view, R.id.ad_iv, "field 'ad_iv'", ImageView.class);
    adView = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_iv, "method 'vipClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnLockDialog target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_iv = null;

    adView.setOnClickListener(null);
    adView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
