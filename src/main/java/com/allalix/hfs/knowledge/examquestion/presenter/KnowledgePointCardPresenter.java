/*
 * Loads the content of one knowledge point by its code and shows it on the attached view. setView
 * has to be called before loadKnowledgePointDetail, since a null view means nothing is requested.
 * Progress is shown before the request and dismissed in doFinally, and the view is given the
 * subscription.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.KnowledgePointCardContract;
import com.allalix.hfs.knowledge.task.KbCommonTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

public class KnowledgePointCardPresenter implements KnowledgePointCardContract.KnowledgePointCardBasePresenter {
    private KbCommonTask task;
    private KnowledgePointCardContract.KnowledgePointCardView view;

    public KnowledgePointCardPresenter() {
        task = new KbCommonTask();
    }

    public void setView(KnowledgePointCardContract.KnowledgePointCardView view) {
        this.view = view;
    }

    /**
     * Requests the knowledge content for the code. Code 0 sends the data to the success callback,
     * and any other code sends the whole result to the error callback.
     */
    @Override
    public void loadKnowledgePointDetail(String code) {
        if (this.view != null) {
            view.showProgress();
            view.addDisposable(task.fetchKnowledgeContent(code)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeContent>>() {
                        @Override
                        public void onResult(YxHttpResult<KnowledgeContent> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetKnowledgePointDetail(yxHttpResult.getData());
                                } else {
                                    view.onGetKnowledgePointDetailError(yxHttpResult);
                                }
                            } else {
                                // When the response itself is null, a result with code -1 is made,
                                // so the error callback's argument is never null.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetKnowledgePointDetailError(result);
                            }
                        }
                    }));
        }
    }
}
