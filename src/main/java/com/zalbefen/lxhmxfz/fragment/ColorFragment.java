/*
 * Shows the colors from ColorUtils in a horizontally scrolling list. initViews binds the
 * RecyclerView, attaches a ColorAdapter and then loads the list into it.
 */
package com.zalbefen.lxhmxfz.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseFragment;
import com.leon.base.watch.model.Color;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.ColorAdapter;
import com.zalbefen.lxhmxfz.utils.ColorUtils;

import java.util.List;

public class ColorFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ColorAdapter adapter;
    /**
     * Stays null until initColorData runs from initViews.
     */
    private List<Color> list = null;

    @Override
    protected int getViewId() {
        return R.layout.fragment_color;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The horizontal orientation makes the color items scroll sideways in one row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new ColorAdapter(getContext());
        recycler_view.setAdapter(adapter);

        initColorData();
    }

    private void initColorData() {
        // The list returned by ColorUtils is kept in the field and passed to the adapter as it is.
        list = ColorUtils.getInstance().colorList();
        adapter.setList(list);
    }
}
