/*
 * Checks a phone number locally, then requests an SMS code or binds the phone, and reports the
 * outcome to a BindPhoneContract.View. Both actions log an analytics event and validate input with
 * dialogs. They then show progress, register the request with the view's disposables and dismiss
 * progress when it ends. When the server answers a code request with 4048, the presenter hands off
 * to CaptchaHelper, whose callback calls sendCaptcha again with the verified values.
 */
package com.allalix.user.bind.presenter;

import android.text.TextUtils;

import com.allalix.hfs.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.CaptchaHelper;
import com.allalix.user.UserTask;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.users.entity.CaptchaData;

public class BindPhonePresenter implements BindPhoneContract.Presenter {

  private BindPhoneContract.View view;
  private UserTask userTask;
  /**
   * One helper serves every sendCaptcha attempt, so the dialog opened on a 4048 reply can be
   * closed when a later reply arrives.
   */
  private CaptchaHelper captchaHelper;

  public BindPhonePresenter(BindPhoneContract.View view) {
    this.view = view;
    userTask = new UserTask();
    captchaHelper = new CaptchaHelper(view);
  }

  @Override
  public void sendCaptcha(final String phone, final String captcha) {
    // The event is logged before validation, so rejected input and each captcha-driven retry are
    // counted too.
    UmengEvent.onEvent(view.context(), "uc_wjmm_Byzm");
    if (TextUtils.isEmpty(phone)) {
      DialogUtil.showMessageDialog(view.context(), "请输入11位手机号");
    } else if (!CommonUtils.isPhoneNumber(phone)) {
      DialogUtil.showMessageDialog(view.context(), "输入手机格式有误");
    } else {
      view.showProgress(view.context().getString(R.string.progressloading));
      view.addDisposable(
          userTask.sendUserCenterCaptcha(phone, captcha)
              .doFinally(() -> view.dismissProgress())
              .subscribeWith(new YxSubscriber<YxHttpResult<CaptchaData>>() {
                @Override
                public void onResult(YxHttpResult<CaptchaData> result) {
                  // Only success starts the countdown; every outcome except 4048 falls through to
                  // dismissCaptcha.
                  if (result.isSuccess()) {
                    view.startTimeCount();
                  } else if (result.getCode() == 4044) {
                    DialogUtil.showMessageDialog(view.context(), "手机号已被注册");
                  } else if (result.getCode() == 4048) {
                    captchaHelper.showCaptcha(view.context(), phone, result,
                        (verifyPhone, verifyCode) -> {
                          sendCaptcha(verifyPhone, verifyCode);
                        });
                    // Returning here skips dismissCaptcha, so the captcha stays up while the user
                    // answers it; the nested sendCaptcha closes it once its reply is not another
                    // 4048.
                    return;
                  } else {
                    result.showMessage(view.context());
                  }
                  captchaHelper.dismissCaptcha();
                }
              }));
    }
  }

  @Override
  public void bindPhone(final String phone, String captcha) {
    UmengEvent.onEvent(view.context(), "uc_wjmm_Bxyb");
    if (TextUtils.isEmpty(phone)) {
      DialogUtil.showMessageDialog(view.context(), "请输入11位手机号");
    } else if (!CommonUtils.isPhoneNumber(phone)) {
      DialogUtil.showMessageDialog(view.context(), "输入手机格式有误");
    } else if (TextUtils.isEmpty(captcha)) {
      DialogUtil.showMessageDialog(view.context(), "请输入验证码");
    } else {
      view.showProgress(view.context().getString(R.string.progressloading));
      view.addDisposable(
          userTask.sendBindMsgToken(phone, captcha)
              .compose(YxSchedulers.switchSchedulers())
              .doFinally(() -> view.dismissProgress())
              .subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult result) {
                  if (result.isSuccess()) {
                    // The phone comes from the method argument, not from the reply, so the view
                    // receives exactly what was submitted.
                    view.onBindSuccess(phone);
                  } else if (result.getCode() == 4044) {
                    DialogUtil.showMessageDialog(view.context(), "手机号已被注册");
                  } else {
                    result.showMessage(view.context());
                  }
                }
              }));
    }
  }
}
