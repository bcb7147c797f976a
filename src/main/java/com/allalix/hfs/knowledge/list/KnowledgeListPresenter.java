/*
 * Loads the weak knowledge point list once per loadData call and passes the outcome to its view.
 * The request is scheduled and checked, then subscribed, with its disposable handed to the view. A
 * result code of 0 delivers the data and any other code shows the no-network state.
 */
package com.allalix.hfs.knowledge.list;

import com.allalix.hfs.knowledge.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class KnowledgeListPresenter implements KnowledgeListContract.Presenter {
    KnowledgeListContract.View view;

    private RaiseTask task;

    public KnowledgeListPresenter(KnowledgeListContract.View v) {
        view = v;
        task = new RaiseTask();
    }

    @Override
    public void loadData() {
        view.showProgress();
        view.addDisposable((Disposable) task.fetchWeakKnowledgePoints()
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WeakKnowledgePointInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WeakKnowledgePointInfo>> listYxHttpResult) {
                        if (listYxHttpResult.getCode() == 0) {
                            view.setDatas(listYxHttpResult.getData());
                        } else {
                            view.showNoNetwork();
                        }
                    }
                }));
    }
}
