/*
 * Declares the presenter and view roles for a paper's lost-score analysis. The presenter is asked,
 * by exam and paper id, for the analysis and for knowledge-point statistics. The view receives
 * each answer through a display callback, or a failure through that request's own error callback.
 */
package com.allalix.exam.lostAnalysis.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.List;

public interface ExamQuestionLostAnalysisContract {

    interface ExamQuestionLostAnalysisBasePresenter {
        void getAnalysis(String examId, String paperId);

        void getKnowledgeStat(String examId, String paperId);
    }

    interface ExamQuestionLostAnalysisView extends BaseView {
        /**
         * 显示或隐藏loadingview
         *
         * @param b
         */
        void showProgress(boolean b);

        /**
         * 显示试题丢分详情
         *
         * @param examQuestionLostAnalysis
         */
        void showExamQuestionLostAnalysis(ExamPaperQuestionLostAnalysis examQuestionLostAnalysis);

        /**
         * Receives the knowledge-point statistics requested through getKnowledgeStat.
         */
        void showExamQuestionKnowledgeStat(List<ExamPaperKnowledgeState> knowledgeStates);

        /**
         * 试题分析接口请求失败
         *
         * @param e
         */
        void showGetAnalysisError(YxHttpResult e);

        /**
         * 知识点统计接口请求失败
         *
         * @param e
         */
        void showGetKnowledgeStatError(YxHttpResult e);
    }
}
