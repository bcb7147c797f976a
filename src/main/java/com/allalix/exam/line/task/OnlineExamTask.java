/*
 * Wraps the remote calls the exam screens need, each returning the service's Flowable composed
 * with YxSchedulers.applySchedulers. Exam lists, server time and tokens go through
 * LineExamService; question fetching and answer upload go through YuejuanService and take a token
 * that the presenters obtain from fetchYuejuanToken first.
 */
package com.allalix.exam.line.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.online.LineExamService;
import com.allalix.yxrequest.online.YuejuanService;
import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.OnlineExam;
import com.allalix.yxrequest.online.entity.OnlineTime;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;
import com.allalix.yxrequest.online.entity.YuejuanToken;

import io.reactivex.Flowable;

import retrofit2.http.Query;

public class OnlineExamTask {
    /**
     * Both services are created once per task instance, when the task is constructed.
     */
    LineExamService lineExamService = ServiceCreator.create(LineExamService.class);
    YuejuanService yuejuanService = ServiceCreator.create(YuejuanService.class);
    public Flowable<YxHttpResult<OnlineExam>> fetchExams(@Query(value = "start") int start,@Query(value = "limit") int limit) {
        return lineExamService.getExamList(start,limit)
                .compose(YxSchedulers.applySchedulers());
    }
    public Flowable<YxHttpResult<QuestionsAndOriginal>> fetchQuestionAndOriginal(String token, String paperId){
        return yuejuanService.getQuestionsAndOriginal(token,paperId)
                .compose(YxSchedulers.applySchedulers());
    }
    public Flowable<YxHttpResult<OnlineTime>> fetchTimeStamp( ) {
        return lineExamService.getServerTime()
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * Passes its two arguments to getExamToken in order; callers pass an exam id and paper id, or
     * a paper id and klid, in these slots.
     */
    public Flowable<YxHttpResult<YuejuanToken>> fetchYuejuanToken(String paperId, String Klid) {
        return lineExamService.getExamToken(paperId,Klid)
                .compose(YxSchedulers.applySchedulers());
    }
    public Flowable<YxHttpResult> submitAnswer(String token, AnswerEntity answerEntity) {
        return yuejuanService.uploadAnswer(token,answerEntity)
                .compose(YxSchedulers.applySchedulers());
    }
}
