/*
 * Wraps the credit-mall, exam and practice network services as Flowables for the exchange screens.
 * Each service proxy is created once per instance when the fields initialise, and most calls go
 * through YxSchedulers.applySchedulers before being returned. The knowledge, PK and specifics
 * practice calls also inspect each response: when its code is 0, they write the returned data into
 * PractiseRecordDbIml before the caller sees it. This means a local record exists for any practice
 * session the server started.
 */
package com.allalix.user.exchange;

import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.config.entity.FreeChance;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.entity.SimulateInfo;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.exam.request.PkReq;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.raise.KnowledgesService;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;
import com.allalix.yxrequest.v3.exam.ExamService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class CardUseTask {

    private CreditMallService creditMallService = ServiceCreator.create(CreditMallService.class);

    private ExamServiceV2 examServiceV2 = ServiceCreator.create(ExamServiceV2.class);

    private ExamService examService = ServiceCreator.create(ExamService.class);

    private PracticesService practicesService = ServiceCreator.create(PracticesService.class);

    private KnowledgesService knowledgesService = ServiceCreator.create(KnowledgesService.class);


    public Flowable<YxHttpResult> exchange(ExchangeReq exchangeReq) {
        return creditMallService.exchangeSoldGood(exchangeReq)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CrossRecord>> queryCrossRecord(CrossInfoReq req) {
        // The exam id is sent both as a separate argument and inside the request body. The
        // simulation and comparison queries do the same, and comparison also passes the student id
        // separately.
        return examServiceV2.postCrossInfo(req.getExamId(), req)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<SimulateInfo>> querySimulation(SimulationReq req) {
        return examServiceV2.postSimulation(req.getExamId(), req)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<Comparison>> queryPkComparison(PkReq req) {
        return examServiceV2.postComparison(req.getExamId(), req.getStudentId(), req)
                .compose(YxSchedulers.applySchedulers());
    }


    public Flowable<YxHttpResult<Specific>> startKnowledgePractise(StartKnowledgeReq req) {
        // A non-zero code passes the result through untouched and skips the save. On code 0 the
        // data is tagged with practise type 2 before being stored, so knowledge sessions can be
        // told apart in the saved record.
        return knowledgesService.startKnowledgePractice(req).map(result -> {
                    if (result.getCode() == 0) {
                        Specific data = result.getData();
                        data.setPractiseType(2);
                        PractiseRecordDbIml.INSTANCE.saveSpecific(data);
                    }
                    return result;
                })
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<JoinPk>> joinPk(String pkId) {
        return practicesService.joinPk(pkId).map(result -> {
                    if (result.getCode() == 0) {
                        JoinPk data = result.getData();
                        // PK sessions are tagged with practise type 3 and stored through
                        // saveJoinPk rather than saveSpecific.
                        data.setPractiseType(3);
                        PractiseRecordDbIml.INSTANCE.saveJoinPk(data);
                    }
                    return result;
                })
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<Specific>> startSpecificsPractise(StartSpecificsReq req) {
        // This call only subscribes on the IO scheduler and applies no YxSchedulers transformer,
        // so the map and the database write run there. The saved Specific keeps whatever practise
        // type the server returned.
        return practicesService.startSpecifics(req)
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    if (result.getCode() == 0) {
                        Specific data = result.getData();
                        PractiseRecordDbIml.INSTANCE.saveSpecific(data);
                    }
                    return result;
                });
    }

    public Flowable<YxHttpResult<FreeChance>> queryFreeChance(VirtualGoodCode code) {
        // The enum's numeric code, not the enum itself, is what gets sent to the server.
        return examServiceV2.getDailyFreeChances(code.getCode())
                .compose(YxSchedulers.applySchedulers());
    }


}
