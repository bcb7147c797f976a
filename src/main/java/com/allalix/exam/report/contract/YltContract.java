/*
 * Declares view callbacks and presenter calls for a captcha flow: request a captcha for a phone,
 * verify it, and load an exam report by id.
 */
package com.allalix.exam.report.contract;

import com.allalix.hfs.base.BaseView;

public interface YltContract {

    interface View extends BaseView {

        void onGetYltCaptcha();

        void onVerifyYltCaptcha();

        void onGetYltExamReport(Integer indicator);
    }

    interface YltViewPresenter {

        void loadYltCaptcha(String phone);

        void verifyYltCaptcha(String phone, String captcha);

        void loadYltExamReport(String examId);
    }
}
