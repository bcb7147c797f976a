/*
 * Declares the contract for an exam paper's question list: the presenter loads questions by paper
 * id, and the view receives the ExamPaperQuestionList or a YxHttpResult error.
 */
package com.allalix.hfs.knowledge.exampaper.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;

public interface ExamPaperQuestionListContract {

    interface ExamPaperQuestionListView extends BaseView {
        void onGetExamPaperQuestionList(ExamPaperQuestionList questionList);
        void onGetExamPaperQuestionListError(YxHttpResult error);
    }

    interface ExamPaperQuestionListBasePresenter {
        void loadQuestionList(long paperId);
    }
}
