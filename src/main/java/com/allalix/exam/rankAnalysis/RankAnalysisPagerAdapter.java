/*
 * Turns the paper briefs into the rank-analysis tabs. A single paper gives one paper page. Several
 * papers give a "全部" exam-wide page followed by one page per paper, so with 3 papers the count is
 * 4: position 0 is the exam-wide page and positions 1 to 3 map to papers 0 to 2. dataVersion,
 * getItemId and POSITION_NONE together make a new paper list replace every page.
 */
package com.allalix.exam.rankAnalysis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.List;

public class RankAnalysisPagerAdapter extends FragmentPagerAdapter {

    private boolean isSample;
    private String examId;
    private List<PaperBrief> paperBriefs;
    private ExamMode examMode = ExamMode.OHTER;
    private boolean isYlt;
    private long dataVersion;

    public RankAnalysisPagerAdapter(FragmentManager fm, String examId, boolean isSample, boolean isYlt) {
        super(fm);
        this.isYlt = isYlt;
        this.examId = examId;
        this.isSample = isSample;
    }

    public void setPaperBriefs(List<PaperBrief> paperBriefs) {
        this.paperBriefs = paperBriefs;
        // Bumping the version shifts all ids; for example, version 2 with position 1 gives id
        // 0x200000001.
        dataVersion++;
        notifyDataSetChanged();
    }

    public void setExamMode(ExamMode examMode) {
        this.examMode = examMode;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // With one paper, position 0 is that paper itself, so its subject is used; otherwise
            // position 0 is the exam-wide tab.
            return  getCount()==1? paperBriefs.get(position).getSubject() : "全部";
        } else {
            return paperBriefs.get(position - 1).getSubject();
        }
    }

    @Override
    public int getCount() {
        if(CommonUtils.isEmpty(paperBriefs)) {
            return 0;
        }
        // One paper gives 1 page, and 3 papers give 4 pages because of the extra exam-wide page.
        return paperBriefs.size() ==1 ? 1 : paperBriefs.size() + 1;

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The single-paper case skips the exam-wide fragment and shows the paper at index 0.
            if (getCount()==1){
                PaperBrief paperBrief = paperBriefs.get(position);
                return RankAnalysisPaperFragment.newInstance(isYlt, examId, paperBrief, isSample, examMode);
            }else {
                return RankAnalysisAllFragment.newInstance(isYlt, examId, isSample, examMode);
            }
        } else {
            PaperBrief paperBrief = paperBriefs.get(position - 1);
            return RankAnalysisPaperFragment.newInstance(isYlt, examId, paperBrief, isSample, examMode);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        // Ids change with each new paper list, so cached pages of an older list are not reused.
        return (dataVersion << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone on each notify. The pager then asks for items again, and
        // the new ids keep old fragments from being reused.
        return POSITION_NONE;
    }
}
