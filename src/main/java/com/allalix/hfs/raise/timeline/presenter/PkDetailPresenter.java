/*
 * Wraps TimeLinePkTask for one PK detail view. Each call switches threads with applySchedulers,
 * registers the subscription with the view's disposables, and passes the raw result back without
 * checking success. getPkDetailSucc and onStartPkSucc therefore receive failed results too and
 * must handle them.
 */
package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.raise.timeline.task.TimeLinePkTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkList;

/**
 * Loads one PK's detail and joins it for the view.
 */
public class PkDetailPresenter {

    private final TimeLinePkTask task = new TimeLinePkTask();
    /**
     * Set at construction, so no request can run without a view.
     */
    private final PkDetailContract.View view;

    public PkDetailPresenter(PkDetailContract.View view) {
        this.view = view;
    }

    public void getPkDetail(String practicePkId) {
        view.addDisposable(task.getPkDetail(practicePkId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<PkList.DetailsBean>>() {
                    @Override
                    public void onResult(YxHttpResult<PkList.DetailsBean> result) {
                        view.getPkDetailSucc(result);
                    }
                }));
    }

    public void startPk(String practicePkId) {
        view.addDisposable(task.joinPk(practicePkId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<JoinPk>>() {
                    @Override
                    public void onResult(YxHttpResult<JoinPk> result) {
                        view.onStartPkSucc(result);
                    }
                }));
    }
}
