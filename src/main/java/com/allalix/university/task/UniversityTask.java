/*
 * Turns CollegeService and ExamService calls into Flowables, and each public method composes
 * YxSchedulers.applySchedulers before returning. The presenters then only add result checking and
 * subscribe. The CollegeService is passed in by the caller, while the ExamService is created from
 * ServiceCreator when each task is constructed.
 */
package com.allalix.university.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.college.CollegeService;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;
import com.allalix.yxrequest.college.request.CollegeIdReq;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import io.reactivex.Flowable;

import java.util.List;

public class UniversityTask {
    private CollegeService collegeService;
    /**
     * Created at field initialisation, so every UniversityTask holds its own ExamService, whatever
     * CollegeService it is given.
     */
    private ExamService examService=ServiceCreator.create(ExamService.class);

    public UniversityTask(CollegeService collegeService) {
        this.collegeService = collegeService;
    }

    /**
     * Both arguments pass straight to getExamList without checks. TargetUniversityPresenter calls
     * this with -1 for each.
     */
    public Flowable<YxHttpResult<HistoryExam>> fetchHistoryExams(int pageIndex, int pageSize){
        return examService.getExamList(pageIndex,pageSize)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<CollegeTargetInfo>>> fetchTargetColleges(String examId){
        return collegeService.getCollegeTarget(examId)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<CollegeTargetInfo>>> fetchAllColleges(String province, String batch, int pagerSize){
        return collegeService.getCollegeList(province,batch,pagerSize)
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> submitCollegeChoice(String collegeId){
        // The id is wrapped in a CollegeIdReq body for addCollegeTarget.
        return collegeService.addCollegeTarget(new CollegeIdReq(collegeId))
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> fetchCollegeInfo(String collegeId){
        // This method calls deleteCollegeTarget, passing the bare id without a CollegeIdReq
        // wrapper, whatever its name suggests.
        return collegeService.deleteCollegeTarget(collegeId)
                .compose(YxSchedulers.applySchedulers());
    }


}
