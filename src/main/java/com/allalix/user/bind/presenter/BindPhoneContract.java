/*
 * Declares the view callbacks and presenter actions for binding a phone number, which
 * BindPhonePresenter implements and drives.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;

public interface BindPhoneContract {
  interface View extends BaseView {
    void onBindSuccess(String phone);

    void startTimeCount();
  }

  interface Presenter {

    void sendCaptcha(String phone, String captcha);

    void bindPhone(String phone, String captcha);
  }
}
