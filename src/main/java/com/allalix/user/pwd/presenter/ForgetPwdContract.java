/*
 * The view gets startTimeCount after a code is sent and gotoResetPwd with the token once the code
 * checks out; the presenter holds both requests.
 */
package com.allalix.user.pwd.presenter;

import com.allalix.hfs.base.BaseView;

/**
 * Contract of the SMS check before a password reset.
 */
public interface ForgetPwdContract {
    interface View extends BaseView {
        void startTimeCount();

        void gotoResetPwd(String phoneToken, String phoneNumber);

        void showQuestionDialog();
    }

    interface Presenter {
        void getVerifyCode(String phone, String captcha);

        void checkVerifyCode(String phone, String code);
    }
}
