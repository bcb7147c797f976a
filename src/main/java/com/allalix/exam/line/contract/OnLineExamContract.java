/*
 * Declares the contract for the paged exam list: the presenter loads a page by start and limit and
 * fetches server time for a chosen exam, reporting back through the list view's callbacks.
 */
package com.allalix.exam.line.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.online.entity.OnlineExam;

import java.util.List;

public interface OnLineExamContract {
    interface OnLineExamListView extends BaseView{
        void onGetLineExams(int start, List<OnlineExam.ExamsBean> list);
        void getTimeStampSuccess(long timestamp, OnlineExam.ExamsBean exam);
        void getTimeStampFailure();
        void showEmptyView(boolean show);
    }
    interface Presenter {
        void loadExams(int start, int limit);
        /**
         * 获取时间戳
         * */
        void loadTimeStamp(OnlineExam.ExamsBean exam);
    }
}
