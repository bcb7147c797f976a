/*
 * Loads the list of psychological assessment records through PsychoScalesTask and passes it to the
 * my-psycho view. The response goes through YxResultChecker.checkResult(true) first. The
 * subscription is held by addDisposable, which ties it to the view's rx manager.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.task.PsychoScalesTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;

import java.util.List;

public class MyPsychoPresenter extends BasePresenter implements PsychoScalesContract.MyPsychoPresenter {
    private PsychoScalesContract.MyPsychoView view;
    private PsychoScalesTask task;

    public MyPsychoPresenter(PsychoScalesContract.MyPsychoView view) {
        super(view.getRxManager());
        this.view = view;
        task = new PsychoScalesTask();
    }

    @Override
    public void loadRecordList() {
        addDisposable(task.fetchAssessments()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<PsychologicalAssessment>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<List<PsychologicalAssessment>> result) {
                        // The list is passed on as is, without a null or empty check, so the view
                        // handles a null or empty list itself.
                        view.onGetPsychoRecordList(result.getData());
                    }
                }));
    }
}
