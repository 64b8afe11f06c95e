/*
 * Connects an AgendaTypeSelectDialog to its layout. It finds the type wheel, stores it in
 * typeLoopView, and sends the cancel and confirm buttons to cancelClick and confirmClick. unbind
 * removes both click listeners, clears the stored views, and throws if called twice.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

public class AgendaTypeSelectDialog_ViewBinding implements Unbinder {
  private AgendaTypeSelectDialog target;

  private View viewCancelBtn;

  private View viewConfirmBtn;

  public AgendaTypeSelectDialog_ViewBinding(AgendaTypeSelectDialog target) {
    // The window's decor view is used as the root when none is given, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgendaTypeSelectDialog_ViewBinding(final AgendaTypeSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a LoopView.
    target.typeLoopView = Utils.findRequiredViewAsType(source, R.id.type_loop_view, "field 'typeLoopView'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
    viewCancelBtn = view;
    // Debounced listener, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgendaTypeSelectDialog target = this.target;
    // target is cleared first, so a repeated unbind fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeLoopView = null;

    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
