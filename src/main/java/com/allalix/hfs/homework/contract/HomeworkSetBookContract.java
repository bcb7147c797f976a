/*
 * Pairs a presenter that loads book options and saves a user's choice with a view that gets one
 * callback for each outcome.
 */
package com.allalix.hfs.homework.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public interface HomeworkSetBookContract {

    interface HomeworkSetBookBasePresenter{
        void loadBooks();
        /**
         * A save reports back through setBookSuccessfully or setBookError, separately from the
         * load callbacks.
         */
        void saveUserConfig(ExamQuestionUserConfig userConfig);
    }

    interface HomeworkSetBookView extends BaseView{
        void setBooks(ExamQuestionBookConfig bookConfig);
        void getBooksError(YxHttpResult requestResult);
        void setBookError(YxHttpResult requestResult);
        void setBookSuccessfully();
    }
}
