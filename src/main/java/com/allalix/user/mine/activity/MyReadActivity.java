/*
 * Sets up three tabs in a pager: ReadFragment 1 and 2 for favourites and history, then
 * MyColumnFragment for columns. Selecting a page asks its fragment to start loading. mHasOpen is
 * exposed through getmHasOpen and setmHasOpen.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;
import com.allalix.user.mine.adapter.FragAdapter;
import com.allalix.user.mine.fragment.MyColumnFragment;
import com.allalix.user.mine.fragment.ReadBaseFragment;
import com.allalix.user.mine.fragment.ReadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My reading: favourite articles, reading history and subscribed columns, one tab each; a tab loads
 * when it is first shown.
 */
public class MyReadActivity extends BaseActivity {
    /**
     * Titles match the fragment list by index, so reordering one means reordering the other.
     */
    private static final String[] TITLES = {"我的收藏", "阅读历史", "我的专栏"};
    /** How many tabs have been opened, counted by the tabs themselves. */
    private int mHasOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_read);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.getTitle().setText("我的阅读");
        titleBar.setOnLeftButtonClickListener(view -> finish());
        final List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ReadFragment.getInstance(1));
        fragments.add(ReadFragment.getInstance(2));
        fragments.add(MyColumnFragment.getInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Every page is cast to ReadBaseFragment, so each fragment in the list must extend it,
            // or switching to that page throws ClassCastException.
            @Override
            public void onPageSelected(int position) {
                ((ReadBaseFragment) fragments.get(position)).startLoadData();
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Texts are set after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would wipe text set earlier; getTabAt assumes the adapter gives at least three pages.
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
    }

    public int getmHasOpen() {
        return mHasOpen;
    }

    public void setmHasOpen(int mHasOpen) {
        this.mHasOpen = mHasOpen;
    }
}
