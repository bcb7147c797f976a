/*
 * Turns the four report requests into GossipTask subscriptions. Each one is registered with the
 * view through addDisposable and forwards data to its matching view callback only when the result
 * code is 0. Results with other codes still reach onResult but cause no view call. Only the
 * whole-exam overview hides the progress indicator, which pairs with the fragment showing progress
 * just before that request.
 */
package com.allalix.exam.gossip.presenter;

import com.allalix.exam.gossip.contract.GossipContract;
import com.allalix.exam.gossip.task.GossipTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsOverview;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;

public class GossipReportPresenter implements GossipContract.GossipReportPresenter {
    private GossipTask gossipTask = new GossipTask();
    private GossipContract.GossipReportView view;

    public GossipReportPresenter(GossipContract.GossipReportView view) {
        this.view = view;
    }

    @Override
    public void getExamOverview(String examId) {
        view.addDisposable(gossipTask.getExamOverview(examId)
                .doFinally(() -> {
                    view.dismissProgress();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<GossipReportsOverview>>() {
                    @Override
                    public void onResult(YxHttpResult<GossipReportsOverview> result) {
                        if (result.getCode() == 0) {
                            view.onGetExamGossipReportsOverView(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void getPaperOverview(String examId, String paperId) {
        // There is no doFinally here because the fragment shows no progress for the per-paper
        // path; adding showProgress there would need a matching dismiss.
        view.addDisposable(gossipTask.getPaperOverview(examId, paperId)
                .subscribeWith(new YxSubscriber<YxHttpResult<GossipReportsOverview>>() {
                    @Override
                    public void onResult(YxHttpResult<GossipReportsOverview> result) {
                        if (result.getCode() == 0) {
                            view.onGetPaperGossipReportsOverView(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void getExamProgressRank(String examId, int rankFlag) {
        // rankFlag is forwarded unchanged, and the rank list goes to the view through setItems.
        view.addDisposable(gossipTask.getExamProgressRank(examId, rankFlag)
                .subscribeWith(new YxSubscriber<YxHttpResult<GossipReportsProgressRank>>() {
                    @Override
                    public void onResult(YxHttpResult<GossipReportsProgressRank> result) {
                        if (result.getCode() == 0) {
                            view.onGetExamGossipReportsProgressRank(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void getPaperProgressRank(String examId, String paperId, int rankFlag) {
        view.addDisposable(gossipTask.getPaperProgressRank(examId, paperId, rankFlag)
                .subscribeWith(new YxSubscriber<YxHttpResult<GossipReportsProgressRank>>() {
                    @Override
                    public void onResult(YxHttpResult<GossipReportsProgressRank> result) {
                        if (result.getCode() == 0) {
                            view.onGetPaperGossipReportsProgressRank(result.getData());
                        }
                    }
                }));
    }
}
