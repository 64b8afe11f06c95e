/*
 * Connects an AgendaTypeAddDialog to its layout. It finds the name input and the cancel and
 * confirm buttons under a root view, stores the input in the dialog's name_et field, and sends
 * button clicks to cancelBtnClick and confirmBtnClick. unbind reverses this once and must not be
 * called again.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class AgendaTypeAddDialog_ViewBinding implements Unbinder {
  private AgendaTypeAddDialog target;

  private View viewCancelBtn;

  private View viewConfirmBtn;

  public AgendaTypeAddDialog_ViewBinding(AgendaTypeAddDialog target) {
    // When no root is given, the dialog window's decor view is searched, so the dialog's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgendaTypeAddDialog_ViewBinding(final AgendaTypeAddDialog target, View source) {
    this.target = target;

    View view;
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    // findRequiredView throws if the layout has no view with this id, so a missing button fails at
    // bind time and not on the first click.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelBtnClick'");
    viewCancelBtn = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmBtnClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgendaTypeAddDialog target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_et = null;

    // Removing the listeners stops the buttons from calling into a dialog that is no longer bound.
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
