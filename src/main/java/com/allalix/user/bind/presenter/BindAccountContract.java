/*
 * A presenter binds an existing account by name, password and code, and its view is told when this
 * succeeds.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;

public interface BindAccountContract {
    interface Presenter {
        void bindAccount(String userName, String psw, String authCode);
    }

    interface View extends BaseView {
        void bindAccountSucc();
    }
}
