/*
 * Sends an edited custom profile to the server through UserCenterTask and tells the view when the
 * update has succeeded.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.task.UserCenterTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

public class UpdateCustomProfilePresenter extends BasePresenter implements UserCenterContract.UpdateCustomProfilePresenter {
    private UserCenterContract.UpdateCustomProfileView view;
    private UserCenterTask task;

    public UpdateCustomProfilePresenter(UserCenterContract.UpdateCustomProfileView view) {
        super(view.getRxManager());
        this.view = view;
        task = new UserCenterTask();
    }

    @Override
    public void updateCustomProfile(CustomProfileReq request) {
        // Uses checkResult() with no argument, unlike the true variant used by the other
        // presenters here.
        addDisposable(task.submitProfile(request)
                .compose(YxResultChecker.checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onSuccess(YxHttpResult result) {
                        // Only code 0 triggers onUpdateCustomProfile; any other code that reaches
                        // onSuccess produces no callback. No progress is dismissed here.
                        if (result.getCode() == 0) {
                            view.onUpdateCustomProfile();
                        }
                    }
                }));
    }
}
