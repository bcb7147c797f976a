/*
 * Defines the credit-task contract: the presenter loads the tasks of one integer type, and the
 * view gets either the task list or the error result.
 */
package com.allalix.hfs.credit.creditTask.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

import java.util.List;

public interface CreditTaskContract {
    interface CreditTaskBasePresenter {
        /**
         * type takes a CreditTaskType value, such as 4 for newcomer tasks.
         */
        void loadCreditTasks(int type);
    }
    interface CreditTaskView extends BaseView {
        void setCreditTaskList(List<CreditTaskItem> creditTaskList);

        void showGetCreditTaskError(YxHttpResult result);
    }
}
