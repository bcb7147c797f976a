/*
 * Declares the two halves of a rank analysis screen: the presenter takes load requests for exam or
 * paper trends and same-group analysis, and answers only through the two view callbacks.
 */
package com.allalix.exam.rankAnalysis.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import java.util.List;

public interface RankAnalysisContract {

    interface View extends BaseView {
        void onGetSameGroupAnalysis(SameGroupAnalysis analysis);

        void onGetScoreTrends(List<ScoreTrend> trends);
    }

    interface Presenter {
        void loadPaperTrends(String examId, String paperId);

        void loadPaperAnalysis(String examId, String paperId, boolean isScoreMode);

        void loadExamAnalysis(String examId, boolean isScoreMode);

        void loadExamTrends(boolean hasHistoryData, String examId);
    }
}
