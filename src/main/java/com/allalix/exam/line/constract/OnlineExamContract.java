/*
 * Declares the contract between the answering screen and its presenter: the presenter loads the
 * questions for an exam paper, fetches server time and uploads answers, and the view receives a
 * success or a failure callback for each.
 */
package com.allalix.exam.line.constract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

public class OnlineExamContract {
    public interface HomeWorkTestPresent {
        void loadQuestionAndOriginal(String examId, String paperId);
        void fetchTimeStamp();
        void uploadAnswer(AnswerEntity answerEntity, String paperId, String paperKlid);
    }
    public interface HomeWorkTestView extends BaseView{
        void getQuestionAndOriginalSucc(QuestionsAndOriginal entity);
        void getQuestionAndOriginalFail();
        void uploadSucc();
        void uploadFail();
        void getTimeStampSuccess(long timestamp);
        void getTimeStampFailure();
    }
}
