/*
 * Pages through per-subject practice history, creating one subject fragment per entry and titling
 * each tab with the subject's display name. setSubjectPractices replaces the whole list and
 * triggers a refresh; until it is first called the pager reports zero pages.
 */
package com.allalix.hfs.raise.practice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.hfs.raise.practice.fragment.SyncLearnPracticeHistorySubjectFragment;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.Collections;
import java.util.List;

public class SyncLearnPracticeHistoryPagerAdapter extends FragmentStatePagerAdapter {

    private List<SubjectPractice> subjPractices;

    public SyncLearnPracticeHistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSubjectPractices(List<SubjectPractice> subjectPracticeList) {
        if (subjectPracticeList != null) {
          // The list set here is kept by the assignment below. The adapter ends up holding
          // the list without null entries, and getCount handles null.
          subjectPracticeList =  ListUtils.filterNonNull(subjectPracticeList) ;
        } else {
            // A null argument becomes an empty list, so after this setter runs getItem and
            // getPageTitle never read a null list.
            subjectPracticeList = Collections.emptyList();
        }

        this.subjPractices = subjectPracticeList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return SyncLearnPracticeHistorySubjectFragment.newInstance(subjPractices.get(position));
    }

    @Override
    public int getCount() {
        return subjPractices == null ? 0 : subjPractices.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Subject.getSubjectName(subjPractices.get(position).getSubject());
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager discard and rebuild every page on
        // notifyDataSetChanged, so a new list is shown instead of cached fragments.
        return POSITION_NONE;
    }
}
