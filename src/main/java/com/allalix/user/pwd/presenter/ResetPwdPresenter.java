/*
 * Applies ActiveChangePwdPresenter.checkPwd's rules to the new password, then sends it with the
 * token from the SMS check to UserTask.verifyTokenPwd. Success sends the view to startLogin, and a
 * failure shows the server message.
 */
package com.allalix.user.pwd.presenter;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.UserTask;

/**
 * Checks the new password twice and saves it with the SMS token.
 */
public class ResetPwdPresenter implements ResetPwdContract.Presenter {
    private final ResetPwdContract.View view;
    private final UserTask userTask = new UserTask();

    public ResetPwdPresenter(ResetPwdContract.View view) {
        this.view = view;
    }

    @Override
    public void resetPwd(String phone, String phoneToken, String pwd, String pwdAgain) {
        // A failed check has already shown its dialog, so returning here sends nothing.
        if (!ActiveChangePwdPresenter.checkPwd(view, pwd, pwdAgain)) {
            return;
        }
        view.showProgress();
        // doFinally hides the progress on success, error or cancellation.
        view.addDisposable(userTask.verifyTokenPwd(phoneToken, pwd)
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result.isSuccess()) {
                            view.startLogin();
                        } else {
                            result.showMessage(view.context());
                        }
                    }
                }));
    }
}
