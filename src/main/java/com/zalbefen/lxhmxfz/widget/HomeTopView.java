/*
 * Hosts a pager of three top-panel fragments in the same page order as the bottom view: 0 clock, 1
 * timer, 2 countdown. The same index therefore selects matching pages in each. The constructor
 * inflates the layout and finds the pager, and init must be called with a FragmentManager before
 * changePage has pages.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.leon.base.adapter.ViewPagerAdapter;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.fragment.HomeTopClockFragment;
import com.zalbefen.lxhmxfz.fragment.HomeTopCountDownFragment;
import com.zalbefen.lxhmxfz.fragment.HomeTopTimerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTopView extends LinearLayout {

    private NoScrollViewPager top_view_pager;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home_top_view, this);
        top_view_pager = view.findViewById(R.id.top_view_pager);
    }

    /**
     * Appends three fresh fragments on each call. Unlike the bottom view, no page-change listener
     * is attached here.
     */
    public void init(FragmentManager fragmentManager) {
        fragmentList.add(new HomeTopClockFragment());
        fragmentList.add(new HomeTopTimerFragment());
        fragmentList.add(new HomeTopCountDownFragment());


        adapter = new ViewPagerAdapter(fragmentManager, fragmentList);
        top_view_pager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every page instantiated.
        top_view_pager.setOffscreenPageLimit(3);
    }

    /**
     * Does nothing before init; after that, ViewPager clamps out-of-range indices.
     */
    public void changePage(int page) {
        top_view_pager.setCurrentItem(page);
    }
}
