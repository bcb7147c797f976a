/*
 * Pairs view callbacks with presenter requests for three screens: taking a test (load its state,
 * post answers), viewing its report (load it, post the finish gift) and the record list. Every
 * presenter method except loadRecordList takes the census number of one test. Results come back
 * through the matching view's callback.
 */
package com.allalix.haofenshu.mine.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.psychoScales.entity.PsychoGift;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;

import java.util.List;

public interface PsychoScalesContract {
    interface PsychologicalAssessmentView extends BaseView {
        void onGetPsychoState(Pyscho data);
        void onPostPsychoAnwsers(YxHttpResult<PsychoPostResult> data);
    }

    interface PsychoAssessmentPresenter {
        void loadState(String censusNo);
        void postAnswers(List<String> args, String censusNo);
    }

    interface PsychoReportView extends BaseView {
        void onGetPsychoReport(PsychoPostResult data);
        void onPostPsychoFinishGift(PsychoGift giftBean);
    }

    interface PsychoReportPresenter {
        void loadReport(String censusNo);
        void postFinishGift(String censusNo);
    }

    interface MyPsychoView extends BaseView {
        void onGetPsychoRecordList(List<PsychologicalAssessment> data);
    }

    interface MyPsychoPresenter {
        void loadRecordList();
    }
}
