/*
 * Declares the contract for the exam paper home screen. The presenter requests a subject overview
 * by province and city and the last-update info by update id; the view receives each result or a
 * YxHttpResult error.
 */
package com.allalix.hfs.knowledge.exampaper.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;

public interface ExamPaperContract {

    interface ExamPaperView extends BaseView {
        void onGetExamPaperOverView(ExamPaperSubjectOverView overView);
        void onGetExamPaperOverViewError(YxHttpResult error);
        void onGetExamPaperLastUpdate(ExamPaperLastUpdateInfo lastUpdate);
        void onGetExamPaperLastUpdateError(YxHttpResult error);
    }

    interface ExamPaperBasePresenter {
        void loadOverView(String province, String city);
        void loadLastUpdate(String updateId);
    }
}
