/*
 * Shows a flat list of weak knowledge points drawn from three sources: the local store, a network
 * refresh of grouped points, and a separate network call that returns the points already flat.
 * loadWeakKnowledge starts the local load and the grouped network load together, and the
 * netListShown flag lets the network result win: a local result that arrives after a successful
 * network result is dropped. Grouped results are flattened by appending each group's knowledges,
 * passed through filterNonNull, in order. refreshWeakKnowledge ignores the flag and pushes its
 * list whenever its call succeeds.
 */
package com.allalix.hfs.raise.presenter;

import com.allalix.hfs.raise.contract.WeakKnowledgeListContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.ArrayList;
import java.util.List;

public class WeakKnowledgeListPresenter implements WeakKnowledgeListContract.Presenter {

    private WeakKnowledgeListContract.View view;
    private RaiseTask task;
    /**
     * Reset at the start of each loadWeakKnowledge and set only when a grouped network load
     * succeeds.
     */
    private boolean netListShown;

    public WeakKnowledgeListPresenter(RaiseTask task) {
        this.task = task;
    }

    @Override
    public void attachView(WeakKnowledgeListContract.View view) {
        this.view = view;
    }

    @Override
    public void loadWeakKnowledge() {
        // Resetting the flag before subscribing lets a fresh local result show again when the list
        // is reloaded.
        netListShown = false;
        loadAllWeakKnowledge();
        loadWeakKnowledgeFromNet();
    }

    @Override
    public void refreshWeakKnowledge() {
        view.showProgress();
        view.addDisposable(task.getRaiseKnowledgePoints()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WeakKnowledgePointInfo.KnowledgePoint>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WeakKnowledgePointInfo.KnowledgePoint>> result) {
                        if (result.isSuccess()) {
                            view.showWeakKnowledgeList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                }));
    }

    private void loadAllWeakKnowledge() {
        view.addDisposable(task.getLocalWeakKnowledgePoints()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<List<WeakKnowledgePointInfo>>() {
                    @Override
                    public void onResult(List<WeakKnowledgePointInfo> o) {
                        // Once the network list is on screen, the local data must not overwrite
                        // it. A local result that arrives first is shown and then replaced.
                        if (netListShown) {
                            return;
                        }

                        List<WeakKnowledgePointInfo.KnowledgePoint> points = new ArrayList<>();
                        // Appends into points; for example, two groups holding 2 and 3 points give
                        // one list of 5.
                        ListUtils.reduce(o, points, (origin, after) -> {
                            points.addAll(ListUtils.filterNonNull(origin.getKnowledges()));
                            return points;
                        });

                        view.showWeakKnowledgeList(points);
                    }
                }));
    }

    private void loadWeakKnowledgeFromNet() {
        view.addDisposable(task.refreshWeakKnowledgePoints()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WeakKnowledgePointInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WeakKnowledgePointInfo>> result) {
                        if (result.isSuccess()) {
                            // The flag is set before the list is shown, so any later local result
                            // is dropped. A failed call leaves the flag unset, so the local list
                            // can still show.
                            netListShown = true;
                            List<WeakKnowledgePointInfo.KnowledgePoint> points = new ArrayList<>();
                            ListUtils.reduce(result.getData(), points, (origin, after) -> {
                                points.addAll(ListUtils.filterNonNull(origin.getKnowledges()));
                                return points;
                            });

                            view.showWeakKnowledgeList(points);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                }));
    }
}
