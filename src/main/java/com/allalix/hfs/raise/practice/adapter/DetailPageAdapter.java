/*
 * Supplies a tab pager with fragments from a list handed in by the caller, while page titles come
 * from a fixed three-entry array matched by index.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allalix.hfs.raise.practice.fragment.KnowledgeDetailFragment;

import java.util.List;

public class DetailPageAdapter extends FragmentPagerAdapter {

    /**
     * Titles are looked up by position, so the fragment list order must follow these three
     * entries.
     */
    private String[] pageTitles = {"考试权重", "知识讲解", "已考题目"};
    private final List<KnowledgeDetailFragment> fragments;

    public DetailPageAdapter(FragmentManager fm, List<KnowledgeDetailFragment> fragments) {
        super(fm);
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
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
