/*
 * Fetches one page of the student's exam list from ExamService, with the scheduler transform
 * already applied.
 */
package com.allalix.exam.history.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import io.reactivex.Flowable;

public class HistoryExamTask {

    private ExamService examService = ServiceCreator.create(ExamService.class);

    /**
     * start is the offset of the first exam and limit the page size. Callers subscribe directly
     * and must not add the schedulers again.
     */
    public Flowable<YxHttpResult<HistoryExam>> getHistoryExamList(int start, int limit) {
        return examService.getExamList(start, limit).compose(YxSchedulers.applySchedulers());
    }
}
