/*
 * Same flow as AssociatedReportPresenter, but scoped to one paper by paperId. Two independent
 * requests each hand their subscription to the view's addDisposable and route to the single-paper
 * callbacks, or to showError when the result has no data. Neither request shows progress.
 */
package com.allalix.exam.associated.presenter;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoSingleOverview;

/** Joint-exam report of one paper: its overview and its score distribution. */
public class AssociatedSinglePresenter {

    private final AssociatedContract.AssociatedSingleView view;
    private final ExamService examService = ServiceCreator.create(ExamService.class);
    /**
     * Defaults to true and becomes the first argument of both requests. Change it with
     * setLiankaoMode before loading, because requests already sent keep the old value.
     */
    private boolean liankaoMode = true;

    public AssociatedSinglePresenter(AssociatedContract.AssociatedSingleView view) {
        this.view = view;
    }

    public void setLiankaoMode(boolean liankaoMode) {
        this.liankaoMode = liankaoMode;
    }

    /**
     * groupType is forwarded unchanged to the overview request; loadAnalysis takes no group.
     */
    public void loadReport(String examId, String paperId, int groupType) {
        view.addDisposable(examService.getPaperLianKaoReportOverview(liankaoMode, examId, paperId, groupType)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<LianKaoSingleOverview>>() {
                    @Override
                    public void onResult(YxHttpResult<LianKaoSingleOverview> result) {
                        if (result.haveData()) {
                            view.onGetAssociateSingleReport(result.getData());
                        } else {
                            view.showError();
                        }
                    }
                }));
    }

    public void loadAnalysis(String examId, String paperId) {
        view.addDisposable(examService.getPaperLianKaoReportSameGroupAnalysis(liankaoMode, examId, paperId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<LianKaoAnalysis>>() {
                    @Override
                    public void onResult(YxHttpResult<LianKaoAnalysis> result) {
                        if (result.haveData()) {
                            view.onGetAssociateSingleAnalysis(result.getData());
                        } else {
                            view.showError();
                        }
                    }
                }));
    }
}
