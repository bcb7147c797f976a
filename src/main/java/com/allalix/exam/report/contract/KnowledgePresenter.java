/*
 * Loads the knowledge-point list of one exam paper through ScoreReportTask and hands it to a
 * KnowledgeView. The view supplies the RxManager to the base presenter and collects each request's
 * disposable, so requests are tied to the view. setMember picks the member or non-member request
 * variant and should be called before loadKnowledges.
 */
package com.allalix.exam.report.contract;

import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.exam.entity.PaperKnowledge;

import io.reactivex.functions.Predicate;

import java.util.List;

public class KnowledgePresenter extends BasePresenter
        implements ScoreReportContract.KnowledgePresenter {

    private ScoreReportContract.KnowledgeView view;
    private ScoreReportTask task;
    /**
     * Defaults to false until setMember is called, and is read on each loadKnowledges call rather
     * than at construction.
     */
    private boolean member;

    public KnowledgePresenter(ScoreReportContract.KnowledgeView view) {
        super(view.getRxManager());
        this.view = view;
        this.task = new ScoreReportTask();
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    @Override
    public void loadKnowledges(final String examId, final String paperId) {
        view.addDisposable(task
                .getPaperKnowledgeList(member, examId, paperId)
                .filter((Predicate<YxHttpResult<List<PaperKnowledge>>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<PaperKnowledge>>>() {
                    @Override
                    public void onResult(
                            YxHttpResult<List<PaperKnowledge>> result) {
                        // paperId is passed back so the view can match the list to the paper it
                        // asked for.
                        view.onGetPaperKnowledges(paperId, result.getData());
                    }
                }));
    }
}
