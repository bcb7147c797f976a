/*
 * Feeds a ViewPager with fragments and tab titles from two lists matched by index. The page count
 * comes from titles, so fragments must have at least as many entries. Otherwise getItem throws for
 * the extra positions.
 */
package com.allalix.live.gensee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allalix.hfs.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroductionAdapter extends FragmentPagerAdapter {
    List<String> titles;
    ArrayList<BaseFragment> fragments;

    public CourseIntroductionAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments,
                                     List<String> titles) {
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
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
