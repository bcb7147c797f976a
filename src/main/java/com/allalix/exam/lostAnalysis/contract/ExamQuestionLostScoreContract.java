/*
 * Declares the presenter and view pair for a paper's per-question scores: getQuestionScore takes
 * an exam and paper id, and the view gets either the score list or the failed request result.
 */
package com.allalix.exam.lostAnalysis.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;

import java.util.List;

public interface ExamQuestionLostScoreContract {

    interface ExamQuestionLostScoreBasePresenter {
        void getQuestionScore(String examId, String paperId);
    }

    interface ExamQuestionLostScoreView extends BaseView {

        /**
         * 显示试题丢分程度
         *
         * @param examQuestionScore
         */
        void showExamQuestionLostScore(List<ExamPaperQuestionScore> examQuestionScore);

        /**
         * 试题得分明细请求失败
         *
         * @param e
         */
        void showGetQuestionScoreError(YxHttpResult e);
    }
}
