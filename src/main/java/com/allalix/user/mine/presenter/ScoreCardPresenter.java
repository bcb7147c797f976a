/*
 * Activates a score card for the student whose id is stored in preferences, showing progress while
 * the request runs. Success tells the view; any other result shows the server's message in the
 * view's context.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.task.UserCenterTask;

public class ScoreCardPresenter extends BasePresenter implements PaymentContract.ScoreCardPresenter {
    private PaymentContract.ScoreCardView view;
    private UserCenterTask task;

    public ScoreCardPresenter(PaymentContract.ScoreCardView view) {
        super(view.getRxManager());
        task = new UserCenterTask();
        this.view = view;
    }

    @Override
    public void activateScoreCard(String cardNo) {
        view.showProgress();
        // The student id is read when activation starts, so it is whichever id is stored at that
        // moment.
        addDisposable(task.activateCard(cardNo, HfsCommonPref.getStudentId())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onData(YxHttpResult yxHttpResult) {
                        if (yxHttpResult.isSuccess()) {
                            view.onActiveSuccess();
                        } else {
                            yxHttpResult.showMessage(view.context());
                        }
                    }
                }));
    }
}
