/*
 * Shows the watch display options as a horizontal list of nine entries, each with a fixed number
 * and a checked state read from WatchSPUtils. initViews sets up the list and adapter, then
 * initDisplayData fills the list and hands it to the adapter. This fragment only reads the
 * settings and never writes them.
 */
package com.zalbefen.lxhmxfz.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseFragment;
import com.leon.base.watch.model.Display;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.DisplayAdapter;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.ArrayList;
import java.util.List;

public class DisplayFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created once per fragment instance and refilled rather than replaced, so the same object is
     * passed to the adapter each time.
     */
    private List<Display> list = new ArrayList<>();
    private DisplayAdapter adapter;

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        // The adapter must exist before initDisplayData runs, because that method calls setList on
        // it.
        adapter = new DisplayAdapter(getContext());
        recycler_view.setAdapter(adapter);
        initDisplayData();
    }

    /**
     * Rebuilds the field list, so a recreated view shows the nine entries once. Options 1/2, 3/4
     * and 5/6 each share one stored setting: a value of 1 or 2 checks exactly one of the pair, and
     * any other value checks neither.
     */
    private void initDisplayData() {
        list.clear();
        list.add(new Display("周(中文)", 1, WatchSPUtils.getInstance().getWeekModel() == WatchSPUtils.WEEK_CN));
        list.add(new Display("周(英文)", 2, WatchSPUtils.getInstance().getWeekModel() == WatchSPUtils.WEEK_EN));
        list.add(new Display("日期(公历)", 3, WatchSPUtils.getInstance().getCalendarModel() == WatchSPUtils.CALENDAR_GREGORIAN));
        list.add(new Display("日期(农历)", 4, WatchSPUtils.getInstance().getCalendarModel() == WatchSPUtils.CALENDAR_LUNAR));
        list.add(new Display("24小时制", 5, WatchSPUtils.getInstance().getHourModel() == WatchSPUtils.HOUR_24));
        list.add(new Display("12小时制", 6, WatchSPUtils.getInstance().getHourModel() == WatchSPUtils.HOUR_12));
        // These three options read separate boolean settings, so any of them can be checked
        // independently of the others.
        list.add(new Display("个性签名", 7, WatchSPUtils.getInstance().getTaglineShow()));
        list.add(new Display("显示秒", 8, WatchSPUtils.getInstance().getSecondShow()));
        list.add(new Display("显示电量", 9, WatchSPUtils.getInstance().getBatteryShow()));
        // Runs on every view creation, so the adapter always receives freshly read states.
        adapter.setList(list);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_display;
    }
}
