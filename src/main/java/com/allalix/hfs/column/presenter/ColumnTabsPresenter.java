/*
 * Loads the column types while showing a progress indicator and hands them to the view as two
 * parallel lists.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.column.ColumnTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.column.entity.ColumnType;

import java.util.ArrayList;
import java.util.List;

public class ColumnTabsPresenter implements ColumnContract.ColumnTabsPresenter {

    private ColumnContract.ColumnTabsView view;
    private ColumnTask task;

    public ColumnTabsPresenter(ColumnContract.ColumnTabsView view) {
        this.view = view;
        this.task = new ColumnTask();
    }

    @Override
    public void loadTabs() {
        view.showProgress();
        // dismissProgress runs in doFinally, so it follows success and failure alike.
        view.addDisposable(task.fetchColumnTypes()
                .doFinally(() -> view.dismissProgress())
                .compose(YxResultChecker.checkResult()).subscribeWith(new YxSubscriber<YxHttpResult<List<ColumnType>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ColumnType>> result) {
                        // names and ids share indexes, so names.get(k) labels the tab whose id is
                        // ids.get(k), in the order the request returned.
                        List<String> names = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        for(ColumnType type:result.getData()){
                            names.add(type.getName());
                            ids.add(type.getId());
                        }
                        view.onGetColumnTabs(names, ids);
                    }
                }));
    }
}
