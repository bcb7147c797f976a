/*
 * Backs the credit sign-in screen. start() fetches the current sign-in state and stop() claims the
 * sign-in reward, both through one CreditSignInTask. Each call shows progress on the view and
 * hands the subscription to the view through addDisposable. doFinally hides the progress whether
 * the request completes, errors or is cancelled. A result code of 0 sends the data to the view's
 * matching show-popup method, and any other code passes the whole result to its error method. When
 * the view is null, neither call does anything.
 */
package com.allalix.hfs.credit.signIn.presenter;

import com.allalix.hfs.credit.signIn.contract.CreditSignInContract;
import com.allalix.hfs.credit.signIn.task.CreditSignInTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

public class SignInPresenter implements CreditSignInContract.CreditSignInBasePresenter {

    private CreditSignInContract.CreditSignInView view;
    /**
     * 自定义网络请求类
     */
    private CreditSignInTask task;


    /**
     * The task is built once per presenter, so start and stop share the single TasksService that
     * the task creates.
     */
    public SignInPresenter(CreditSignInContract.CreditSignInView view) {
        this.view = view;
        task = new CreditSignInTask();
    }

    /**
     * 获取签到状态
     */
    @Override
    public void start() {
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.getSignInState()
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<CreditSignInState>>() {
                        @Override
                        public void onResult(YxHttpResult<CreditSignInState> creditHomeState) {
                            // Only code 0 counts as success. getData is then passed on unchanged,
                            // so the popup receives whatever the result carries.
                            if (creditHomeState.getCode() == 0) {
                                view.showSignInPop(creditHomeState.getData());
                            } else {
                                view.getSignInStateError(creditHomeState);
                            }
                        }
                    })
            );
        }
    }

    /**
     * 领取签到奖励
     */
    @Override
    public void stop() {
        if (view != null) {
            view.showProgress();
            view.addDisposable(
                    task.getSignInReward()
                            .doFinally(() -> view.dismissProgress())
                            .subscribeWith(new YxSubscriber<YxHttpResult<CreditSignInReward>>() {
                                @Override
                                public void onResult(YxHttpResult<CreditSignInReward> result) {
                                    // Same success rule as start: code 0 shows the reward popup,
                                    // and anything else goes to the reward error callback along
                                    // with the full result.
                                    if (result.getCode() == 0) {
                                        view.showSignInRewardPop(result.getData());
                                    } else {
                                        view.getSignInRewardError(result);
                                    }
                                }
                            })
            );
        }
    }

}
