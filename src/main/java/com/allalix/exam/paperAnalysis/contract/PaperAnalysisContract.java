/*
 * Pairs of view and presenter interfaces for paper analysis: each presenter method starts a load
 * for an exam, and the matching view callback receives the result. getPaperImage is keyed by
 * subject id, not paper id.
 */
package com.allalix.exam.paperAnalysis.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

public interface PaperAnalysisContract {

    interface PaperAnalyzeView extends BaseView {
        void onGetPaperImage(PaperAnswer paperAnswer);

        void onGetAnalysisDetail(PaperQuestionDetail paperQuestionDetail);
    }

    interface PaperAnalyzePresenter {
        void getAnalysisDetail(String examId, String paperId);

        void getPaperImage(String examId, String subjectId);
    }

    interface StatisticalView extends BaseView {
        void onGetSampleAnalysisDetail(PaperQuestionDetail questionDetail);
    }

    interface StatisticalPresenter {
        void getSampleAnalysisDetail(String examId, String paperId);
    }
}
