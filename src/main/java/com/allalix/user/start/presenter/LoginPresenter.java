/*
 * Drives the login screen. Password and token logins both feed handleLoginResult, one RxJava chain
 * that checks the login response, fetches the user snapshot and then the school config. The chain
 * then routes the view to main, to phone or WeChat binding, or to a dialog. The presenter also
 * loads and deletes stored accounts and sets student mode. Each subscription is handed to the view
 * through addDisposable, and the progress shown at login start is dismissed in doFinally however
 * the chain ends.
 */
package com.allalix.user.start.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.api.FudaoLoginApi;
import com.allalix.hfs.mine.task.ConfigTask;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.R;
import com.allalix.user.UserTask;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ConfigUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.users.entity.LoginInfo;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private UserTask userTask;
    @Autowired
    FudaoLoginApi mFudaoLoginApi;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        this.userTask = new UserTask();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loginWithPassword(String name, String password) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.show(view.context(), R.string.login_not_null_tip);
            return;
        }
        UmengEvent.onEvent(view.context(), "uc_dl_Bdl");
        view.showProgress(view.context().getString(R.string.logining));
        // 1 for the student client, 2 otherwise
        int studentClient = HfsApp.getInstance().isStudentClient() ? 1 : 2;
        Flowable<YxHttpResult<LoginInfo>> observable = userTask.login(name, password, studentClient)
                .compose(YxSchedulers.applySchedulers());
        view.addDisposable(handleLoginResult(observable));
    }

    @Override
    public void loginWithToken(String token) {
        view.showProgress(view.context().getString(R.string.logining));
        int studentClient = HfsApp.getInstance().isStudentClient() ? 1 : 2;
        Flowable<YxHttpResult<LoginInfo>> observable = userTask.wechatLogin(token, studentClient).compose(YxSchedulers.applySchedulers());
        view.addDisposable(handleLoginResult(observable));
    }

    @NonNull
    private Disposable handleLoginResult(Flowable<YxHttpResult<LoginInfo>> observable) {
        // When not shielded, a result that is a success or has code 10 or 11 and carries a
        // non-empty fd token first runs checkLogin on that token. An error from the check becomes
        // true, and both outcomes pass the original login result on unchanged.
        if (!ShieldUtil.isShielded()) {
            observable = observable.flatMap(yxHttpResult -> {
                if (yxHttpResult.isSuccess() ||
                        yxHttpResult.getCode() == 10 ||
                        yxHttpResult.getCode() == 11) {
                    LoginInfo loginInfo = yxHttpResult.getData();
                    if (!TextUtils.isEmpty(loginInfo.getFdToken())) {
                        return mFudaoLoginApi.checkLogin(loginInfo.getFdToken())
                                .onErrorReturn(throwable -> true)
                                .flatMap(aBoolean -> aBoolean ?
                                        Flowable.just(yxHttpResult) : Flowable.just(yxHttpResult));
                    }
                }
                return Flowable.just(yxHttpResult);
            });
        }
        // Any result that is neither a success nor code 11 ends here with no item, after routing
        // by code. Code 10 opens phone binding, 12 opens WeChat binding without force, 13 shows
        // the change-bind view with the returned data, and anything else shows the server message.
        // Success and code 11 go on to the snapshot fetch.
        return observable.flatMap(yxHttpResult -> {
            //烤啊账号或者fudao账号登录错误
            if (!yxHttpResult.isSuccess() && yxHttpResult.getCode() != 11) {
                if (yxHttpResult.getCode() == 10) {
                    view.startBindPhone();
                } else if (yxHttpResult.getCode() == 12) {
                    view.startBindWeChat(false);
                } else if (yxHttpResult.getCode() == 13) {
                    LoginInfo loginInfo = yxHttpResult.getData();
                    view.showChangeBind(loginInfo);
                } else {
                    yxHttpResult.showMessage(view.context());
                }
                return Flowable.empty();
            }
            //登录成功或者异常,存在双端绑定异常
            if (yxHttpResult.getData() != null) {
                // Null login data skips only the password flag; the snapshot is still fetched.
                view.setNeedChangePwd(yxHttpResult.getData().isNeedUpdatePassword());
            }
            return userTask.fetchUserSnapshot().compose(YxSchedulers.applySchedulers());
        }).flatMap(yxHttpResult -> {
            if (yxHttpResult.isSuccess()) {//获取用户信息成功
                if (yxHttpResult.getData().getLinkedStudent() != null) {
                    if (ShieldUtil.isShielded() && !isKedaSchool(yxHttpResult.getData().getLinkedStudent().getSchoolId())) {
                        view.showNotKedaAccountDialog();
                    } else {
                        return new ConfigTask().getSchoolConfig().compose(YxSchedulers.applySchedulers());
                    }
                } else {
                    view.startMain();
                }
            } else {
                yxHttpResult.showMessage(view.context());
            }
            return Flowable.empty();
        }).doFinally(() -> view.dismissProgress()).subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
            @Override
            public void onResult(YxHttpResult<SchoolConfig> schoolConfigYxHttpResult) {
                view.startMain();
            }
        });
    }

    private boolean isKedaSchool(String schoolId) {
        // A null or empty id is never a match.
        if (TextUtils.isEmpty(schoolId))return false;
        return TextUtils.equals(schoolId, "000000000000000000000516")
                || TextUtils.equals(schoolId, "000000000000000000013570");
    }

    @Override
    public void loadAccounts() {
        view.addDisposable(userTask.getAccountList().compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<List<AccountDb>>() {
            @Override
            public void onResult(List<AccountDb> accountDbs) {
                view.setAccounts(accountDbs);
            }
        }));
    }

    @Override
    public void deleteAccount(AccountDb accountDb) {
        // Reached from AccountPopAdapter.removeItem after the row is already gone from the list.
        // It removes the account by user id, then tells the view.
        userTask.removeAccount(accountDb.getUserId());
        view.deleteAccount(accountDb);
    }

    @Override
    public void setStudentMode(boolean b) {
        // The config flag is always set. The FudaoLoginApi debug mode is set only when not
        // shielded, the same condition under which login uses that API.
        ConfigUtils.setStudentMode(b);
        if (ShieldUtil.isShielded()) {
            return;
        }
        mFudaoLoginApi.setDebugMode(b);
    }
}
