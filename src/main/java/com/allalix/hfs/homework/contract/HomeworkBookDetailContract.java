/*
 * Pairs a presenter that loads one book's detail by id with a view that receives either the detail
 * or the failed request result.
 */
package com.allalix.hfs.homework.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;

public interface HomeworkBookDetailContract {

    interface HomeworkBookDetailBasePresenter{
        void loadBookDetail(String bookId);
    }

    interface HomeworkBookDetailView extends BaseView{
        void setHomeworkBookDetail(HomeworkBookDetail bookDetails);
        void getHomeworkDetailError(YxHttpResult requestResult);
    }
}
