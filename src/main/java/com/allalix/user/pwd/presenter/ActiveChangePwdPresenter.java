/*
 * Checks the new password locally and only then calls UserTask.changePassword with the old and new
 * passwords, showing progress during the call. Success hands over to the view's startMain, and a
 * server failure shows the result's message. checkPwd is static and package-visible, so
 * ResetPwdPresenter applies the same rules.
 */
package com.allalix.user.pwd.presenter;

import android.text.TextUtils;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.UserTask;
import com.allalix.utils.CommonUtils;

/**
 * Replaces the activation password with the one typed twice, then opens the main screen.
 */
public class ActiveChangePwdPresenter implements ActiveChangePwdContract.Presenter {
    private final ActiveChangePwdContract.View view;
    private final UserTask userTask = new UserTask();

    public ActiveChangePwdPresenter(ActiveChangePwdContract.View view) {
        this.view = view;
    }

    /** The first failed rule is shown; true when both entries are a valid, equal password. */
    static boolean checkPwd(BaseView view, String pwd, String pwdAgain) {
        // The rules run in order and only the first failure shows a dialog. An empty second entry
        // stops here even if the first is invalid. Two entries that both pass isValidPassword but
        // differ end at the third dialog.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)) {
            DialogUtil.showMessageDialog(view.context(), "请输入新密码");
        } else if (!CommonUtils.isValidPassword(pwd)) {
            DialogUtil.showMessageDialog(view.context(), "密码需由6-16位字母、数字组成");
        } else if (!pwd.equals(pwdAgain)) {
            DialogUtil.showMessageDialog(view.context(), "两次输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void changePwd(String oldPwd, String pwd, String pwdAgain) {
        if (!checkPwd(view, pwd, pwdAgain)) {
            return;
        }
        view.showProgress();
        // doFinally hides the progress after success, error or cancellation alike, so no branch
        // below has to.
        view.addDisposable(userTask.changePassword(oldPwd, pwd)
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result.isSuccess()) {
                            view.startMain();
                        } else {
                            result.showMessage(view.context());
                        }
                    }
                }));
    }
}
