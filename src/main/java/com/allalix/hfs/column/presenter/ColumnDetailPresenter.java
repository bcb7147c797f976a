/*
 * Loads one column's detail together with its articles, showing a progress indicator for the whole
 * request. The page offset comes either from the caller or from an internal counter, and the
 * paging flag chooses which one.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.column.ColumnTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.column.entity.ColumnDetail;

public class ColumnDetailPresenter implements ColumnContract.ColumnDetailPresenter {

    private ColumnTask task;
    private ColumnContract.ColumnDetailView view;
    /**
     * Internal page start, used only while paging is false; it grows by size after each page that
     * returned articles.
     */
    private int offset = 0;

    private boolean paging = false;

    public boolean getPaging() {
        return paging;
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
    }

    public ColumnDetailPresenter(ColumnContract.ColumnDetailView view) {
        this.view = view;
        this.task = new ColumnTask();
    }

    @Override
    public void loadDetail(String columnId, int i, final int size) {
        view.showProgress();
        view.addDisposable(task.fetchColumnDetail(columnId, paging ? i : offset, size)
                .doFinally(() -> view.dismissProgress())
                .compose(YxResultChecker.checkResult()).subscribeWith(new YxSubscriber<YxHttpResult<ColumnDetail>>() {

            @Override
            public void onResult(YxHttpResult<ColumnDetail> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        view.onGetColumnContent(result.getData());
                        // The content is delivered before this check, so onNoArticle comes after
                        // onGetColumnContent and the counter does not move.
                        if (!ListUtils.isEmpty(result.getData().getArticleList())) {
                            if(!paging){ // 非分页，需要更改index
                                offset += size;
                            }
                        } else {
                            view.onNoArticle();
                        }
                    } else {
                        view.onNoData();
                    }

                }
            }
        }));
    }
}
