/*
 * Pairs a presenter that loads an ExamQuestion result for a subject string with a view that
 * receives it in onGetExamQuestionSubjectNum, or a YxHttpResult on failure.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;

public interface ExamQuestionContract {

    interface ExamQuestionView extends BaseView {

        void onGetExamQuestionSubjectNum(ExamQuestion questionList);

        void onGetExamQuestionSubjectNumError(YxHttpResult result);

    }

    interface ExamQuestionBasePresenter {

        void loadSubjectNum(String subject);

    }


}
