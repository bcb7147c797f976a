/*
 * Loads the full college list for the all-colleges screen and records a college the user chooses
 * to follow. Each call builds its request through UniversityTask, whose flows already have
 * schedulers applied, then runs it through YxResultChecker.checkResult(true) before subscribing.
 * Each subscription goes to addDisposable, so the RxManager that the view hands to the base
 * presenter owns it. Loaded pages go back to the view through onCollegeAll.
 */
package com.allalix.university.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.university.contract.UniversityContract;
import com.allalix.university.task.UniversityTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.college.CollegeService;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;

import java.util.List;

public class AllUniversityPresenter extends BasePresenter implements UniversityContract.AllUniversityPresenter {

    private UniversityContract.AllUniversityView view;
    private UniversityTask universityTask;

    public AllUniversityPresenter(UniversityContract.AllUniversityView view) {
        super(view.getRxManager());
        this.view = view;
        // The presenter builds its own UniversityTask around a CollegeService from ServiceCreator,
        // and that task creates its own ExamService, so no task is shared between presenters.
        universityTask = new UniversityTask(ServiceCreator.create(CollegeService.class));
    }

    @Override
    public void loadColleges(String province, String batch, int pagerSize, boolean isEnd) {
        // Only province, batch and pagerSize reach the request. isEnd is captured by the
        // subscriber and passed to onCollegeAll unchanged alongside the result.
        addDisposable(universityTask.fetchAllColleges(province, batch, pagerSize)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CollegeTargetInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<CollegeTargetInfo>> result) {
                        view.onCollegeAll(result,isEnd);
                    }
                }));
    }

    @Override
    public void followCollege(String collegeId) {
        // The chosen id is sent as the body of the add-target call built in
        // UniversityTask.submitCollegeChoice.
        addDisposable(universityTask.submitCollegeChoice(collegeId)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {

                    }
                }));


    }


}
