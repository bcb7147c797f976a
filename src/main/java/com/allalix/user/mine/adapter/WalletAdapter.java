package com.allalix.user.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allalix.hfs.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Page count comes from titles, so fragments must hold at least as many entries as titles.
 */
public class WalletAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragments;
    List<String> titles;

    public WalletAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The fragment's own id: pages made again (the wallet loaded anew) are shown, not the fragments kept under the old tags. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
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
