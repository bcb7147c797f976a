/*
 * Fetches one page of exam papers for the list view through ExamPaperTask. loadExamPaperList shows
 * progress, subscribes through ioToMain and gives the subscription to the view's addDisposable. It
 * sends code 0 data to onGetExamPaperList and every other outcome to onGetExamPaperListError.
 */
package com.allalix.hfs.knowledge.exampaper.presenter;

import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperListContract;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperList;

import io.reactivex.functions.Action;

public class ExamPaperListPresenter implements ExamPaperListContract.ExamPaperListBasePresenter {
    private ExamPaperListContract.ExamPaperListView view;
    private ExamPaperTask task = new ExamPaperTask();

    public void setView(ExamPaperListContract.ExamPaperListView view) {
        this.view = view;
    }

    /**
     * All arguments are passed unchanged. The list fragment uses null strings and grade -1 for no
     * filter, with limit as the page size and offset as the number of items already requested.
     */
    @Override
    public void loadExamPaperList(int categoryId, String city, String district, String county,
                                  int grade, int limit, int offset) {
        if (view != null) {
            // doFinally closes this progress on every outcome, including disposal.
            view.showProgress();
            view.addDisposable(task.fetchPaperList(categoryId, city, district, county, grade, limit, offset)
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperList>>ioToMain())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress();
                        }
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperList>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperList> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetExamPaperList(result.getData());
                                } else {
                                    view.onGetExamPaperListError(result);
                                }
                            } else {
                                // A null reply becomes code -1. The list fragment only acts on
                                // code 5, so this case only refreshes its empty view and total.
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperListError(result);
                            }
                        }
                    })
            );
        }
    }
}
