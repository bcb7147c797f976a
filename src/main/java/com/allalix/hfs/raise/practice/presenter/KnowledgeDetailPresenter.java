package com.allalix.hfs.raise.practice.presenter;

import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

/**
 * Presenter for the knowledge detail screen; each call hands its subscription to the view and
 * forwards the raw result unchanged.
 */
public class KnowledgeDetailPresenter implements KnowledgeDetailContract.KnowledgeDetailPresenter {
    private KnowledgeDetailContract.KnowledgeDetailView view;
    private RaiseTask raiseTask;
    private TikuService tikuService;

    public KnowledgeDetailPresenter(KnowledgeDetailContract.KnowledgeDetailView view) {
        this.view = view;
        raiseTask = new RaiseTask();
        tikuService = ServiceCreator.create(TikuService.class);
    }

    @Override
    public void startKnowledgePractice(int amount, String knowledgeId) {
        view.addDisposable(raiseTask.getKnowledgeStatus(amount, knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeStatus>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeStatus> res) {
                view.onGotPracticesStatus(res);
            }
        }));
    }

    @Override
    public void loadKnowledgeDetail(String knowledgeId) {
        view.addDisposable(raiseTask.getKnowledgePracticeInfo(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
            @Override
            public void onResult(YxHttpResult<Specific> res) {
                view.onGotKnowledgePracticeInfo(res);
            }
        }));
    }

    /**
     * Starts a practice run via raiseTask.startPractice and reports it as
     * onStartKnowledgePractice, despite the method name.
     */
    @Override
    public void startPk(int amount, String knowledgeId) {
        view.addDisposable(raiseTask.startPractice(amount, knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
            @Override
            public void onResult(YxHttpResult<Specific> res) {
                view.onStartKnowledgePractice(res);
            }
        }));
    }

    /**
     * Synchronous local database lookup; true only when a stored record exists for this id.
     */
    public boolean hasPractiseRecord(String knowledgeId) {
        return PractiseRecordDbIml.INSTANCE.getRecord(knowledgeId) != null;
    }

    @Override
    public void canStartPractice(String knowledgeId) {
        // Page arguments 0, 0 are passed; the result is delivered as the master level, not as
        // tested subjects.
        view.addDisposable(tikuService.fetchKnowledgeInfo(knowledgeId, 0, 0).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeInfo>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeInfo> res) {
                view.onGotKnowledgeMasterLevel(res);
            }
        }));
    }

    @Override
    public void loadMasterLevel(String knowledgeId) {
        // Calls joinPk and reports onStartPkSucc, despite the method name.
        view.addDisposable(raiseTask.joinPk(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<JoinPk>>() {
            @Override
            public void onResult(YxHttpResult<JoinPk> res) {
                view.onStartPkSucc(res);
            }
        }));
    }

    @Override
    public void loadPracticesStatus(String knowledgeId) {
        // Fetches the PK brief and reports onGetPkBriefSucc, despite the method name.
        view.addDisposable(raiseTask.getPkBrief(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<PkBrief>>() {
            @Override
            public void onResult(YxHttpResult<PkBrief> res) {
                view.onGetPkBriefSucc(res);
            }
        }));
    }


}
