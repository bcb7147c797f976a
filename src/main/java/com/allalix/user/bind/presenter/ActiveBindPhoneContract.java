/*
 * Pairs a phone-binding screen, which can close itself and start a code countdown, with a
 * presenter that sends codes and binds the phone.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;

public interface ActiveBindPhoneContract {
    interface View extends BaseView {
        void finishPage();

        void startTimeCount();
    }

    interface Presenter {
        void bindPhone(String phone, String code);

        void sendCaptcha(String phone, String captcha);
    }
}
