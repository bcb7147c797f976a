/*
 * Sends a subscribe or unsubscribe request for one column while showing a progress indicator. It
 * then tells the view and mirrors the change in the local SubscribeColumnImpl store, which
 * MySubscribePresenter compares against.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.column.ColumnTask;
import com.allalix.hfs.room.student.impl.SubscribeColumnImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.column.entity.ColumnDetail;

import java.util.ArrayList;
import java.util.List;

public class ColumnSubscribePresenter implements ColumnContract.ColumnSubscribePresenter {

    private ColumnTask task;
    private ColumnContract.ColumnSubscribeView view;

    public ColumnSubscribePresenter(ColumnContract.ColumnSubscribeView view) {
        this.view = view;
        this.task = new ColumnTask();
    }

    @Override
    public void subscribe(final String columnId, final boolean subscribe) {
        view.showProgress();
        view.addDisposable(task.changeSubscribeStatus(columnId, subscribe)
                .doFinally(() -> view.dismissProgress())
                .compose(YxResultChecker.checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {

                    @Override
                    public void onResult(YxHttpResult result) {
                        // The view is told the requested state, not one read from the response.
                        view.onChangeSubscribeStatus(subscribe);
                        if(subscribe){
                            SubscribeColumnImpl.INSTANCE.saveColumns(createSubscribeList(columnId));
                        }else{
                            SubscribeColumnImpl.INSTANCE.remove(columnId);
                        }
                    }
                })
        );
    }

    /**
     * Builds a one-item list with an article total of 0. MySubscribePresenter.hasNewArticles then
     * treats any server total above 0 for this column as new, for example 5 against the stored 0.
     */
    private List<ColumnDetail> createSubscribeList(String columnId) {
        List<ColumnDetail> columnDetails = new ArrayList<>();
        ColumnDetail detail = new ColumnDetail();
        detail.setId(columnId);
        detail.setArticleTotal(0);
        columnDetails.add(detail);
        return columnDetails;
    }
}
