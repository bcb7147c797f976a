/*
 * Drives one psychological assessment, identified by psycode: loadState fetches its current state
 * and postAnswers submits the chosen answers. Both calls go through PsychoScalesTask and
 * YxResultChecker.checkResult(true).
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.task.PsychoScalesTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;

import java.util.List;

public class PsychoAssessmentPresenter extends BasePresenter implements PsychoScalesContract.PsychoAssessmentPresenter {
    private PsychoScalesContract.PsychologicalAssessmentView view;
    private PsychoScalesTask task;

    public PsychoAssessmentPresenter(PsychoScalesContract.PsychologicalAssessmentView view) {
        super(view.getRxManager());
        this.view = view;
        task = new PsychoScalesTask();
    }

    @Override
    public void loadState(String psycode) {
        // The fetched state's data is passed to the view without a null check.
        addDisposable(task.fetchPsycho(psycode)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<Pyscho>>() {
                    @Override
                    public void onSuccess(YxHttpResult<Pyscho> result) {
                        view.onGetPsychoState(result.getData());
                    }
                }));
    }

    @Override
    public void postAnswers(List<String> answers, String psycode) {
        // doFinally sits after the result check, so the progress is dismissed whether the check
        // passes, the request fails or the subscription is disposed.
        addDisposable(task.submitAnswers(answers, psycode)
                .compose(YxResultChecker.checkResult(true))
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<PsychoPostResult>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PsychoPostResult> result) {
                        // Unlike loadState, this passes the whole result rather than getData(), so
                        // the view can read the response code as well as the data.
                        view.onPostPsychoAnwsers(result);
                    }
                }));
    }
}
