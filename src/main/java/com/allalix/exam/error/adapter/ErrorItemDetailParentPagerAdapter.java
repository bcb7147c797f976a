/*
 * Pages through wrong-question details with one review fragment per item. Each fragment is created
 * from the query key and the page index, not from the item itself. setDetails replaces the list
 * and refreshes. Returning POSITION_NONE makes the pager discard and recreate its pages on each
 * refresh, so pages follow the new list.
 */
package com.allalix.exam.error.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.exam.error.fragment.ErrorItemDetailReviewParentFragment;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.List;

/**
 * 复习模式/家长端 错题详情 适配器
 *
 */
public class ErrorItemDetailParentPagerAdapter extends FragmentStatePagerAdapter {

    private List<WrongDetail> details;
    private String queryKey;

    public ErrorItemDetailParentPagerAdapter(FragmentManager fm, String queryKey) {
        super(fm);
        this.queryKey =  queryKey;
    }

    public void setDetails(List<WrongDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // With an empty list no fragment is created; getCount then returns 0, so the pager asks
        // for no pages.
        if (details != null && details.size() > 0) {
            fragment = ErrorItemDetailReviewParentFragment.getInstance(queryKey, position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return details == null || details.size() <= 0 ? 0 : details.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
