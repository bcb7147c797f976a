/*
 * Declares the view and presenter sides of the exam paper settings screen. The presenter loads the
 * user configuration for a period, subject and grade, and saves either an exam type with a
 * province or a whole user configuration. The view receives the settings and the user
 * configuration, each with a YxHttpResult error callback, plus the save result.
 */
package com.allalix.hfs.knowledge.exampaper.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

public interface ExamPaperConfigSettingContract {

    interface ExamPaperConfigSettingView extends BaseView {
        void onGetExamPaperSettingConfig(ExamPaperConfig config);
        void onGetExamPaperSettingConfigError(YxHttpResult error);
        void onPutExamPaperSettingConfig(YxHttpResult result);
        void onGetExamPaperUserConfig(ExamPaperUserConfig config);
        void onGetExamPaperUserConfigError(YxHttpResult error);
    }

    interface ExamPaperConfigSettingBasePresenter {
        void loadUserConfig(String period, String subject, String grade);
        void putConfig(String examType, String province);
        void putUserConfig(ExamPaperUserConfig config);
    }
}
