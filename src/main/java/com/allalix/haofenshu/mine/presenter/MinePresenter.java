/*
 * Loads a user snapshot through UserCenterTask and shows it on the mine view, registering the
 * request with addDisposable.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

public class MinePresenter extends BasePresenter implements UserCenterContract.MinePresenter {
    private UserCenterContract.MineView view;
    private UserCenterTask task;

    public MinePresenter(UserCenterContract.MineView view) {
        super(view.getRxManager());
        this.view = view;
        task = new UserCenterTask();
    }

    @Override
    public void loadUserInfo() {
        // dismissProgress runs in doFinally on success, error or disposal. This method never calls
        // showProgress, so any spinner it closes was opened elsewhere.
        addDisposable(task.getUserSnapshot()
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
                    @Override
                    public void onSuccess(YxHttpResult<UserSnapshot> result) {
                        // A null snapshot is dropped without any view callback.
                        UserSnapshot data = result.getData();
                        if (data != null) {
                            view.showUserInfo(data);
                        }
                    }
                }));
    }
}
