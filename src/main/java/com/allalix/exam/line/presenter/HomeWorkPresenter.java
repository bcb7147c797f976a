/*
 * Drives the exam list screen by turning OnlineExamTask requests into calls on the list view. Each
 * request's subscription is handed to the view through addDisposable, and results arrive in
 * YxSubscriber.onResult. loadExams pages through exams and decides when the empty view shows,
 * while loadTimeStamp fetches server time and passes it back together with the exam it was asked
 * for.
 */
package com.allalix.exam.line.presenter;

import com.allalix.exam.line.contract.OnLineExamContract;
import com.allalix.exam.line.task.OnlineExamTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.online.entity.OnlineExam;
import com.allalix.yxrequest.online.entity.OnlineTime;

public class HomeWorkPresenter implements OnLineExamContract.Presenter {
    private OnLineExamContract.OnLineExamListView view;
    /**
     * Created with the presenter, so one task and its services serve every request this presenter
     * makes.
     */
    private OnlineExamTask task = new OnlineExamTask();
    public HomeWorkPresenter(OnLineExamContract.OnLineExamListView view) {
        this.view = view;
    }
    @Override
    public void loadExams(final int start, int limit) {
        view.addDisposable(task.fetchExams(start,limit)
                .doFinally(() -> {
                    view.dismissProgress();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<OnlineExam>>() {
                    @Override
                    public void onResult(YxHttpResult<OnlineExam> onlineExamYxHttpResult) {
                        // Code 0 with an exam list hides the empty view and hands the page's start
                        // to the view along with the list; with start 20 and no list, nothing
                        // changes on screen.
                        if(onlineExamYxHttpResult.getCode() == 0){
                            if(onlineExamYxHttpResult.getData() != null&&onlineExamYxHttpResult.getData().getExams()!=null){
                                view.showEmptyView(false);
                                view.onGetLineExams(start,onlineExamYxHttpResult.getData().getExams());
                            }else if(start==0){
                                view.showEmptyView(true);
                            }
                        }else if(start==0){
                            // A non-zero code shows the empty view only on the first page.
                            view.showEmptyView(true);
                        }
                    }

                }));
    }

    @Override
    public void loadTimeStamp(final OnlineExam.ExamsBean exam) {
        view.showProgress();
        view.addDisposable(task.fetchTimeStamp()
                .subscribeWith(new YxSubscriber<YxHttpResult<OnlineTime>>() {
                    @Override
                    public void onResult(YxHttpResult<OnlineTime> onlineTimeYxHttpResult) {
                        view.dismissProgress();
                        if (onlineTimeYxHttpResult.haveData()){
                            // The exam is echoed back so the success callback knows which exam the
                            // server time belongs to.
                            view.getTimeStampSuccess(onlineTimeYxHttpResult.getData().getTimestamp(),exam);
                        }else {
                            ToastUtils.show(view.context(),onlineTimeYxHttpResult.getMsg());
                            view.getTimeStampFailure();
                        }
                    }
                }));
    }
}
