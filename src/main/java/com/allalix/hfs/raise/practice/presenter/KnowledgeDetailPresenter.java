/*
 * Serves the knowledge detail screen. Each network method starts one request, through either
 * RaiseTask or TikuService, and passes the raw YxHttpResult to a matching KnowledgeDetailView
 * callback without looking inside it. Each of these subscriptions goes to view.addDisposable, so
 * cancelling it is left to the view. isPracticeCached works differently: it answers at once from
 * the local practice record store on the calling thread. The presenter sets no order among the
 * requests, and any of them can be started independently.
 */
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

public class KnowledgeDetailPresenter implements KnowledgeDetailContract.KnowledgeDetailPresenter {
    private KnowledgeDetailContract.KnowledgeDetailView view;
    private RaiseTask raiseTask;
    private TikuService tikuService;

    public KnowledgeDetailPresenter(KnowledgeDetailContract.KnowledgeDetailView view) {
        this.view = view;
        // Both collaborators are created here rather than passed in, so this presenter always
        // talks to the real RaiseTask and the TikuService built by ServiceCreator.
        raiseTask = new RaiseTask();
        tikuService = ServiceCreator.create(TikuService.class);
    }

    @Override
    public void getPracticesStatus(int amount, String knowledgeId) {
        // The RaiseTask calls, unlike the TikuService calls below, have no applySchedulers
        // composed here, so the callbacks run on whatever threads the RaiseTask flows use.
        view.addDisposable(raiseTask.getKnowledgeStatus(amount, knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeStatus>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeStatus> res) {
                view.onGotPracticesStatus(res);
            }
        }));
    }

    @Override
    public void getKnowledgePracticeInfo(String knowledgeId) {
        view.addDisposable(raiseTask.getSpecificDetail(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
            @Override
            public void onResult(YxHttpResult<Specific> res) {
                view.onGotKnowledgePracticeInfo(res);
            }
        }));
    }

    @Override
    public void startKnowledgePractice(int amount, String knowledgeId) {
        view.addDisposable(raiseTask.startKnowledgePractice(amount, knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<Specific>>() {
            @Override
            public void onResult(YxHttpResult<Specific> res) {
                view.onStartKnowledgePractice(res);
            }
        }));
    }

    /**
     * This is a synchronous lookup with no request: it is true when PractiseRecordDbIml returns a
     * non-null record for this knowledgeId.
     */
    public boolean isPracticeCached(String knowledgeId) {
        return PractiseRecordDbIml.INSTANCE.getRecord(knowledgeId) != null;
    }

    @Override
    public void getKnowledgeMasterLevel(String knowledgeId) {
        // Page arguments 0, 0 are passed.
        view.addDisposable(tikuService.fetchKnowledgeInfo(knowledgeId, 0, 0).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeInfo>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeInfo> res) {
                view.onGotKnowledgeMasterLevel(res);
            }
        }));
    }

    @Override
    public void joinPk(String knowledgeId) {
        // Both PK calls are keyed on knowledgeId alone and forward their result to the view
        // unchanged.
        view.addDisposable(raiseTask.joinPk(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<JoinPk>>() {
            @Override
            public void onResult(YxHttpResult<JoinPk> res) {
                view.onStartPkSucc(res);
            }
        }));
    }

    @Override
    public void getPkBrief(String knowledgeId) {
        view.addDisposable(raiseTask.getPkBrief(knowledgeId).subscribeWith(new YxSubscriber<YxHttpResult<PkBrief>>() {
            @Override
            public void onResult(YxHttpResult<PkBrief> res) {
                view.onGetPkBriefSucc(res);
            }
        }));
    }


}
