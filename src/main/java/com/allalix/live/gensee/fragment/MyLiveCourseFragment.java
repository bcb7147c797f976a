/*
 * Hosts a tab strip over a ViewPager that shows two MyCourseFragment pages, created with the
 * arguments 2 and 1, each with a fixed title. onCreateView inflates the layout once and binds the
 * views every time. setupViewPager then builds a new adapter over the same cached page and title
 * lists and links the tabs to the pager. onDestroyView unbinds, so the bound fields stay null from
 * then until the next onCreateView.
 */
package com.allalix.live.gensee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLiveCourseFragment extends BaseFragment {
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pages and titles are matched by index: titles.get(i) labels fragments.get(i).
     */
    private List<BaseFragment> fragments;
    private List<String> titles;
    private MyPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across view recreation, so inflation runs only the first time;
        // the views are bound again each time, as onDestroyView unbinds them.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_my_live_course, container, false);
            ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        setupViewPager();
        return rootView;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Runs after onCreateView has returned, so mTabLayout is already bound here.
        mTabLayout.setTabMode(1);
    }

    private void setupViewPager() {
        // Pages and titles are built only on the first call, so later view recreations reuse the
        // same page instances.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(MyCourseFragment.newInstance(2));
            fragments.add(MyCourseFragment.newInstance(1));

            titles = new ArrayList<>();
            titles.add("待上课程");
            titles.add("结束课程");

        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Selecting a tab moves the pager to the page with the same index; for example, tapping
        // the second tab (position 1) shows the second MyCourseFragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentPosition = tab.getPosition();
                mViewPager.setCurrentItem(currentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * These hold the outer fragment's own list references, so both sides see the same lists.
         */
        List<BaseFragment> fragments;
        List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles must have at least as many entries as
            // fragments; here both hold two.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null; onCreateView binds them again the next time the view
        // is shown.
        unbinder.unbind();
    }
}
