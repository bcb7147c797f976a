/*
 * Sends an error report to the server and tells the attached view when the server answers. setView
 * must be called first, because checkError does nothing while no view is set. The view shows and
 * hides the progress indicator, and it is given the subscription through addDisposable.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.CheckErrorContract;
import com.allalix.hfs.knowledge.task.KbCommonTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ErrorMessage;

public class CheckErrorPresenter implements CheckErrorContract.CheckErrorBasePresenter {
    private KbCommonTask task;
    private CheckErrorContract.CheckErrorView view;

    public CheckErrorPresenter() {
        task = new KbCommonTask();
    }

    public void setView(CheckErrorContract.CheckErrorView view) {
        this.view = view;
    }

    @Override
    public void checkError(ErrorMessage message) {
        if (this.view != null) {
            this.view.showProgress();
            view.addDisposable(task.reportError(message)
                    .doFinally(() -> view.dismissProgress())
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult yxHttpResult) {
                            // A null response is dropped without telling the view. Any non-null
                            // response is passed on whatever its code, so the view has to read the
                            // code itself.
                            if (yxHttpResult != null) {
                                view.onCheckError(yxHttpResult);
                            }
                        }
                    }));
        }
    }
}
