/*
 * Supplies fragments to a tabbed ViewPager. Page 0 is titled 全部 and page n takes the subject of
 * paperBriefs entry n-1, so paperBriefs needs at least fragments.size() - 1 entries.
 */
package com.allalix.exam.associated;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.List;

public class AssociatedAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<PaperBrief> paperBriefs;
    public AssociatedAdapter(FragmentManager fm, List<BaseFragment> fragments, List<PaperBrief> paperBriefs) {
        super(fm);
        this.paperBriefs = paperBriefs;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "全部";
        }else return paperBriefs.get(position - 1).getSubject();
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so a paperBriefs list that is too short fails
        // only when a title is requested.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return fragments.get(0);
        } else {
            return fragments.get(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged and
     * recreate its items.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
