/*
 * Drives activation of an imported account by phone. sendCaptcha requests an SMS code, first
 * asking CaptchaHelper for an extra verification when the server answers 4048. bindPhone submits
 * the phone and code, then chains a user snapshot fetch and a school config sync before closing
 * the page. Both methods report input errors as message dialogs without sending a request. The
 * view supplies the context, the progress indicator and the disposable registry, and doFinally
 * hides the progress however a chain ends.
 */
package com.allalix.user.bind.presenter;

import android.text.TextUtils;

import com.allalix.hfs.R;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.CaptchaHelper;
import com.allalix.user.UserTask;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userRegister.entity.ActiveInfo;
import com.allalix.yxrequest.users.entity.CaptchaData;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public class ActiveBindPhonePresenter implements ActiveBindPhoneContract.Presenter {

    private ActiveBindPhoneContract.View view;

    private UserTask userTask;

    /**
     * Built with the view and kept across calls, so a later sendCaptcha result can dismiss a
     * verification prompt shown by an earlier one.
     */
    private CaptchaHelper captchaHelper;

    public ActiveBindPhonePresenter(ActiveBindPhoneContract.View view) {
        this.view = view;
        userTask = new UserTask();
        captchaHelper = new CaptchaHelper(view);
    }

    @Override
    public void bindPhone(String phone, String captcha) {
        // The checks stop at the first failure: empty phone, then format via
        // CommonUtils.isMobileNumber, then empty code. The empty-phone dialog asks for an 11-digit
        // number.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.showMessageDialog(view.context( ), "请输入11位手机号");
        } else if (!CommonUtils.isMobileNumber(phone)) {
            DialogUtil.showMessageDialog(view.context( ), "输入手机格式有误");
        } else if (TextUtils.isEmpty(captcha)) {
            DialogUtil.showMessageDialog(view.context( ), "请输入验证码");
        } else {
            view.showProgress(view.context( ).getString(R.string.progressloading));
            view.addDisposable(userTask.activateImported(phone, captcha)
                    .compose(YxSchedulers.<YxHttpResult<ActiveInfo>>applySchedulers())
                    .flatMap(new Function<YxHttpResult<ActiveInfo>, Flowable<YxHttpResult<UserSnapshot>>>() {
                        @Override
                        public Flowable<YxHttpResult<UserSnapshot>> apply(YxHttpResult<ActiveInfo> activeInfoYxHttpResult) throws Exception {
                            // Only code 0 continues the chain. Code 4044 shows the
                            // phone-already-registered dialog, and any other code shows the server
                            // message. Both of those return Flowable.empty, so the later flatMap
                            // and onResult never run and the page stays open, while doFinally
                            // still hides the progress.
                            if (activeInfoYxHttpResult.getCode( ) == 0) {
                                return userTask.fetchUserSnapshot( ).compose(YxSchedulers.applySchedulers());
                            } else if (activeInfoYxHttpResult.getCode( ) == 4044) {
                                DialogUtil.showMessageDialog(view.context( ), "手机号已被注册");
                            } else {
                                activeInfoYxHttpResult.showMessage(view.context( ));
                            }
                            return Flowable.empty();
                        }
                    })
                    .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
                        @Override
                        public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) throws Exception {
                            // The snapshot result itself is not inspected; any emitted snapshot
                            // leads to the school config sync, and finishPage follows once that
                            // sync emits.
                            return userTask.syncSchoolConfig( ).compose(YxSchedulers.<YxHttpResult<SchoolConfig>>applySchedulers());
                        }
                    })
                    .doFinally(new Action( ) {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress( );
                        }
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>( ) {
                        @Override
                        public void onResult(YxHttpResult<SchoolConfig> schoolConfigYxHttpResult) {
                            view.finishPage( );
                        }
                    }));
        }
    }

    @Override
    public void sendCaptcha(final String phone, final String captcha) {

        // Validation matches bindPhone without the code check, because this call is the one that
        // obtains a code.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.showMessageDialog(view.context( ), "请输入11位手机号");
        } else if (!CommonUtils.isMobileNumber(phone)) {
            DialogUtil.showMessageDialog(view.context( ), "输入手机格式有误");
        } else {
            view.showProgress(view.context( ).getString(R.string.progressloading));
            view.addDisposable(userTask.sendImportedMsg(phone, captcha)
                    .doFinally(new Action( ) {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress( );
                        }
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<CaptchaData>>( ) {
                        @Override
                        public void onResult(YxHttpResult<CaptchaData> dataYxHttpResult) {
                            // Success starts the view's countdown. Code 4044 reports the phone as
                            // already registered. Code 4048 opens the verification prompt and
                            // returns early so the prompt stays up. Any other code shows the
                            // server message.
                            if (dataYxHttpResult.isSuccess( )) {
                                view.startTimeCount( );
                            } else if (dataYxHttpResult.getCode( ) == 4044) {
                                DialogUtil.showMessageDialog(view.context( ), "手机号已被注册");
                            } else if (dataYxHttpResult.getCode( ) == 4048) {
                                // The callback re-enters sendCaptcha with the phone and the code
                                // typed into the prompt, so the second request carries that code
                                // as its captcha argument. This can repeat for as long as the
                                // server keeps answering 4048.
                                captchaHelper.showCaptcha(view.context( ), phone, dataYxHttpResult,
                                        (captchaPhone, verifyCode) -> sendCaptcha(captchaPhone, verifyCode));
                                return;
                            } else {
                                dataYxHttpResult.showMessage(view.context( ));
                            }
                            // Reached on every branch except 4048, which closes any prompt left
                            // open from an earlier round, including after a successful retry.
                            captchaHelper.dismissCaptcha( );
                        }
                    }));
        }
    }
}
