/*
 * Binds a TaglineDialog to its layout. It finds the text input for content_et and sends clicks on
 * the save view to saveClick. unbind clears the input field, removes the save listener, and throws
 * on a second call.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class TaglineDialog_ViewBinding implements Unbinder {
  private TaglineDialog target;

  private View viewSaveTv;

  public TaglineDialog_ViewBinding(TaglineDialog target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public TaglineDialog_ViewBinding(final TaglineDialog target, View source) {
    this.target = target;

    View view;
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    // Throws at bind time if the layout has no save view.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    viewSaveTv = view;
    // Debounced, so a quick double tap calls saveClick once and does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaglineDialog target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_et = null;

    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
  }
}
