/*
 * Loads the credit tasks of one type through CreditTask and forwards either the list or the
 * failing result to the view, with a progress indicator around the request. Success is judged by
 * code 0 rather than by isSuccess.
 */
package com.allalix.hfs.credit.creditTask.presenter;

import com.allalix.hfs.credit.creditTask.contract.CreditTaskContract;
import com.allalix.hfs.credit.creditTask.task.CreditTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tasks.entity.CreditTaskItem;

import java.util.List;

public class CreditTaskPresenter implements CreditTaskContract.CreditTaskBasePresenter {
    private CreditTaskContract.CreditTaskView view;
    private CreditTask task = new CreditTask();

    public CreditTaskPresenter(CreditTaskContract.CreditTaskView view) {
        this.view = view;
    }

    @Override
    public void loadCreditTasks(int type) {
        if(null == view){
            return;
        }
        view.showProgress();
        task.getTaskList(type)
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CreditTaskItem>>>() {

                    @Override
                    public void onResult(YxHttpResult<List<CreditTaskItem>> listYxHttpResult) {
                        // A null response is turned into a made-up result with code -1, so the
                        // view's error path still has a code to show.
                        if (null == listYxHttpResult){
                            YxHttpResult result = new YxHttpResult();
                            result.setCode(-1);

                            view.showGetCreditTaskError(result);
                        }else {
                            if (0 == listYxHttpResult.getCode()){
                                // A code-0 response with null data triggers neither callback, so
                                // the list already on screen stays as it is.
                                if (null != listYxHttpResult.getData()){
                                    view.setCreditTaskList(listYxHttpResult.getData());
                                }
                            }else {
                                view.showGetCreditTaskError(listYxHttpResult);
                            }
                        }
                    }
                });
    }
}
