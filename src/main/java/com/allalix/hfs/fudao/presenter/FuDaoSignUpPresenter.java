/*
 * Turns a sign-up form into a request, sends it through the task, and reports the outcome to the
 * view. signUp shows progress, builds the request with buildRequest, and registers the
 * subscription with the view so it can be disposed along with it. The progress indicator is
 * dismissed in doFinally, so it closes whether the stream completes, fails or is disposed.
 */
package com.allalix.hfs.fudao.presenter;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoTask;
import com.allalix.hfs.fudao.contract.FuDaoSignUpContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.activities.request.FuDaoDataReq;

/**
 * 报名的Presenter
 */
public class FuDaoSignUpPresenter implements FuDaoSignUpContract.FuDaoSignUpBasePresenter {
    private FuDaoSignUpContract.FuDaoSignUpView view;
    private FuDaoTask task;

    public FuDaoSignUpPresenter(FuDaoSignUpContract.FuDaoSignUpView view) {
        this.view = view;
        task = new FuDaoTask();
    }

    @Override
    public void signUp(String rname, String rgrade, String rtel, String rsubject, FuDaoActivityId
            activityId, String examId) {
        // With no view nothing is sent, since both the progress display and every result go
        // through it.
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.fetchFuDaoData(buildRequest(rname,rgrade,rtel,rsubject,activityId,examId)).doFinally(() -> {
                view.dismissProgress();
            }).subscribeWith(new YxSubscriber<YxHttpResult>() {
                @Override
                public void onResult(YxHttpResult yxHttpResult) {
                    // A null result is ignored; a result that is not a success goes to
                    // onSignUpResult together with the activity id instead of the success
                    // callback.
                    if (yxHttpResult != null) {
                        if(yxHttpResult.isSuccess()){
                            view.showSignUpSuccess(activityId);
                        }else{
                            view.onSignUpResult(yxHttpResult, activityId);
                        }

                    }
                }
            }));
        }
    }


    private FuDaoDataReq buildRequest(String rname, String rgrade, String rtel, String rsubject,
                                      FuDaoActivityId activityId, String examId) {
        FuDaoDataReq.Data data = new FuDaoDataReq.Data();
        data.setStudentName(rname);
        data.setGrade(rgrade);
        data.setPhone(rtel);
        data.setSubject(rsubject);
        data.setExamId(examId);
        data.setSchoolName(HfsCommonPref.getSchoolName());

        FuDaoDataReq req = new FuDaoDataReq();
        req.setData(data);
        // The activity name is the id plus a suffix chosen by client type, e.g. id "abc" gives
        // "abc_stu" in the student client and "abc_par" otherwise; the school name comes from
        // stored preferences rather than from the form.
        req.setActivity(HfsApp.getInstance().isStudentClient() ?
                activityId.getActivityId() + "_stu" : activityId.getActivityId() + "_par");
        req.setPartner("dravotec");
        req.setDiversionType(activityId.getEntrance());
        return req;
    }



}
