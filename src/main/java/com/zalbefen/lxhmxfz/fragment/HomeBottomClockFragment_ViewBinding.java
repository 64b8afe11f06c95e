/*
 * Connects HomeBottomClockFragment to its layout. Each of the five views is looked up once, cast
 * into the matching fragment field and given a click listener that calls its handler. The views
 * are also kept in this object so unbind can detach the listeners after clearing the fragment
 * fields. The constructor needs the inflated layout, and unbind may run once.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class HomeBottomClockFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there detects a repeated call.
   */
  private HomeBottomClockFragment target;

  private View clockFormatHmView;

  private View clockFormatHmsView;

  private View clockFormatHmsmView;

  private View dateShowSwitchView;

  private View clockSystemSwitchView;

  public HomeBottomClockFragment_ViewBinding(final HomeBottomClockFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-id error tells which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.clock_format_hm_tv, "field 'clock_format_hm_tv' and method 'clockFormatHmClick'");
    // castView throws if the view found under this id is not a TextView.
    target.clock_format_hm_tv = Utils.castView(view, R.id.clock_format_hm_tv, "field 'clock_format_hm_tv'", TextView.class);
    clockFormatHmView = view;
    // Debouncing drops a repeat click that arrives before the first is processed, so one tap saves
    // and posts the event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockFormatHmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_format_hms_tv, "field 'clock_format_hms_tv' and method 'clockFormatHmsClick'");
    target.clock_format_hms_tv = Utils.castView(view, R.id.clock_format_hms_tv, "field 'clock_format_hms_tv'", TextView.class);
    clockFormatHmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockFormatHmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_format_hmsm_tv, "field 'clock_format_hmsm_tv' and method 'clockFormatHmsmClick'");
    target.clock_format_hmsm_tv = Utils.castView(view, R.id.clock_format_hmsm_tv, "field 'clock_format_hmsm_tv'", TextView.class);
    clockFormatHmsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockFormatHmsmClick();
      }
    });
    // Here the cast target is ImageView, matching the two switch fields.
    view = Utils.findRequiredView(source, R.id.date_show_switch_iv, "field 'date_show_switch_iv' and method 'dateShowSwitchClick'");
    target.date_show_switch_iv = Utils.castView(view, R.id.date_show_switch_iv, "field 'date_show_switch_iv'", ImageView.class);
    dateShowSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateShowSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_system_switch_iv, "field 'clock_system_switch_iv' and method 'clockSystemSwitchClick'");
    target.clock_system_switch_iv = Utils.castView(view, R.id.clock_system_switch_iv, "field 'clock_system_switch_iv'", ImageView.class);
    clockSystemSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clockSystemSwitchClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomClockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first so the fragment stops reaching views of a destroyed layout.
    target.clock_format_hm_tv = null;
    target.clock_format_hms_tv = null;
    target.clock_format_hmsm_tv = null;
    target.date_show_switch_iv = null;
    target.clock_system_switch_iv = null;

    // Each listener is removed before the view reference is dropped, because the listener captures
    // the fragment.
    clockFormatHmView.setOnClickListener(null);
    clockFormatHmView = null;
    clockFormatHmsView.setOnClickListener(null);
    clockFormatHmsView = null;
    clockFormatHmsmView.setOnClickListener(null);
    clockFormatHmsmView = null;
    dateShowSwitchView.setOnClickListener(null);
    dateShowSwitchView = null;
    clockSystemSwitchView.setOnClickListener(null);
    clockSystemSwitchView = null;
  }
}
