package com.allalix.user.pwd.presenter;

import com.allalix.hfs.base.BaseView;

/**
 * Contract of the forced password change after an account's activation.
 */
public interface ActiveChangePwdContract {
    interface View extends BaseView {
        void startMain();
    }

    interface Presenter {
        void changePwd(String oldPwd, String pwd, String pwdAgain);
    }
}
