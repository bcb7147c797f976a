/*
 * Pairs a presenter that loads the question list of an exam paper by paper id with a view that
 * receives either the whole list or an HTTP error result. RaiseBookQuestionListFragment implements
 * the view side.
 */
package com.allalix.hfs.knowledge.raisebook.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

public interface RaiseBookExamPaperQuestionListContract {
    public interface RaiseBookExamPaperQuestionListBasePresenter {
        void loadQuestionList(String paperId);
    }

    public interface RaiseBookExamPaperQuestionListView extends BaseView {
        void onGetRaiseBookExamPaperQuestionList(RaiseBookExamPaperQuestionList questionList);

        void onGetRaiseBookExamPaperQuestionError(YxHttpResult error);
    }
}
