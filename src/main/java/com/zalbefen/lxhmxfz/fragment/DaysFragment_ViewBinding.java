/*
 * Connects DaysFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and wires the add and type buttons to daysAddClick and daysTypeClick, and
 * unbind reverses all of it. The two button views are kept here so their listeners can be removed
 * later.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbefen.lxhmxfz.R;

public class DaysFragment_ViewBinding implements Unbinder {
  private DaysFragment target;

  private View daysAddView;

  private View daysTypeView;

  public DaysFragment_ViewBinding(final DaysFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.daysRv = Utils.findRequiredViewAsType(source, R.id.days_rv, "field 'daysRv'", RecyclerView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.topCountTv = Utils.findRequiredViewAsType(source, R.id.top_count_tv, "field 'topCountTv'", TextView.class);
    target.topSubtitleTv = Utils.findRequiredViewAsType(source, R.id.top_subtitle_tv, "field 'topSubtitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.days_add_iv, "method 'daysAddClick'");
    daysAddView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one is handled,
    // so a quick double tap does not run daysAddClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daysAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.days_type_iv, "method 'daysTypeClick'");
    daysTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daysTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    DaysFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so the fragment stops reaching views of a destroyed layout.
    target.typeRv = null;
    target.daysRv = null;
    target.topTitleTv = null;
    target.topCountTv = null;
    target.topSubtitleTv = null;

    // Listeners are removed because each one captures the fragment as its target.
    daysAddView.setOnClickListener(null);
    daysAddView = null;
    daysTypeView.setOnClickListener(null);
    daysTypeView = null;
  }
}
