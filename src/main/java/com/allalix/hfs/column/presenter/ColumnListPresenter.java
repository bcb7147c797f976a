/*
 * Requests one page of columns for a type and passes it to the view, or shows a no-data or
 * network-error page through NoDataView. Whatever the outcome, the view gets onLoadFinish once the
 * request ends.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.column.ColumnTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.List;

public class ColumnListPresenter implements ColumnContract.ColumnListPresenter {

    private ColumnTask task;
    private ColumnContract.ColumnListView view;

    public ColumnListPresenter(ColumnContract.ColumnListView view) {
        this.view = view;
        this.task = new ColumnTask();
    }

    @Override
    public void loadColumns(String typeId, final int offset, int size) {

        view.addDisposable(task.fetchColumnList(typeId, offset, size)
                .doFinally(() -> {
                    // An offset of 0 marks a refresh, so the view is told true; any later page is
                    // told false.
                    if (offset == 0) {
                        view.onLoadFinish(true);
                    } else {
                        view.onLoadFinish(false);
                    }
                }).subscribeWith(new YxSubscriber<YxHttpResult<List<ColumnDetail>>>() {

                    @Override
                    public void onResult(YxHttpResult<List<ColumnDetail>> result) {
                        if (result.isSuccess()) {
                            List<ColumnDetail> columnDetails = result.getData();
                            if (columnDetails != null) {
                                // Only an empty first page shows the no-data page. An empty later
                                // page only passes the empty list on, and the list is passed on in
                                // both cases.
                                if(ListUtils.isEmpty(columnDetails) && offset == 0){
                                    new NoDataView().attach(view).showNoData();
                                }
                                view.onGetColumnList(result.getData());
                            }else {
                                new NoDataView().attach(view).showNoData();
                            }
                        } else {
                            // A failed result shows its message and the network-error page, and
                            // the view gets no list.
                            result.showMessage(view.context());
                            new NoDataView().attach(view).showNetworkError();
                        }
                    }
                })
        );
    }
}
