/*
 * Pairs a presenter that loads one exam-paper question by a string id with a view that receives
 * either the question detail or an HTTP error result. RaiseBookQuestionDetailFragment implements
 * the view side and creates the presenter.
 */
package com.allalix.hfs.knowledge.raisebook.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

public interface RaiseBookExamPaperQuestionDetailContract {
    public interface RaiseBookExamPaperQuestionDetailBasePresenter {
        void loadQuestionDetail(String examPaperId);
    }

    public interface RaiseBookExamPaperQuestionDetailView extends BaseView {
        void onGetRaiseBookQuestionDetail(RaiseBookExamPaperQuestionList.ExamPaperQuestion question);

        void onGetRaiseBookQuestionDetailError(YxHttpResult error);
    }
}
