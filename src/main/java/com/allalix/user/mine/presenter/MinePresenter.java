/*
 * Loads a snapshot of the current user through UserCenterTask and shows it in the mine view. The
 * subscription is tied to the view's Rx manager.
 */
package com.allalix.user.mine.presenter;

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
        this.task = new UserCenterTask();
    }

    @Override
    public void loadUserInfo() {
        addDisposable(task.getUserSnapshot()
                .subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
                    @Override
                    public void onData(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) {
                        UserSnapshot snapshot = userSnapshotYxHttpResult.getData();
                        // A result without data is ignored, so the view keeps what it showed
                        // before. getData is called without a null check on the result itself.
                        if (snapshot != null) {
                            view.showUserInfo(snapshot);
                        }
                    }
                }));
    }

}
