/*
 * Builds one selectable item per SIZE_NAMES entry in size_layout and keeps their selected state
 * matching the watch size stored in WatchSPUtils. A click stores the item's index, refreshes the
 * highlight and posts a SkinChangeEvent so that subscribers can redraw.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The watch sizes in a row; the stored watch size is the index of the chosen one.
 */
public class SizeFragment extends BaseFragment {
    private static final String[] SIZE_NAMES = {"小", "中", "大"};

    private LinearLayout size_layout;

    @Override
    protected int getViewId() {
        return R.layout.fragment_size;
    }

    @Override
    protected void initViews() {
        size_layout = getFragmentView().findViewById(R.id.size_layout);
        for (int i = 0; i < SIZE_NAMES.length; i++) {
            // The item_display root must be a TextView for this cast; attachToRoot false leaves
            // the adding to addView below.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_display, size_layout, false);
            item.setText(SIZE_NAMES[i]);
            // Copied to a final local so each listener keeps its own index.
            final int size = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WatchSPUtils.getInstance().setWatchSize(size);
                    showSelected();
                    EventBus.getDefault().post(new SkinChangeEvent());
                }
            });
            size_layout.addView(item);
        }
        showSelected();
    }

    private void showSelected() {
        int size = WatchSPUtils.getInstance().getWatchSize();
        for (int i = 0; i < size_layout.getChildCount(); i++) {
            // Marks at most one child; a stored size outside 0-2 leaves none selected.
            size_layout.getChildAt(i).setSelected(i == size);
        }
    }
}
