/*
 * Pages through wrong-question details on the student side. Each page is a practice fragment or a
 * review fragment, chosen by the mode fixed at construction. Fragments receive only the query key
 * and the page index, while the list given to setDetails decides the page count. POSITION_NONE
 * makes the pager recreate its pages after each setDetails.
 */
package com.allalix.exam.error.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.exam.error.fragment.ErrorItemDetailPracticeFragment;
import com.allalix.exam.error.fragment.ErrorItemDetailReviewStudentFragment;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.List;

/**
 * 复习模式/练习模式/学生端 错题详情 适配器
 *
 */
public class ErrorItemDetailStudentPagerAdapter extends FragmentStatePagerAdapter {

    // 复习模式 or 练习模式
    private int mode;
    private String queryKey;
    private List<WrongDetail> details;

    public ErrorItemDetailStudentPagerAdapter(FragmentManager fm, int mode, String queryKey) {
        super(fm);
        this.mode = mode;
        this.queryKey = queryKey;
    }

    public void setDetails(List<WrongDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public BaseFragment createFragment(int position) {
        // mode 0 is practice mode
        if (mode == 0) {
            return ErrorItemDetailPracticeFragment.getInstance(queryKey, position);
        } else {
            return ErrorItemDetailReviewStudentFragment.getInstance(queryKey, position);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 pages.
        return details == null || details.size() == 0 ? 0 : details.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
