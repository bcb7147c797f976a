/*
 * Contract for practice history: the presenter loads subjects, optionally as a refresh, and the
 * view shows SubjectPractice data or a message.
 */
package com.allalix.hfs.raise.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

public interface IntelligentPracticeHistoryContract {
    interface Presenter {

        void loadSubjects(boolean isRefresh);
    }

    interface View extends BaseView {
        void showSubjects(List<SubjectPractice> data);

        void showMessage(String msg);
    }
}
