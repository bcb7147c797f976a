/*
 * Updates a single user field, given as a key and a value, through UserCenterTask, and passes back
 * the snapshot the server returns.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

public class UpdateUserInfoPresenter extends BasePresenter implements UserCenterContract.UpdateUserInfoPresenter {
    private UserCenterTask task;
    private UserCenterContract.UpdateUserInfoView view;

    public UpdateUserInfoPresenter(UserCenterContract.UpdateUserInfoView view) {
        super(view.getRxManager());
        this.view = view;
        task = new UserCenterTask();
    }

    @Override
    public void updateUserInfo(String key, String value) {
        // Each call changes one key, so updating several fields takes several calls. Each call is
        // a separate request tracked by addDisposable, with no ordering between them.
        addDisposable(task.updateUserInfo(key, value)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
                    @Override
                    public void onSuccess(YxHttpResult<UserSnapshot> result) {
                        // The snapshot is forwarded without a null check; the view is called only
                        // from onSuccess, after YxResultChecker.checkResult(true).
                        view.onUpdateUserInfoFinished(result.getData());
                    }
                }));
    }
}
