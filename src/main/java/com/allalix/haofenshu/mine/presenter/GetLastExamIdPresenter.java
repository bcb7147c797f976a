/*
 * Finds the id of the user's most recent exam and passes it to the member center view, sending
 * "-1" when none comes back. It asks ExamService, created through ServiceCreator, for an exam list
 * with arguments 0 and 1, then takes the exam id of the first entry.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

public class GetLastExamIdPresenter extends BasePresenter implements UserCenterContract.GetLastExamIdPresenter{
    private UserCenterContract.MemberCenterView view;
    private ExamService examService;

    public GetLastExamIdPresenter(UserCenterContract.MemberCenterView view) {
        super(view.getRxManager());
        this.view = view;
        examService = ServiceCreator.create(ExamService.class);
    }

    @Override
    public void loadLastExamId() {
        // Unlike the task-based presenters here, this call applies YxSchedulers.applySchedulers
        // itself before subscribing.
        addDisposable(examService.getExamList(0, 1)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<HistoryExam>>() {
                    @Override
                    public void onSuccess(YxHttpResult<HistoryExam> result) {
                        // Every link of the chain is null-checked, so a null result, a failed
                        // result, null data, a null list or an empty list all end in the "-1"
                        // branch.
                        if (result != null && result.isSuccess() && result.getData() != null &&
                                result.getData().getList() != null && result.getData().getList().size() > 0) {
                            view.onGetLastExamId(result.getData().getList().get(0).getExamId());
                        } else {
                            //没有考试
                            //-1代表未参与考试
                            view.onGetLastExamId("-1");
                        }
                    }
                }));

    }
}
