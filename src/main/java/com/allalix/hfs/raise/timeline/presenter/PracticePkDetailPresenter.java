/*
 * Requests one page of PKs through TimeLinePkTask and routes the result to the attached
 * DetailView. The view is used as soon as a request starts, so attachView must come first.
 * doFinally calls stopRefresh whenever a request ends.
 */
package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.raise.timeline.task.TimeLinePkTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

/**
 * Loads pages of PKs (of a subject or of one knowledge point) into a DetailView.
 */
public class PracticePkDetailPresenter {

    private final TimeLinePkTask task = new TimeLinePkTask();
    private PracticePkDetailContract.DetailView view;

    public void attachView(PracticePkDetailContract.DetailView view) {
        this.view = view;
    }

    /**
     * Same as getPkList; both entry points share one request path.
     */
    public void requestPkList(int subject, long knowledgeId, int start, int rule) {
        getPkList(subject, knowledgeId, start, rule);
    }

    /** A first page (start 0) with no PKs shows the empty state; later empty pages end the list. */
    public void getPkList(int subject, long knowledgeId, int start, int rule) {
        view.addDisposable(task.listPk(subject, knowledgeId, start, rule)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.stopRefresh())
                .subscribeWith(new YxSubscriber<YxHttpResult<PkList>>() {
                    @Override
                    public void onResult(YxHttpResult<PkList> result) {
                        if (!result.isSuccess()) {
                            result.showMessage(view.context());
                        } else if (start == 0 && (result.getData() == null || ListUtils.isEmpty(result.getData().getDetails()))) {
                            view.getSuccNoData();
                        } else {
                            view.getListSucc(result.getData());
                        }
                    }
                }));
    }
}
