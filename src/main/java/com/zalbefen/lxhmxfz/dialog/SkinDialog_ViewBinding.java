/*
 * Finds the five recycler views of the skin layout and stores them in SkinDialog's fields. unbind
 * sets the fields back to null and throws if called a second time. No click handlers are bound
 * here.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class SkinDialog_ViewBinding implements Unbinder {
  private SkinDialog target;

  public SkinDialog_ViewBinding(SkinDialog target) {
    // The dialog window's decor view is the search root when none is given, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SkinDialog_ViewBinding(SkinDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView, so a layout
    // without any one of these lists fails at bind time.
    target.text_color_rv = Utils.findRequiredViewAsType(source, R.id.text_color_rv, "field 'text_color_rv'", RecyclerView.class);
    target.bg_color_rv = Utils.findRequiredViewAsType(source, R.id.bg_color_rv, "field 'bg_color_rv'", RecyclerView.class);
    target.bg_img_rv = Utils.findRequiredViewAsType(source, R.id.bg_img_rv, "field 'bg_img_rv'", RecyclerView.class);
    target.text_size_rv = Utils.findRequiredViewAsType(source, R.id.text_size_rv, "field 'text_size_rv'", RecyclerView.class);
    target.bg_music_rv = Utils.findRequiredViewAsType(source, R.id.bg_music_rv, "field 'bg_music_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkinDialog target = this.target;
    // Clearing target first makes a second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_color_rv = null;
    target.bg_color_rv = null;
    target.bg_img_rv = null;
    target.text_size_rv = null;
    target.bg_music_rv = null;
  }
}
