/*
 * Defines the view and presenter pair for loading an exam brief by id and showing progress, the
 * data or a no-network state.
 */
package com.allalix.exam;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

public interface ExamContract {

    interface View extends BaseView {
        void onGetBrief(ExamBrief brief);

        void showProgress(boolean visible);

        void showNoNetwork(boolean visible);
    }

    interface Presenter {

        void loadBrief(String examId);
    }
}
