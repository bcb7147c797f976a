/*
 * Gives the pager one ExamLostAnalysisSubjectFragment per paper, with the tab titled by the
 * paper's subject. The list starts null, which means zero pages, until setPapers supplies one.
 */
package com.allalix.exam.lostAnalysis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allalix.exam.lostAnalysis.fragment.ExamLostAnalysisSubjectFragment;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.List;

public class ExamLostAnalysisPagerAdapter extends FragmentPagerAdapter {
    private List<PaperBrief> papers;
    private String examId;
    private boolean isSample;
    private boolean isYlt;
    /**
     * Bumped on every setPapers call and packed into each item id. Because FragmentPagerAdapter
     * looks fragments up by item id, a new list gets fresh fragments instead of pages built for
     * the old one.
     */
    private int generation;

    public ExamLostAnalysisPagerAdapter(FragmentManager fm, String examId, boolean isSample) {
        super(fm);
        this.examId = examId;
        this.isSample = isSample;
    }

    /**
     * Must be set before pages are created, because getItem reads it and existing fragments keep
     * the value they were built with.
     */
    public void setYlt(boolean ylt) {
        isYlt = ylt;
    }

    public void setPapers(List<PaperBrief> papers) {
        this.papers = papers;
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The generation goes in the high 32 bits and the position in the low 32. For example,
        // generation 2 at position 1 gives (2 << 32) | 1 = 8589934593.
        return ((long) generation << 32) | position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (papers == null || papers.size() == 0) {
            return "";
        }
        return papers.get(position).getSubject();
    }

    @Override
    public Fragment getItem(int position) {
        if (papers == null || papers.size() == 0) {
            return null;
        }
        return ExamLostAnalysisSubjectFragment.getInstance(isYlt, examId, papers.get(position).getPaperId(), papers.get(position).getSubject(), isSample);
    }

    @Override
    public int getCount() {
        return papers == null || papers.size() == 0 ? 0 : papers.size();
    }
}
