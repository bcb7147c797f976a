/*
 * Binds the account to a virtual student provided by the server and refreshes dependent data in
 * one chain. It requests the virtual student, stores its id and the virtual student type locally,
 * fetches the user snapshot, syncs the school config, and then reports success to the view.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.UserTask;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.StudentType;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.users.entity.VirtualStudent;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class BindVirtualStudentPresenter implements BindVirtualStudentContract.Presenter {

  BindVirtualStudentContract.View view;
  private UserTask userTask;

  public BindVirtualStudentPresenter(BindVirtualStudentContract.View view) {
    this.view = view;
    userTask = new UserTask();
  }

  @Override
  public void bindVirtualStudent() {
    view.showProgress();
    view.addDisposable(
        userTask.getVirtualStudent()
            .compose(YxSchedulers.switchSchedulers())
            .flatMap(new Function<YxHttpResult<VirtualStudent>, Flowable<YxHttpResult<UserSnapshot>>>() {
              @Override
              public Flowable<YxHttpResult<UserSnapshot>> apply(YxHttpResult<VirtualStudent> virtualStudentYxHttpResult) throws Exception {
                // On failure the message is shown and an empty Flowable ends the chain, so
                // bindVirtualStudentSucc is never called, though doFinally still dismisses
                // progress.
                if (virtualStudentYxHttpResult.isSuccess()) {
                  // Both preferences are written before the snapshot request, so they remain set
                  // even if the snapshot or config step fails afterwards.
                  HfsCommonPref.setStudentId(virtualStudentYxHttpResult.getData().getStudentId());
                  HfsCommonPref.setStudentType(StudentType.VIRTUALSTUDENT.getValue());
                  return userTask.fetchUserSnapshot().compose(YxSchedulers.switchSchedulers());
                }
                virtualStudentYxHttpResult.showMessage(view.context());
                return Flowable.empty();
              }
            })
            .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
              @Override
              public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) throws Exception {
                // The snapshot reply is ignored; the config sync runs whatever it contains.
                return userTask.syncSchoolConfig().compose(YxSchedulers.switchSchedulers());
              }
            })
            .doFinally(() -> view.dismissProgress())
            .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
              @Override
              public void onResult(YxHttpResult<SchoolConfig> schoolConfigYxHttpResult) {
                // Called on any config reply, successful or not.
                view.bindVirtualStudentSucc();
              }
            }));
  }
}
