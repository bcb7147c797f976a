/*
 * Pager adapter that serves pages from a caller-supplied list of fragments, indexed by pager
 * position, with the page count equal to the list size.
 */
package com.allalix.user.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.hfs.base.BaseFragment;

import java.util.List;

public class FragAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public FragAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Keeps the caller's list reference itself, so later changes to that list show up after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // forces pages to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }
}
