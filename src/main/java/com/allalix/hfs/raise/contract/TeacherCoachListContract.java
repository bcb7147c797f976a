/*
 * Contract for the teacher coaching practice list. The presenter refreshes or loads, and the view
 * receives PractiseRecord lists separately from the local database and from the network. It also
 * gets the failed YxHttpResult on error and noItem for the empty case.
 */
package com.allalix.hfs.raise.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.PractiseRecord;

import java.util.List;

public interface TeacherCoachListContract {
    interface TeacherCoachListPresenter {

        void refreshPractices();

        void loadPractices();
    }

    interface TeacherCoachPracticeListView extends BaseView {

        void noItem();

        void onDataFromDb(List<PractiseRecord> result);

        void onDataFromNet(List<PractiseRecord> result);

        void onDataError(YxHttpResult<List<PractiseRecord>> result);

    }
}
