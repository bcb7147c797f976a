/*
 * Gives the notice screens their network calls as Flowables: message lists, one message's detail,
 * an exam's score-evaluation overview, and the two per-message actions. Each method returns the
 * service's Flowable unchanged, with no threading or result handling, so callers choose
 * schedulers, subscribe and check success themselves.
 */
package com.allalix.exam.schoolNotice.view;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.messages.MessageService;
import com.allalix.yxrequest.messages.entity.SchoolMessage;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;
import com.allalix.yxrequest.messages.entity.ScoreEvaluationDetail;
import com.allalix.yxrequest.v3.exam.ExamService;

import io.reactivex.Flowable;

public class SchoolNoticeCenterTask {

    /**
     * Both services are created when the task is constructed, so each presenter that builds its
     * own task gets its own pair.
     */
    private MessageService messageService = ServiceCreator.create(MessageService.class);
    private ExamService examService = ServiceCreator.create(ExamService.class);

    public Flowable<YxHttpResult<SchoolMessage>> loadSchoolMessages(int type, int limit, long latestTime) {
        return messageService.getMessageList(type, limit, latestTime);
    }

    public Flowable<YxHttpResult<SchoolMessageDetail>> loadSchoolMessageDetail(String messageId) {
        return messageService.getMessageDetail(messageId);
    }

    public Flowable<YxHttpResult<ScoreEvaluationDetail>> loadScoreEvaluationDetail(String examId) {
        return examService.getReportOverview(examId);
    }

    public Flowable<YxHttpResult> signNotice(String messageId) {
        return messageService.postReceipt(messageId);
    }

    public Flowable<YxHttpResult> confirmNotice(String messageId) {
        return messageService.markRead(messageId);
    }
}
