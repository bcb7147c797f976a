/*
 * Defines the contract between the login screen and its presenter. The presenter runs password
 * logins, token logins and stored-account operations. It reports the outcomes back through View
 * callbacks such as startMain, startBindPhone or setAccounts.
 */
package com.allalix.user.start.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.yxrequest.users.entity.LoginInfo;

import java.util.List;

public interface LoginContract {

    interface View extends BaseView {

        void setNeedChangePwd(boolean needChange);

        void startBindWeChat(boolean force);

        void showChangeBind(LoginInfo loginInfo);

        void setAccounts(List<AccountDb> list);

        /**
         * LoginPresenter calls this right after asking UserTask to remove the stored account.
         */
        void deleteAccount(AccountDb accountDb);

        void startBindPhone();

        void startMain();

        void showNotKedaAccountDialog();
    }

    interface Presenter {

        /**
         * 使用密码登录
         */
        void loginWithPassword(String name, String password);

        void loginWithToken(String token);

        void loadAccounts();

        void deleteAccount(AccountDb accountDb);

        void setStudentMode(boolean b);
    }
}
