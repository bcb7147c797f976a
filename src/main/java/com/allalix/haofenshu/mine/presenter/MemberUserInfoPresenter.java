/*
 * Fetches the member's usage info through UserCenterTask and hands it to the member center view.
 * The response passes through YxResultChecker.checkResult(true) before reaching the subscriber,
 * and the subscription is tracked with addDisposable.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.task.UserCenterTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.userCenter.entity.MemberUseInfo;

public class MemberUserInfoPresenter extends BasePresenter implements UserCenterContract.MemberUserInfoPresenter {
    private UserCenterContract.MemberCenterView view;
    private UserCenterTask task;

    public MemberUserInfoPresenter(UserCenterContract.MemberCenterView view) {
        super(view.getRxManager());
        this.view = view;
        task = new UserCenterTask();
    }

    @Override
    public void loadMemberUseInfo() {
        addDisposable(task.fetchMemberUseInfo()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<MemberUseInfo>>() {
                    @Override
                    public void onSuccess(YxHttpResult<MemberUseInfo> result) {
                        // When data is null nothing reaches the view, so it keeps whatever it
                        // showed before; no error callback is made from here.
                        MemberUseInfo data = result.getData();
                        if (data != null) {
                            view.onGetMemberUseInfo(data);
                        }
                    }
                }));

    }
}
