/*
 * Defines the view and presenter pair for choosing a textbook. The presenter loads the available
 * book configuration and saves a chosen period, press, grade name and grade id. It reports each
 * outcome to the view as a success or failed callback.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public interface EnglishFollowReadBookSetContract {

    interface View extends BaseView {
        void onGetBookInfoSuccessfully(ExamQuestionBookConfig examQuestionBookConfig);

        void onGetBookInfoFailed(YxHttpResult result);

        void onUpdateBookSettingSuccessfully(ScoreEnglishReadPK template);

        void onUpdateBookSettingFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadBookInfo();

        /**
         * gradeID travels next to the grade name, so the caller supplies both forms of the same
         * choice.
         */
        void updateBookSetting(String period,String pressCode,String grade, int gradeID);
    }
}
