/*
 * Wraps the psychological-scale HTTP service so callers can list scales, submit answers, claim a
 * completion gift and read results or status. Each method forwards to one PsychoScalesService call
 * and composes the resulting Flowable with YxSchedulers.switchSchedulers(), so callers get a
 * stream with threading already set. The service is built by ServiceCreator by default, or
 * injected through the second constructor.
 */
package com.allalix.haofenshu.mine.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.psychoScales.PsychoScalesService;
import com.allalix.yxrequest.psychoScales.entity.PsychoGift;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;
import com.allalix.yxrequest.psychoScales.request.AnswersReq;

import io.reactivex.Flowable;

import java.util.List;

public class PsychoScalesTask {

    /**
     * The only state; every method delegates to it, so a null service passed to the injecting
     * constructor fails on first use.
     */
    private PsychoScalesService service;

    public PsychoScalesTask() {
        // Delegates so both construction paths set the field in one place.
        this(ServiceCreator.create(PsychoScalesService.class));
    }

    public PsychoScalesTask(PsychoScalesService service) {
        this.service = service;
    }

    /**
     * <p>预览量表列表
     */

    public Flowable<YxHttpResult<List<PsychologicalAssessment>>> fetchAssessments() {
        return service.getScaleList().compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p>提交量表答案
     */

    public Flowable<YxHttpResult<PsychoPostResult>> submitAnswers(List<String> answers, String scaleId) {
        // The answer list is wrapped in an AnswersReq body, while the scale id travels as a
        // separate argument.
        return service.submitAnswers(new AnswersReq(answers), scaleId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p> 获取心理测试服务礼品
     */

    public Flowable<YxHttpResult<PsychoGift>> fetchGift(String scaleId) {
        return service.claimFinishGift(scaleId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p>获取量表测试结果
     */

    public Flowable<YxHttpResult<PsychoPostResult>> fetchPostResult(String scaleId) {
        // Reads the result through getPsychoStatus, which returns the same PsychoPostResult type
        // that submitAnswers yields.
        return service.getPsychoStatus(scaleId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * <p>获取心理状态
     */

    public Flowable<YxHttpResult<Pyscho>> fetchPsycho(String psycho) {
        return service.getPsychoStatusDetail(psycho).compose(YxSchedulers.switchSchedulers());
    }
}
