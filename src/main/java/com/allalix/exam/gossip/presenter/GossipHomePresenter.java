/*
 * Fetches an exam brief through ExamTask and hands it to the home view only when the result code
 * is 0; other codes are dropped. The subscription is registered with the view through
 * addDisposable.
 */
package com.allalix.exam.gossip.presenter;

import com.allalix.exam.ExamTask;
import com.allalix.exam.gossip.contract.GossipContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

public class GossipHomePresenter implements GossipContract.GossipHomePresenter {

    private GossipContract.GossipHomeView view;


    public GossipHomePresenter(GossipContract.GossipHomeView view) {
        this.view = view;
    }

    @Override
    public void loadExamBrief(String examId) {
        // A new ExamTask is built on each call rather than kept as a field.
        ExamTask examTask = new ExamTask();
        view.addDisposable(examTask.getExamBrief(examId)
                .subscribeWith(new YxSubscriber<YxHttpResult<ExamBrief>>() {
                    @Override
                    public void onResult(YxHttpResult<ExamBrief> result) {
                        if (result.getCode() == 0) {
                            view.onGetExamBrief(result.getData());
                        }

                    }
                }));
    }
}
