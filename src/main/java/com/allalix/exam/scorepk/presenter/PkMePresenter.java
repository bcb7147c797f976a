/*
 * Fetches the comparison records for one exam and steers the view to either a record list or an
 * empty state. A successful, non-null payload that holds at least one record goes to
 * onComparedRecord. A payload whose record list is null or empty goes to onEmptyView with its left
 * value. A null payload or an unsuccessful result triggers neither call, and dismissProgress runs
 * from doFinally in every case.
 */
package com.allalix.exam.scorepk.presenter;

import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.ComparedRecord;

import io.reactivex.functions.Action;

public class PkMePresenter implements ScorePkContract.PkMePresenter {

    private ScorePkContract.PkMeView view;
    private ExamServiceV2 examService;

    public PkMePresenter(ScorePkContract.PkMeView view) {
        this.view = view;
        examService = ServiceCreator.create(ExamServiceV2.class);
    }

    @Override
    public void loadComparedRecord(String examId) {
        view.addDisposable(examService.getComparedRecord(examId)
                                .compose(YxSchedulers.applySchedulers())
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        view.dismissProgress();
                                    }
                                })
                                .subscribe(result -> {
                                    if (result.isSuccess()) {
                                        ComparedRecord data = result.getData();
                                        if(data != null){
                                            // Both a null list and a size of 0 count as empty, so
                                            // onComparedRecord can rely on getRecord() being a
                                            // non-empty list.
                                            if (data.getRecord() != null && data.getRecord().size() > 0) {
                                                view.onComparedRecord(data);
                                            } else {
                                                view.onEmptyView(data.getLeft());
                                            }
                                        }
                                    }
                                })
        );
    }
}
