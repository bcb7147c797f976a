/*
 * Defines the classmate screen's contract: the presenter loads the bound classmates, and the view
 * receives either the list or the failed result.
 */
package com.allalix.hfs.credit.creditTask.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;

import java.util.List;

public interface ClassMateContract {
    interface Presenter{
        void loadClassMates();
    }
    interface View extends BaseView{
        void showClassMateList(List<ClassMateBindInfo> data);

        void getClassMateFailed(YxHttpResult result);
    }
}
