/*
 * Defines the two roles of the subject analysis screen: a presenter that loads by exam id and
 * mode, and a view that receives either the analysis or the failed result.
 */
package com.allalix.exam.subjectAnalysis;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

public interface ExamSubjectAnalysisContract {

    interface ExamSubjectAnalysisView extends BaseView {
        void showSubjectAnalysisData(ExamPaperAnalysis data);

        /**
         * Takes the whole result, so the view can branch on its code.
         */
        void showError(YxHttpResult error);
    }

    interface ExamSubjectAnalysisBasePresenter {

        void loadAnalysis(String examId, ExamMode examMode);
    }
}
