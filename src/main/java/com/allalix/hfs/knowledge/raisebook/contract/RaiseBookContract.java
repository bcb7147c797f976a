/*
 * Declares the contract for the raise-book overview screen. A presenter loads an overview for a
 * stage and a subject, and the view receives either the overview or the HTTP error result.
 */
package com.allalix.hfs.knowledge.raisebook.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

public interface RaiseBookContract {
    public interface RaiseBookBasePresenter {
        void loadRaiseBookOverView(int stage, int subject);
    }

    public interface RaiseBookView extends BaseView {
        void onGetRaiseBookOverView(RaiseBookOverView raiseBookOverView);

        void onGetRaiseBookOverViewError(YxHttpResult error);
    }
}
