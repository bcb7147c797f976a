package com.allalix.user.pwd.presenter;

import com.allalix.hfs.base.BaseView;

/**
 * Contract of setting a new password with the token of the SMS check.
 */
public interface ResetPwdContract {
    interface View extends BaseView {
        void startLogin();
    }

    interface Presenter {
        void resetPwd(String phone, String phoneToken, String pwd, String pwdAgain);
    }
}
