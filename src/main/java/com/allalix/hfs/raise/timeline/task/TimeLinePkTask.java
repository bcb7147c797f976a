package com.allalix.hfs.raise.timeline.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.pk.GeneratePk;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkList;
import com.allalix.yxrequest.raise.request.GeneratePkReq;

import io.reactivex.Flowable;

/**
 * Knowledge PK: the PK lists (of a subject, or of one knowledge point), starting a PK on a knowledge
 * point, a PK's detail and joining it.
 */
public class TimeLinePkTask {

    public static final int PAGE_SIZE = 20;

    private final PracticesService service = ServiceCreator.create(PracticesService.class);

    /** A page of PKs from start; knowledgeId below 0 means the whole subject. */
    public Flowable<YxHttpResult<PkList>> listPk(int subject, long knowledgeId, int start, int rule) {
        return knowledgeId < 0 ? service.listPkPractices(subject, start, PAGE_SIZE, rule)
                : service.listPkPracticesByKnowledge(subject, knowledgeId, start, PAGE_SIZE, rule);
    }

    public Flowable<YxHttpResult<GeneratePk>> generatePk(int subject, long knowledgeId) {
        return service.generatePk(new GeneratePkReq(subject, knowledgeId, 1));
    }

    public Flowable<YxHttpResult<PkList.DetailsBean>> getPkDetail(String practicePkId) {
        return service.getPkDetail(practicePkId);
    }

    public Flowable<YxHttpResult<JoinPk>> joinPk(String practicePkId) {
        return service.joinPk(practicePkId);
    }
}
