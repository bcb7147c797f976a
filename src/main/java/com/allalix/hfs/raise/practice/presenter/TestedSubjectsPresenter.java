/*
 * Fetches one page of knowledge info for a knowledge item from TikuService and forwards the
 * YxHttpResult unchanged to TestedSubjectsView.onGotTestedSubjects. The subscription is registered
 * through view.addDisposable, so the request can be cancelled together with the view.
 */
package com.allalix.hfs.raise.practice.presenter;

import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

public class TestedSubjectsPresenter implements KnowledgeDetailContract.TestedSubjectsPresenter {
    private KnowledgeDetailContract.TestedSubjectsView view;
    private TikuService tikuService;

    public TestedSubjectsPresenter(KnowledgeDetailContract.TestedSubjectsView view) {
        this.view = view;
        tikuService = ServiceCreator.create(TikuService.class);
    }

    @Override
    public void loadTestedSubjects(String knowledgeId, int pageNum, int pageSize) {
        // pageNum and pageSize go to fetchKnowledgeInfo exactly as given; KnowledgeDetailPresenter
        // calls the same endpoint with 0, 0 to get the mastery level.
        view.addDisposable(tikuService.fetchKnowledgeInfo(knowledgeId, pageNum, pageSize).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeInfo>>() {
            @Override
            public void onResult(YxHttpResult<KnowledgeInfo> res) {
                view.onGotTestedSubjects(res);
            }
        }));
    }
}
