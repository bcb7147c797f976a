/*
 * Logs in again without the user, using the stored account and password. reLogin reads the saved
 * account and gives up when it is not logged in, when it uses a non-password login type, or when
 * credentials are missing. Otherwise it calls login, which sends a synchronous request, saves the
 * new account and login info on success, and opens the login screen on failure.
 */
package com.allalix.hfs.utils;

import android.text.TextUtils;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.enums.LoginType;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.entity.LoginInfo;
import com.allalix.yxrequest.users.request.LoginReq;

import java.io.IOException;

import retrofit2.Call;

public class ReLoginAction {

    private UsersService usersService;

    public ReLoginAction() {
        usersService = ServiceCreator.create(UsersService.class);
    }

    private boolean login(String account, String password) {
        boolean loginSuc = false;
        int clientType;
        // The client type sent is 1 for the student client and 2 otherwise.
        if (HfsApp.getInstance().isStudentClient()) {
            clientType = 1;
        } else {
            clientType = 2;
        }
        LoginReq loginReq = new LoginReq(account, password, clientType);
        Call<YxHttpResult<LoginInfo>> call = usersService.loginSync(loginReq);
        YxHttpResult<LoginInfo> response = null;

        try {
            // execute() runs the request on the calling thread and blocks until the response
            // arrives.
            response = call.execute().body();
        } catch (IOException e) {
            LogUtils.log("login", e.getMessage());
        }

        // Only codes 0, 10 and 11 are accepted; a network error, an empty body or any other code
        // sends the user to the login screen.
        if (response != null && (response.getCode() == 0 ||
                response.getCode() == 10 || response.getCode() == 11)) {
            LoginInfo loginInfo = response.getData();
            // The account is stored with the current time and the logged-in flag before the login
            // info is written to preferences.
            AccountDb accountDb = new AccountDb(account, password,
                    System.currentTimeMillis(), true,
                    LoginType.HFS.getValue(),null,loginInfo.getUserId());
            AccountDaoImpl.INSTANCE.saveAccount(accountDb);
            HfsCommonPref.saveLoginInfo(loginInfo);
            loginSuc =  true;
        } else {
            HfsApp.getInstance().getIntentHelp().startLogin(HfsApp.getInstance(), true);
        }

        return loginSuc;
    }

    /**
     * 重新登录，如果返回true, 则代表重新登录完成。
     */
    public static boolean reLogin() {
        AccountDb mUserInfoMode = HfsCommonPref.getLoggedAccount();
        if (mUserInfoMode == null || !mUserInfoMode.isLogin()) {
            return false;
        }
        Integer loginType = mUserInfoMode.getLoginType();
        // A null login type is treated as a password login. Other types cannot be replayed: WeChat
        // accounts are sent to the login screen, and any other type just returns false.
        if(loginType!=null && loginType!=LoginType.HFS.getValue()){
            if (loginType == LoginType.WECHAT.getValue()){
                HfsApp.getInstance().getIntentHelp().startLogin(HfsApp.getInstance(), true);
            }
            return false;
        }
        String account = mUserInfoMode.getAccount();
        String password = mUserInfoMode.getPassword();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }

        return new ReLoginAction().login(account, password);

    }
}
