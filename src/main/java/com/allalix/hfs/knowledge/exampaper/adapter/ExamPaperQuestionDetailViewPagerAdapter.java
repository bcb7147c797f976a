/*
 * Feeds a pager one QuestionDetailFragment per question, building each fragment's arguments from
 * the question's id, blocks, difficulty and description. setQuestions replaces the list as a
 * whole, and getCount treats null as no pages.
 */
package com.allalix.hfs.knowledge.exampaper.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.hfs.knowledge.examquestion.fragment.QuestionDetailFragment;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷题目详情：每页一个 QuestionDetailFragment
 */
public class ExamPaperQuestionDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ExamPaperQuestionList.ExamPaperQuestion> questions;

    public ExamPaperQuestionDetailViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setQuestions(List<ExamPaperQuestionList.ExamPaperQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter may call this again to rebuild a page, so each call makes a fresh
        // bundle from the current list; positions stay below getCount.
        ExamPaperQuestionList.ExamPaperQuestion question = questions.get(position);
        Bundle bundle = new Bundle();
        bundle.putLong(QuestionDetailFragment.KEY_QUESTION_ID, question.getId());
        bundle.putSerializable(QuestionDetailFragment.KEY_QUESTION_BLOCK, question.getBlocks());
        bundle.putInt(QuestionDetailFragment.KEY_QUESTION_DIFFICULTY, question.getDifficulty());
        // The cast lets the description go through putSerializable; a value of a non-serializable
        // type would throw ClassCastException here.
        bundle.putSerializable(QuestionDetailFragment.KEY_QUESTION_DESCRIPTION, (Serializable) question.getDescription());
        return QuestionDetailFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }
}
