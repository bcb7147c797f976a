/*
 * Declares the calendar screen's contract: the presenter takes a start and end time, and the view
 * receives per-day session counts, period course details or a no-data signal.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.lives.entity.EverydaySession;
import com.allalix.yxrequest.lives.entity.PeriodCoursesDetail;

import java.util.List;

public class LiveCalenderContract {

    public interface CalenderView extends BaseView{
        void onGetLiveEverydaySessionCount(List<EverydaySession> data);
        void onGetLivePeriodCoursesDetail(List<PeriodCoursesDetail> data);
        void showNoData();
    }

    public interface Presenter{
        void loadEverydaySessionCount(long startTime,long endTime);
        void loadPeriodCoursesDetail(long startTime,long endTime);
    }

}
