/*
 * Pairs a presenter that loads a question by its long id with a view that receives a
 * KbQuestionDetail, or a YxHttpResult on failure.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;

public interface QuestionDetailContract {

    interface QuestionDetailView extends BaseView {

        void onGetQuestionDetail(KbQuestionDetail kbQuestionDetail);

        void onGetQuestionDetailError(YxHttpResult result);

    }

    interface QuestionDetailBasePresenter {

        void loadQuestionDetail(long questionId);

    }


}
