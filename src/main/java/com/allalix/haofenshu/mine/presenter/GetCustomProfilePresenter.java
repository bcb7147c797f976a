/*
 * Loads the user's custom profile from the server and routes the result to one of three view
 * callbacks. It also fires a separate status request for rebinding. Both requests go through
 * UserCenterTask and are registered with addDisposable on a base presenter built from the view's
 * rx manager.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.task.UserCenterTask;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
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
        // Progress is shown only when at least one of grade, gender or study level is still 0 in
        // local prefs. For grade 3, gender 1 and level 2, the request runs with no spinner.
        boolean hasLocalGradeInfo = HfsCommonPref.getGrade() != 0 && HfsCommonPref.getGender() != 0 &&
                HfsCommonPref.getStudyLevel() != 0;
        if (!hasLocalGradeInfo) {
            view.showProgress();
        }
        // doFinally dismisses the progress however the request ends, even when it was never shown.
        addDisposable(task.fetchCustomProfile()
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<CustomProfile>>() {
                    @Override
                    public void onSuccess(YxHttpResult<CustomProfile> result) {
                        // Code 0 with null data falls through to onGetSetError, not
                        // onGetCustomProfile.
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
        addDisposable(task.fetchStatus()
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onSuccess(YxHttpResult result) {
                    }
                }));
    }
}
