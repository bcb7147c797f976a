/*
 * Fetches the "statistics" content of one knowledge item from TikuService for the "mobile" client
 * and hands the whole YxHttpResult to ExamWeightView unchanged. The subscription is registered
 * through view.addDisposable, which leaves cancelling the request to the view; only onResult is
 * overridden here.
 */
package com.allalix.hfs.raise.practice.presenter;

import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class ExamWeightPresenter implements KnowledgeDetailContract.ExamWeightPresenter {
    private KnowledgeDetailContract.ExamWeightView view;
    private TikuService tikuService;

    public ExamWeightPresenter(KnowledgeDetailContract.ExamWeightView view) {
        this.view = view;
        tikuService = ServiceCreator.create(TikuService.class);
    }

    @Override
    public void loadExamWeight(String knowledgeId) {
        // This is the same fetchKnowledgeContent call as in KnowledgeExplainPresenter, except that
        // it asks for "statistics" instead of "common"; applySchedulers is composed before
        // subscribing.
        view.addDisposable(tikuService.fetchKnowledgeContent(knowledgeId, "statistics", "mobile").compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeContent>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeContent> res) {
                view.onGotKnowledgeExamWeight(res);
            }
        }));
    }
}
