/*
 * Loads the "common" content of a knowledge item for the "mobile" client from TikuService and
 * passes the YxHttpResult unchanged to KnowledgeExplainView. The request's disposable goes to the
 * view through addDisposable, so the request can be cancelled together with the view.
 */
package com.allalix.hfs.raise.practice.presenter;

import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class KnowledgeExplainPresenter implements KnowledgeDetailContract.KnowledgeExplainPresenter {
    private KnowledgeDetailContract.KnowledgeExplainView view;
    private TikuService tikuService;

    public KnowledgeExplainPresenter(KnowledgeDetailContract.KnowledgeExplainView view) {
        this.view = view;
        tikuService = ServiceCreator.create(TikuService.class);
    }

    @Override
    public void loadKnowledgeExplain(String knowledgeId) {
        // Only the second argument sets this call apart from the one in ExamWeightPresenter, which
        // asks for "statistics" instead of "common".
        view.addDisposable(tikuService.fetchKnowledgeContent(knowledgeId, "common", "mobile").compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeContent>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeContent> res) {
                view.onGotKnowledgeExplain(res);
            }
        }));
    }
}
