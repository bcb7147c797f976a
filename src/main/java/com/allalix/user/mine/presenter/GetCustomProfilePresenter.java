/*
 * Fetches the user's custom profile through UserCenterTask and routes the result to one of three
 * view callbacks: profile delivered, rebind needed, or setup error. A progress indicator is shown
 * only when the stored preferences are incomplete.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;

public class GetCustomProfilePresenter extends BasePresenter implements UserCenterContract.GetCustomProfilePresenter {
    private UserCenterContract.GetCustomProfileView view;
    private UserCenterTask task;

    public GetCustomProfilePresenter(UserCenterContract.GetCustomProfileView view) {
        super(view.getRxManager());
        this.view = view;
        task = new UserCenterTask();
    }

    @Override
    public void loadCustomProfile() {
        // Setup counts as done only when grade, gender and study level are all non-zero in
        // preferences; if any of them is 0, progress is shown while waiting.
        boolean isSetOk = HfsCommonPref.getGrade() != 0
                && HfsCommonPref.getGender() != 0
                && HfsCommonPref.getStudyLevel() != 0;
        if (!isSetOk) {
            view.showProgress();
        }
        // doFinally dismisses progress whenever the chain ends, even when progress was never
        // shown.
        addDisposable(task.getCustomProfile()
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<CustomProfile>>() {
                    @Override
                    public void onData(YxHttpResult<CustomProfile> result) {
                        // Code 0 needs non-null data. Code 0 with null data falls through to
                        // onGetSetError, as does every code other than 4122.
                        if (result.getCode() == 0 && result.getData() != null) {
                            view.onGetCustomProfile(result.getData());
                        } else if (result.getCode() == 4122) {
                            view.onNeedRebindCustomProfile();
                        } else {
                            view.onGetSetError();
                        }
                    }
                }));
    }

    @Override
    public void rebindCustomProfile() {
    }
}
