package com.zalbefen.lxhmxfz.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.adapter.ViewPagerAdapter;
import com.leon.base.base.BaseActivity;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.MainBottomMenuEvent;
import com.zalbefen.lxhmxfz.fragment.AboutFragment;
import com.zalbefen.lxhmxfz.fragment.ClockFragment;
import com.zalbefen.lxhmxfz.fragment.DaysFragment;
import com.zalbefen.lxhmxfz.widget.MainBottomMenuView;
import com.zalbefen.lxhmxfz.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The three tabs (clock, days, about) under the bottom menu; a menu tap moves the page and the highlight.
 */
public class MainActivity extends BaseActivity {
    private NoScrollViewPager view_pager;
    private MainBottomMenuView bottom_menu_view;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        view_pager = findViewById(R.id.view_pager);
        bottom_menu_view = findViewById(R.id.bottom_menu_view);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ClockFragment());
        fragmentList.add(new DaysFragment());
        fragmentList.add(new AboutFragment());
        view_pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        view_pager.setOffscreenPageLimit(fragmentList.size());
        bottom_menu_view.menuStatus(0);
        // The highlight follows every page change: a menu tap, and a recreated pager coming back on
        // the page it showed.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottom_menu_view.menuStatus(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainBottomMenuEvent(MainBottomMenuEvent event) {
        view_pager.setCurrentItem(event.getMenuType());
    }
}
