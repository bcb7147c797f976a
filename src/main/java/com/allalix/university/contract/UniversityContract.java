/*
 * Declares the view and presenter pairs for the target and all college lists, where each presenter
 * loads data and hands results back through the callbacks of its matching view.
 */
package com.allalix.university.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.List;

/**
 * 大学tab contract
 */

public interface UniversityContract {

    interface TargetUniversityView extends BaseView {

        void onCollegeTarget(YxHttpResult<List<CollegeTargetInfo>> result);

        void onGetExamList(List<HistoryExam.ListBean> list);
    }

    interface TargetUniversityPresenter {
        void loadTargetColleges(String userInfoCache);

        void loadExamList();
    }

    interface AllUniversityView extends BaseView {

        /**
         * isRefresh tells the view whether to replace its items or append them as a further page,
         * which is how AllUniversityFragment treats it.
         */
        void onCollegeAll(YxHttpResult<List<CollegeTargetInfo>> result, boolean isRefresh);

        void onCollegeCancle(CollegeTargetInfo targetInfo);

        void onCollegeFollow(CollegeTargetInfo targetInfo);
    }

    interface AllUniversityPresenter {
        void loadColleges(String regionCode, String typeCode, int pageSize, boolean isRefresh);

        void followCollege(String collegeId);
    }
}
