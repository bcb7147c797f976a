/*
 * Groups the sign-in presenter and view contracts. The presenter is started and stopped by its
 * owner. The view is handed either a sign-in state or a reward to show in a popup, or the failed
 * HTTP result for each request.
 */
package com.allalix.hfs.credit.signIn.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

public interface CreditSignInContract {

    interface CreditSignInBasePresenter {


        void start();

        void stop();
    }

    interface CreditSignInView extends BaseView {

        void showSignInPop(CreditSignInState state);

        void showSignInRewardPop(CreditSignInReward reward);

        void getSignInStateError(YxHttpResult result);

        void getSignInRewardError(YxHttpResult result);
    }
}
