/*
 * Declares the two sides of the score-evaluation notice screen: a View that receives loaded data,
 * state changes and notify callbacks, and a Presenter with three actions for loading data,
 * confirming a receipt and marking a message read. The View also relies on members inherited from
 * BaseView, such as context(), addDisposable and dismissProgress, which the presenter calls.
 */
package com.allalix.exam.schoolNotice.scoreEvaluation;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;
import com.allalix.yxrequest.messages.entity.ScoreEvaluationDetail;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

public interface EvaluationContract {

    interface View extends BaseView {

        void showProgress(int resId);

        void sendReadBroadCast();

        void setReceiptMessage();

        void noExam();

        void refreshAll();

        void setMessageDetail(SchoolMessageDetail result);

        void setEvaluation(ScoreEvaluationDetail evaluationDetail);

        void messageIsDeleted();

        void setWeakKnowledges(List<WeakKnowledgePointInfo> data);

        void notifyHasReceipt();

        void notifyWeakKnowledgeText();

        void notifyMessageDetail();

        void notifyNoData();

        void notifyEmpty();
    }

    interface Presenter {

        void confirmReceipt(SchoolMessageDetail messageDetail);

        void markMessageRead(String messageId);

        void loadEvaluation(String messageId, String examId);
    }
}
