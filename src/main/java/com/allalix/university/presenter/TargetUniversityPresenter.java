/*
 * Feeds the target-colleges screen with the colleges tied to one exam and with the user's past
 * exams. Both loads go through a UniversityTask built around a CollegeService from ServiceCreator.
 * Each subscription goes to addDisposable so the view's RxManager owns it. College results pass
 * through YxResultChecker before reaching onCollegeTarget, while the exam list is checked by hand
 * and handed to onGetExamList.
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
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.List;

public class TargetUniversityPresenter extends BasePresenter implements UniversityContract.TargetUniversityPresenter {

    private UniversityContract.TargetUniversityView view;
    private UniversityTask universityTask;

    public TargetUniversityPresenter(UniversityContract.TargetUniversityView view) {
        super(view.getRxManager());
        this.view = view;
        universityTask=new UniversityTask(ServiceCreator.create(CollegeService.class));
    }

    @Override
    public void loadTargetColleges(String examId) {
        // The whole result, not just its list, goes to the view, so the view reads the data and
        // status itself.
        addDisposable(universityTask.fetchTargetColleges(examId)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CollegeTargetInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<CollegeTargetInfo>> result) {
                            view.onCollegeTarget(result);

                    }
                }));
    }

    @Override
    public void loadExamList() {
        // Both paging arguments are passed as -1 straight to ExamService.getExamList. No
        // YxResultChecker step is composed here, so the code is tested in onResult instead.
        addDisposable(universityTask.fetchHistoryExams(-1,-1).subscribeWith(new YxSubscriber<YxHttpResult<HistoryExam>>() {
            @Override
            public void onResult(YxHttpResult<HistoryExam> result) {
                // Only code 0 counts as success. Any other code sends null to onGetExamList, so
                // the view must accept a null list.
                if (result.getCode()==0){
                    view.onGetExamList(result.getData().getList());
                }else {
                    view.onGetExamList(null);
                }
            }
        }));
    }
}
