/*
 * Full-screen landscape settings screen with four pages, each chosen from a tab bar that sits
 * above a pager. onCreate sizes the window and hides the system bars, then initViews binds the
 * views and builds both the pages and the tab bar. Tab titles and fragments live in two parallel
 * lists, so entry i of one belongs with entry i of the other. Tapping a title moves the pager, the
 * pager's scrolling moves the indicator, and tapping the top view closes the screen.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.adapter.ViewPagerAdapter;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.fragment.BackgroundFragment;
import com.zalbefen.lxhmxfz.fragment.ColorFragment;
import com.zalbefen.lxhmxfz.fragment.DisplayFragment;
import com.zalbefen.lxhmxfz.fragment.SizeFragment;
import com.zalbefen.lxhmxfz.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SkinActivity extends FragmentActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;

    /**
     * Pages shown by the pager, in tab order; must keep the same order and count as tabList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Tab titles. getCount reads this list's size, so a page added to fragmentList without a title
     * here would get no tab.
     */
    private List<String> tabList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window over the whole screen once the layout is set.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // This call replaces the flags set by the line above and hides both the status and
        // navigation bars; the sticky immersive flag lets a swipe show the bars briefly without
        // clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        initViews();
    }

    private void initViews() {
        // Must run before any use of magic_indicator or view_pager, since both stay null until
        // bound.
        ButterKnife.bind(this);

        fragmentList.add(new SizeFragment());
        fragmentList.add(new ColorFragment());
        fragmentList.add(new BackgroundFragment());
        fragmentList.add(new DisplayFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every page alive while switching tabs, so none
        // is destroyed and rebuilt.
        view_pager.setOffscreenPageLimit(4);

        tabList.add("时钟大小");
        tabList.add("数字颜色");
        tabList.add("数字背景");
        tabList.add("显示数据");
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 14, 14, true);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_normal_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.tab_selected_text_color));
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab's position, and it matches the pager page because both
                        // lists share one order.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.dp_64));
                linePagerIndicator.setColors(getResources().getColor(R.color.white));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Marks the first tab as selected before the pager is bound, so the first title shows the
        // selected color on open.
        magic_indicator.onPageSelected(0);

        // From here on, pager scrolls and page changes are forwarded to the indicator.
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    @OnClick(R.id.top_view)
    public void topViewClick() {
        finish();
    }
}
