/*
 * Uploads an avatar file and then updates the user's profile with the upload result, reporting the
 * returned snapshot to the personal view. The two requests run in sequence through flatMap, so the
 * update starts only after the upload emits a value.
 */
package com.allalix.user.mine.presenter;

import android.text.TextUtils;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import io.reactivex.Flowable;

import java.io.File;

public class PersonalPresenter extends BasePresenter implements UserCenterContract.PersonalPresenter {
    private UserCenterContract.PersonalView view;

    private UserCenterTask task;

    public PersonalPresenter(UserCenterContract.PersonalView view) {
        super(view.getRxManager());
        this.view = view;
        this.task = new UserCenterTask();
    }

    @Override
    public void uploadAvatar(final String zoomName, File file) {
        addDisposable(task.uploadFile(file)
                .flatMap(pkg -> {
                    // An empty upload result ends the chain with no item, so no profile update is
                    // sent.
                    if (TextUtils.isEmpty(pkg)) {
                        return Flowable.empty();
                    }
                    return task.updateUserInfo(zoomName, pkg);
                })
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
                    @Override
                    public void onData(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) {
                        // A null result still calls the view, passing a null snapshot.
                        UserSnapshot snapshot = userSnapshotYxHttpResult != null ? userSnapshotYxHttpResult.getData() : null;
                        view.onUpdateAvatarFinished(snapshot);
                    }
                }));
    }
}
