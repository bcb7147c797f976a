/*
 * Pairs a presenter that submits an ErrorMessage through checkError with a view that receives the
 * resulting YxHttpResult in onCheckError.
 */
package com.allalix.hfs.knowledge.examquestion.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ErrorMessage;

public interface CheckErrorContract {

    interface CheckErrorView extends BaseView {
        void onCheckError(YxHttpResult result);
    }

    interface CheckErrorBasePresenter {
        void checkError(ErrorMessage errorMessage);
    }

}
