/*
 * Feeds the teacher-coach practice list from two sources. loadPractices reads records from the
 * local store and refreshPractices fetches them over the network, and each source reports through
 * its own view callback, so the view can tell cached data from fresh data. The presenter creates
 * its own RaiseTask instead of taking one from the caller.
 */
package com.allalix.hfs.raise.presenter;

import com.allalix.hfs.raise.contract.TeacherCoachListContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import java.util.List;

public class TeacherCoachPracticeListPresenter implements TeacherCoachListContract.TeacherCoachListPresenter {

    private TeacherCoachListContract.TeacherCoachPracticeListView view;

    private RaiseTask task;

    public TeacherCoachPracticeListPresenter(TeacherCoachListContract.TeacherCoachPracticeListView view) {
        this.view = view;
        task = new RaiseTask();
    }

    @Override
    public void loadPractices() {
        // A null view makes the call do nothing. The view is set only in the constructor, so the
        // result of this guard stays the same for the presenter's whole life.
        if (view != null) {
            view.addDisposable(
                    task.getLocalHomepageRecords()
                            .compose(YxSchedulers.applySchedulers())
                            .subscribeWith(new YxSubscriber<List<PractiseRecord>>() {
                                @Override
                                public void onResult(List<PractiseRecord> practiseRecords) {

                                    view.onDataFromDb(practiseRecords);
                                }
                            })
            );
        }
    }

    @Override
    public void refreshPractices() {
        if (view != null) {
            view.addDisposable(
                    task.getHomepageRecords()
                            .compose(YxSchedulers.applySchedulers())
                            .subscribeWith(new YxSubscriber<YxHttpResult<List<PractiseRecord>>>() {
                                @Override
                                public void onResult(YxHttpResult<List<PractiseRecord>> result) {

                                    // A null result is ignored. Code 0 delivers the data, code 1
                                    // means there are no entries, and any other code sends the
                                    // whole result to onDataError; for example, code 2 reaches
                                    // onDataError.
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            view.onDataFromNet(result.getData());
                                        } else if (result.getCode() == 1) { //无条目
                                            view.noItem();
                                        } else {
                                            view.onDataError(result);
                                        }
                                    }
                                }
                            })
            );
        }
    }
}
