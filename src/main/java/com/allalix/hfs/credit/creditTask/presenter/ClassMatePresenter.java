/*
 * Fetches the user's bound classmates through ClassMateTask and reports the outcome to the view,
 * showing progress while the request runs. The subscription is registered with the view through
 * addDisposable.
 */
package com.allalix.hfs.credit.creditTask.presenter;

import com.allalix.hfs.credit.creditTask.contract.ClassMateContract;
import com.allalix.hfs.credit.creditTask.task.ClassMateTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;

import java.util.List;

public class ClassMatePresenter implements ClassMateContract.Presenter {

    private ClassMateContract.View view;
    private ClassMateTask task;

    public ClassMatePresenter(ClassMateContract.View view){
        this.view = view;
        task = new ClassMateTask();
    }

    @Override
    public void loadClassMates() {
        // With no view there is nowhere to report, so no request is made.
        if(view==null) {
            return;
        }
        view.showProgress();
        // The doFinally step hides the progress indicator whether the request completes, fails or
        // is disposed.
        view.addDisposable(task.getBoundClassMates()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(()->view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ClassMateBindInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ClassMateBindInfo>> result) {
                        if(result!=null) {
                            if(result.isSuccess()) {
                                view.showClassMateList(result.getData());
                            }else {
                                view.getClassMateFailed(result);
                            }
                        }else {
                            // A null result is reported as a failure using
                            // YxHttpResult.defaultResult(), so the view receives a result object
                            // in this case as well.
                            view.getClassMateFailed(YxHttpResult.defaultResult());
                        }
                    }
                }));
    }
}
