/*
 * Loads the user's points tasks and related flags from TasksService. Every method composes
 * YxSchedulers.applySchedulers() onto the Flowable. getTaskList also changes each response on its
 * way through: it stamps the requested task type onto every item and stores, in CreditPref under
 * that type, how many tasks can have their reward received now. Callers reading that stored count
 * get the value from the most recent successful getTaskList for the type.
 */
package com.allalix.hfs.credit.creditTask.task;

import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.creditTask.enums.TaskRewardReceiveStatus;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tasks.TasksService;
import com.allalix.yxrequest.tasks.entity.CreditRankingListUpdateTime;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;
import com.allalix.yxrequest.tasks.entity.CreditTaskNewStateFlag;
import com.allalix.yxrequest.tasks.entity.TaskCanReceivedCount;

import io.reactivex.Flowable;

import java.util.List;

public class CreditTask {
    private TasksService tasksService = ServiceCreator.create(TasksService.class);


    public Flowable<YxHttpResult<List<CreditTaskItem>>> getTaskList(final int taskType) {
        // The map runs on each emitted result before the scheduler transform, so the count is
        // stored before any subscriber sees the list.
        return tasksService.getTaskList(taskType).map(result -> {
            // Only a code of 0 triggers stamping and counting. Any other code passes through with
            // the stored count unchanged.
            if (result.getCode() == 0) {
                List<CreditTaskItem> list = result.getData();
                int count = 0;
                // A null or empty list leaves count at 0, and 0 is still written below, which
                // clears any earlier count for this type.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CreditTaskItem task = list.get(i);
                        // The type is copied onto each item so later consumers can tell which list
                        // the item came from.
                        task.setTaskType(taskType);
                        if (task.getReceivedStatus() == TaskRewardReceiveStatus.CAN_RECEIVE.getValue()) {
                            count += 1;
                        }
                    }
                }
                // For example, three items of which two have CAN_RECEIVE status store 2 under
                // taskType.
                CreditPref.setUserIntSetting(taskType, count);
            }
            // The same result object is returned, now holding the modified items.
            return result;
        }).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<TaskCanReceivedCount>> getTaskCanReceivedCount() {
        return tasksService.getTaskCanReceivedCount().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CreditRankingListUpdateTime>> getRankingListUpdateTime() {
        return tasksService.getRankingListUpdateTime().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CreditTaskNewStateFlag>> getNewStateFlag() {
        return tasksService.getNewTasksFlag().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<CreditSignInState>> getSignInState() {
        return tasksService.getSignInState().compose(YxSchedulers.applySchedulers());
    }
}
