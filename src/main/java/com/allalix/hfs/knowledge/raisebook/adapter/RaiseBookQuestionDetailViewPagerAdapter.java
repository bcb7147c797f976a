/*
 * Feeds a ViewPager with one RaiseBookQuestionDetailFragment per question, each built with the
 * book name and its question. setRaiseBookName does not trigger a refresh, so it must be called
 * before pages are created.
 */
package com.allalix.hfs.knowledge.raisebook.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.hfs.knowledge.raisebook.fragment.RaiseBookQuestionDetailFragment;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

import java.util.List;

public class RaiseBookQuestionDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> questions;

    private String raiseBookName;

    private Context context;

    public RaiseBookQuestionDetailViewPagerAdapter(Context context,FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    public void setQuestions(List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> questions){
        this.questions=questions;
        notifyDataSetChanged();
    }

    public void setRaiseBookName(String raiseBookName){
        this.raiseBookName=raiseBookName;
    }

    @Override
    public Fragment getItem(int position) {
        if(questions==null||questions.size()==0)
            return null;
        return RaiseBookQuestionDetailFragment.getInstance(raiseBookName,questions.get(position));
    }

    @Override
    public int getCount() {
        if(questions==null||questions.size()==0)
            return 0;
        return questions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // so a new question list from setQuestions replaces all existing fragments.
        return POSITION_NONE;
    }
}
