/*
 * Reads and changes the per-exam comparison switch for the privacy screen. loadComparisonSwitch
 * delivers the current PkSwitch to the view on success. updateStatus sends a new status wrapped in
 * a StatusReq. Both requests clear the progress indicator in doFinally and register their
 * subscriptions with the view.
 */
package com.allalix.exam.scorepk.presenter;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.PkSwitch;
import com.allalix.yxrequest.exam.request.StatusReq;

public class PrivacyPresenter implements ScorePkContract.PrivacyPresenter {

    private ScorePkContract.PrivacyView view;

    private ExamServiceV2 examService;

    public PrivacyPresenter(ScorePkContract.PrivacyView view) {
        this.view = view;
        examService = ServiceCreator.create(ExamServiceV2.class);
    }

    @Override
    public void updateStatus(String examId, int status) {
        // The status int is forwarded unchanged inside StatusReq. onChanged receives the server's
        // message for every result that reaches onResult, successful or not, so the view shows
        // whatever text came back.
        view.addDisposable(examService.updateComparisonSwitch(examId,new StatusReq(status))
                            .compose(YxSchedulers.applySchedulers())
                            .doFinally(() ->  view.dismissProgress())
                            .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                    @Override
                                    public void onResult(YxHttpResult result) {
                                        view.onChanged(result.getMsg());
                                    }
                            })
        );
    }

    @Override
    public void loadComparisonSwitch(String examId) {
        view.addDisposable(examService.getComparisonSwitch(examId)
                            .compose(YxSchedulers.applySchedulers())
                            .doFinally(() ->  view.dismissProgress())
                            .subscribeWith(new YxSubscriber<YxHttpResult<PkSwitch>>() {
                                @Override
                                public void onResult(YxHttpResult<PkSwitch> result) {
                                    // Only successful results reach the view; otherwise no switch
                                    // callback is made.
                                    if(result.isSuccess()){
                                        view.onGetComparisonSwitch(result.getData());
                                    }
                                }
                            })
        );
    }
}
