/*
 * Loads one page of the raise-book overview for a view, paging by pageSize and offset, and reports
 * the result back. A view must be attached through setRaiseBookView before loading; otherwise the
 * call does nothing. Results and errors follow the same code-0 rule as the question presenters.
 */
package com.allalix.hfs.knowledge.raisebook.presenter;

import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookContract;
import com.allalix.hfs.knowledge.task.RaiseBookTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

public class RaiseBookPresenter implements RaiseBookContract.RaiseBookBasePresenter {

    private RaiseBookContract.RaiseBookView raiseBookView;
    private RaiseBookTask raiseBookTask = new RaiseBookTask();

    public void setRaiseBookView(RaiseBookContract.RaiseBookView raiseBookView) {
        this.raiseBookView = raiseBookView;
    }

    @Override
    public void loadRaiseBookOverView(int pageSize, int offset) {
        if (raiseBookView != null) {
            // Progress is shown only for the first page (offset 0), so later pages load without
            // it. dismissProgress still runs after every request whatever the offset:
            // loadRaiseBookOverView(20, 40) fetches with no progress shown but still calls
            // dismissProgress when done.
            if (offset == 0) {
                raiseBookView.showProgress();
            }
            raiseBookView.addDisposable(raiseBookTask.fetchOverView(pageSize, offset)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> raiseBookView.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<RaiseBookOverView>>() {
                        @Override
                        public void onResult(YxHttpResult<RaiseBookOverView> data) {
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    raiseBookView.onGetRaiseBookOverView(data.getData());
                                } else {
                                    raiseBookView.onGetRaiseBookOverViewError(data);
                                }
                            } else {
                                // A null response becomes an error result with code -1, so the
                                // view sees a single failure path.
                                YxHttpResult<RaiseBookOverView> error = new YxHttpResult<>();
                                error.setCode(-1);
                                raiseBookView.onGetRaiseBookOverViewError(error);
                            }
                        }
                    }));
        }
    }
}
