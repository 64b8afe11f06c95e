/*
 * Finds the recycler view in the layout and stores it in AgendaTypeDialog's recycler_view field.
 * unbind clears the field, and a second call throws.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class AgendaTypeDialog_ViewBinding implements Unbinder {
  private AgendaTypeDialog target;

  public AgendaTypeDialog_ViewBinding(AgendaTypeDialog target) {
    // When no root is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AgendaTypeDialog_ViewBinding(AgendaTypeDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgendaTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
