/*
 * Pairs a history view, which shows either a no-data state or a list of subject practices, with a
 * presenter that has a single load request.
 */
package com.allalix.hfs.raise.practice.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

public interface SyncLearnPracticeHistoryContract {
    interface View extends BaseView {
        void showNoData();

        void showSubjects(List<SubjectPractice> subjects);
    }

    interface Presenter {
        void loadHistory();
    }
}
