/*
 * Supplies one PaperAnalyzeDetailFragment per question to a view pager, building each page from
 * that question plus the exam and paper ids given at construction. Callers hand over the list
 * through setQuestions, which triggers a refresh.
 */
package com.allalix.exam.paperAnalysis.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allalix.exam.paperAnalysis.fragment.PaperAnalyzeDetailFragment;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

import java.util.List;

/**
 * Desc: 考试试卷详情分页adapter
 */

public class PaperAnalyzeDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setQuestions is called, and getCount reports zero pages until then.
     */
    private List<PaperQuestionDetail.QuestionListBean> questions;
    private Context context;
    private String examId;
    private String paperId;

    public PaperAnalyzeDetailAdapter(FragmentManager fm,Context context,
                                     String examId,String paperId) {
        super(fm);
        this.context = context;
        this.examId = examId;
        this.paperId = paperId;
    }

    /**
     * Replaces the list reference and asks the pager to rebuild; a null or empty list leaves zero
     * pages.
     */
    public void setQuestions(List<PaperQuestionDetail.QuestionListBean> questions){
         this.questions = questions;
         notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if(questions != null && questions.size() > 0 ){
            // Only reached for positions below getCount(), so get(position) stays in range.
            return PaperAnalyzeDetailFragment.newInstance(questions.get(position),examId,paperId);
        }
        return null;
    }

    @Override
    public int getCount() {
        if(questions != null && questions.size() > 0 ){
            return questions.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE tells the pager that no existing page survives a data change, so
        // every fragment is recreated from the new list after setQuestions.
        return POSITION_NONE;
    }
}
