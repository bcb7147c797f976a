/*
 * Wraps the customer-service question endpoints. The constructor creates a CSQService, and each
 * getter returns its Flowable as is, with no schedulers applied, so the caller subscribes and
 * picks threads.
 */
package com.allalix.hfs.mine.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.csQuestion.CSQService;
import com.allalix.yxrequest.csQuestion.entity.CSCommonQuestion;
import com.allalix.yxrequest.csQuestion.entity.CsQuestionType;

import io.reactivex.Flowable;

import java.util.List;

public class MineTask {
    private CSQService csqService;

    public MineTask() {
        csqService = ServiceCreator.create(CSQService.class);
    }

    public Flowable<YxHttpResult<List<CsQuestionType>>> getQuestionTypes() {
        return csqService.fetchQuestionTypes();
    }

    public Flowable<YxHttpResult<List<CSCommonQuestion>>> getCommonQuestions() {
        return csqService.fetchCommonQuestions();
    }
}
