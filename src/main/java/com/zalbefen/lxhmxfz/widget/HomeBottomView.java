/*
 * Hosts a pager of three bottom-panel fragments in a layout inflated from a resource. The
 * constructor only inflates the layout and finds the pager. init must run with a FragmentManager
 * before changePage has pages to show. Page indices 0, 1 and 2 follow the order in which init adds
 * the clock, timer and countdown fragments.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.adapter.ViewPagerAdapter;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.fragment.HomeBottomClockFragment;
import com.zalbefen.lxhmxfz.fragment.HomeBottomCountDownFragment;
import com.zalbefen.lxhmxfz.fragment.HomeBottomTimerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomView extends LinearLayout {

    private NoScrollViewPager bottom_view_pager;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    public HomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home_bottom_view, this);
        bottom_view_pager = view.findViewById(R.id.bottom_view_pager);
    }


    /**
     * Each call builds three new fragment instances and appends them to fragmentList, and that
     * list order fixes the page numbers used by changePage. A second call would leave six entries
     * in the same list.
     */
    public void init(FragmentManager fragmentManager) {
        fragmentList.add(new HomeBottomClockFragment());
        fragmentList.add(new HomeBottomTimerFragment());
        fragmentList.add(new HomeBottomCountDownFragment());
        adapter = new ViewPagerAdapter(fragmentManager, fragmentList);
        bottom_view_pager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them instantiated whatever the current page
        // is.
        bottom_view_pager.setOffscreenPageLimit(3);
        bottom_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("bottom_view_frg", "position " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Logs the list size, which is 3 after the first call.
        Log.e("bottom_view_frg", "init fragmentList " + (fragmentList == null ? 0 : fragmentList.size()));
    }

    /**
     * Before init the pager has no adapter, and ViewPager ignores the call. After init, ViewPager
     * clamps an index outside 0–2 to the nearest page.
     */
    public void changePage(int page) {
        bottom_view_pager.setCurrentItem(page);
    }
}
