/*
 * Binds an existing account to the current user, then refreshes the user snapshot and school
 * config before calling the view's bindAccountSucc. An empty name or password is reported by toast
 * and sends nothing, while authCode is passed on unchecked.
 */
package com.allalix.user.bind.presenter;

import android.text.TextUtils;

import com.allalix.hfs.HfsApp;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.UserTask;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;

import io.reactivex.Flowable;

public class BindAccountPresenter implements BindAccountContract.Presenter {

    BindAccountContract.View view;
    private UserTask userTask;

    public BindAccountPresenter(BindAccountContract.View view) {
        this.view = view;
        userTask = new UserTask();
    }

    @Override
    public void bindAccount(String userName, String psw, String authCode) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(view.context(), "请输入账号");
            return;
        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast(view.context(), "请输入密码");
            return;
        }

        // Shown only after both checks pass, so an early return never leaves a progress indicator
        // to dismiss.
        view.showProgress();
        view.addDisposable(userTask.bindAccount(userName, psw, authCode)
                .compose(YxSchedulers.applySchedulers())
                .flatMap(result -> {
                    // On success the DAO session is reset before the snapshot fetch. A failure
                    // toasts the server message and returns Flowable.empty, so bindAccountSucc is
                    // never called, while doFinally still hides the progress.
                    if (result.isSuccess()) {
                        HfsApp.resetDaoSession();
                        return userTask.fetchUserSnapshot()
                                .compose(YxSchedulers.applySchedulers());
                    } else {
                        ToastUtils.showToast(view.context(), result.getMessage());
                        return Flowable.empty();
                    }
                })
                .flatMap(result -> userTask.syncSchoolConfig()
                        .compose(YxSchedulers.<YxHttpResult<SchoolConfig>>applySchedulers()))
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolConfig> result) {
                        view.bindAccountSucc();
                    }
                }));
    }

}
