/*
 * Wraps the two sign-in calls of TasksService, reading the state and receiving the reward. It
 * applies YxSchedulers.applySchedulers() to each, so callers get a Flowable they can subscribe to
 * directly. The service is created once in the constructor and reused by both methods.
 */
package com.allalix.hfs.credit.signIn.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tasks.TasksService;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

import io.reactivex.Flowable;

public class CreditSignInTask {

    private TasksService tasksService;

    public CreditSignInTask() {
        tasksService = ServiceCreator.create(TasksService.class);
    }

    public Flowable<YxHttpResult<CreditSignInState>> getSignInState() {
        return tasksService.getSignInState().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CreditSignInReward>> getSignInReward() {
        return tasksService.receiveSignInReward().compose(YxSchedulers.applySchedulers());
    }
}
