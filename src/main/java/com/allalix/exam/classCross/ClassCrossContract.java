/*
 * Pairs the class-cross screen with its presenter: the view receives the cross info and each
 * finished cross, and the presenter queries, starts crosses and builds the row list.
 */
package com.allalix.exam.classCross;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.List;

public interface ClassCrossContract {

    interface View extends BaseView {
        void setCrossInfo(CrossInfo info);

        void crossSuccess(CrossRecord record);
    }

    interface Presenter {
        void queryCrossInfo(String examId, String className, float score);

        void startCross(CrossRecord record, HistoryExam.ListBean examEntity);

        List<CrossRecord> buildCrossRecords(CrossInfo info);
    }
}
