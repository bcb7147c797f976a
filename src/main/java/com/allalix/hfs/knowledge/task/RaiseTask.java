/*
 * Wraps the practice and knowledge services used to start practice sessions and PK matches, and
 * records started sessions locally. Each task object builds its own pair of services. The start
 * and join methods stamp a practise type onto a successful payload and save it through
 * PractiseRecordDbIml before the result reaches the subscriber. Every method except
 * fetchWeakKnowledgePoints then applies YxSchedulers.applySchedulers; that one only sets
 * subscribeOn(Schedulers.io()).
 */
package com.allalix.hfs.knowledge.task;

import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.KnowledgesService;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RaiseTask {

    private PracticesService practicesService = ServiceCreator.create(PracticesService.class);
    private KnowledgesService knowledgesService = ServiceCreator.create(KnowledgesService.class);

    /**
     * <p>加载薄弱知识点</p>
     */
    public Flowable<YxHttpResult<List<WeakKnowledgePointInfo>>> fetchWeakKnowledgePoints() {
        // No YxSchedulers transformer is applied here, unlike the other methods, so the caller
        // chooses where results are observed.
        return practicesService.listWeakKnowledges()
                .subscribeOn(Schedulers.io());
    }

    /**
     * <p>开始知识点练习</p>
     *
     * @param knowledgeId id
     * @param subject     科目
     */
    public Flowable<YxHttpResult<Specific>> startKnowledgePractise(int knowledgeId, String subject) {
        StartKnowledgeReq startKnowledgeReq = new StartKnowledgeReq(knowledgeId, subject);
        return knowledgesService.startKnowledgePractice(startKnowledgeReq)
                .map(result -> {
                    // Only a code-0 result is changed and saved; failures pass through untouched.
                    // The same result object is returned, so subscribers see the practise type set
                    // here.
                    if (result.getCode() == 0) {
                        Specific specific = result.getData();
                        // The type is set before saving so the stored record carries it;
                        // startPractise stamps the same value 2.
                        specific.setPractiseType(2);
                        PractiseRecordDbIml.INSTANCE.saveSpecific(specific);
                    }
                    return result;
                })
                .compose(YxSchedulers.applySchedulers());

    }

    /**
     * <p>加入PK赛</p>
     *
     * @param periodNo PK赛id
     */
    public Flowable<YxHttpResult<JoinPk>> joinPk(String periodNo) {
        return practicesService.joinPk(periodNo)
                .map(result -> {
                    // Joining a PK stamps type 3, while both knowledge-practice paths stamp 2.
                    if (result.getCode() == 0) {
                        JoinPk joinPk = result.getData();
                        joinPk.setPractiseType(3);
                        // Saved inside map, so a record is written once per successful emission,
                        // before the subscriber receives it.
                        PractiseRecordDbIml.INSTANCE.saveJoinPk(joinPk);
                    }
                    return result;
                })
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * <p>PK赛简述</p>
     *
     * @param periodNo PK赛id
     */
    public Flowable<YxHttpResult<PkBrief>> fetchPkBrief(String periodNo) {
        return practicesService.getPkBrief(periodNo).compose(YxSchedulers.applySchedulers());
    }

    /**
     * <p>加载知识点状态</p>
     *
     * @param knowledgeId id
     * @param subject     科目
     */
    public Flowable<YxHttpResult<KnowledgeStatus>> fetchKnowledgeStatus(int knowledgeId, String subject) {
        return knowledgesService.getKnowledgeStatus(knowledgeId, subject)
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * <p>开始练习</p>
     *
     * @param knowledgeId id
     */
    public Flowable<YxHttpResult<Specific>> startPractise(String knowledgeId) {
        // knowledgeId is a String here, unlike in startKnowledgePractise, and the second argument
        // is always 1.
        return knowledgesService.getKnowledgeDetail(knowledgeId,1)
                .map(result -> {
                    if (result.getCode() == 0) {
                        Specific specific = result.getData();
                        specific.setPractiseType(2);
                        PractiseRecordDbIml.INSTANCE.saveSpecific(specific);
                    }
                    return result;
                }).compose(YxSchedulers.applySchedulers());
    }

}
