/*
 * Fetches an exam's simulation info through SimulationTask and shows progress while the request
 * runs. It then hands the data to the view or shows the result's message.
 */
package com.allalix.exam.scoreSimulation;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.exam.entity.SimulateInfo;

public class SimulatePresenter implements SimulateContract.Presenter {

    private SimulateContract.View view;
    private SimulationTask task;

    public SimulatePresenter(SimulateContract.View view) {
        this.view = view;
        this.task = new SimulationTask();
    }

    @Override
    public void loadSimulateInfo(String examId) {
        // The progress shown here is dismissed in doFinally, which runs on success, error or
        // disposal alike.
        view.showProgress();
        view.addDisposable(task.getSimulateInfo(examId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<SimulateInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<SimulateInfo> result) {
                        // haveData decides the branch, so a response without data shows its
                        // message instead of reaching setSimulateInfo.
                        if (result.haveData()) {
                            view.setSimulateInfo(result.getData());
                        } else {
                            result.showMessage(view.context());
                        }
                    }
                }));
    }
}
