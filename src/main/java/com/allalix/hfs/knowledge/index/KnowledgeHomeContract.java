/*
 * Pairs the home screen view with its presenter: the Presenter starts three loads, and the View
 * has one success and one failure callback for each. Failure callbacks get a YxHttpResult, either
 * the server reply or one the presenter builds with code -1.
 */
package com.allalix.hfs.knowledge.index;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

public interface KnowledgeHomeContract {

    interface View extends BaseView {

        void onGetLastUpdateExamPaperFailed(YxHttpResult data);

        void onGetLastUpdateExamPaperSuccessfully(ExamPaperLastUpdateInfo data);

        void onGetRaiseBookOverViewSuccessfully(RaiseBookOverView data);

        void onGetRaiseBookOverViewFailed(YxHttpResult result);

        void onGetExamQuestionSubjectNumSuccessfully(ExamQuestion response);

        void onGetExamQuestionSubjectNumFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadLastUpdateExamPapers(String knowledgePeriod, String edition);

        /**
         * The implementation names these parameters kindId and offset.
         */
        void loadRaiseBookOverView(int kindTqd, int i);

        void loadExamQuestionSubjectNum(String knowledgePeriod);

    }
}
