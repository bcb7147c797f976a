/*
 * Defines how the registration screen and its presenter talk. The presenter validates input and
 * sends captcha or registration requests. The View reacts by starting a countdown, showing dialogs
 * or opening student binding.
 */
package com.allalix.user.start.presenter;

import com.allalix.hfs.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView {
        void startTimeCount();

        void showNotReceiveDialog();

        void showChooseDialog(String message);

        void startBindStudentAct();


    }

    interface Presenter {

        /**
         * 注册
         *
         * @param phone 手机号
         * @param password 密码
         * @param code 验证码
         */
        public void register(String phone, String password, String code);

        public void sendCaptcha(String mobilePhone, String clientKey);

        /**
         * 收不到验证码的点击事件
         */
        void onNoCodeClicked();
    }
}
