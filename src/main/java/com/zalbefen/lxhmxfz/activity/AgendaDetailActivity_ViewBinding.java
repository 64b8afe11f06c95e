/*
 * Attaches the agenda detail screen's view fields and click handlers to its layout, and releases
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given source, assigns the matching field on the target, and
 * keeps the clickable views so unbind can detach their listeners. unbind may run only once, and
 * afterwards the target's fields are null.
 */
package com.zalbefen.lxhmxfz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class AgendaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as released.
   */
  private AgendaDetailActivity target;

  private View saveBtnClickView;
  private View backClickView;

  public AgendaDetailActivity_ViewBinding(AgendaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgendaDetailActivity_ViewBinding(AgendaDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'headerTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleTv'", TextView.class);
    target.dateValueTv = Utils.findRequiredViewAsType(source, R.id.date_value_tv, "field 'dateValueTv'", TextView.class);
    target.gongLiTv = Utils.findRequiredViewAsType(source, R.id.gong_li_tv, "field 'gongLiTv'", TextView.class);
    target.yinLiTv = Utils.findRequiredViewAsType(source, R.id.yin_li_tv, "field 'yinLiTv'", TextView.class);
    target.typeValueTv = Utils.findRequiredViewAsType(source, R.id.type_value_tv, "field 'typeValueTv'", TextView.class);
    target.remindValueTv = Utils.findRequiredViewAsType(source, R.id.remind_value_tv, "field 'remindValueTv'", TextView.class);
    target.repeatValueTv = Utils.findRequiredViewAsType(source, R.id.repeat_value_tv, "field 'repeatValueTv'", TextView.class);
    target.topSwitchIv = Utils.findRequiredViewAsType(source, R.id.top_switch_iv, "field 'topSwitchIv'", ImageView.class);
    // The save button is both a field and a click source, so a single lookup serves both the cast
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.save_btn_tv, "field 'saveBtnTv' and method 'deleteClick'");
    target.saveBtnTv = Utils.castView(view, R.id.save_btn_tv, "field 'saveBtnTv'", TextView.class);
    saveBtnClickView = view;
    // Repeat taps in quick succession are dropped before they reach deleteClick, so one burst of
    // taps opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgendaDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.titleTv = null;
    target.dateValueTv = null;
    target.gongLiTv = null;
    target.yinLiTv = null;
    target.typeValueTv = null;
    target.remindValueTv = null;
    target.repeatValueTv = null;
    target.topSwitchIv = null;
    target.saveBtnTv = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
