/*
 * Matches a student by name and code, then binds, switches to or adds that student and refreshes
 * data the app relies on. Each binding path chains server calls with flatMap: the bind or switch
 * call, then a user snapshot fetch, then a school config sync, and the page finishes when the
 * config reply arrives. A failed first call shows its message and completes empty, so later steps
 * and finishPage are skipped while doFinally still removes the progress indicator. matchStudent is
 * throttled through lastClickTime, and the mode it stores decides what the asynchronous match
 * reply does.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.R;
import com.allalix.user.UserTask;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Calendar;

public class BindStudentPresenter implements BindStudentContract.Presenter {

  /**
   * 最小点击间隔时间，1秒
   */
  private static final int MIN_CLICK_INTERVAL = 1000;
  /**
   * 上次点击时间
   */
  private long lastClickTime = 0;

  /**
   * Read when the match reply arrives, not when the request is sent, so a later matchStudent call
   * with another mode changes how an earlier pending reply is handled.
   */
  private int mode = MODE_BIND;

  BindStudentContract.View view;
  private UserTask userTask;

  public BindStudentPresenter(BindStudentContract.View view) {
    this.view = view;
    userTask = new UserTask();
  }


  @Override
  public void matchStudent(int mode, String studentName, String studentCode) {
    this.mode = mode;
    UmengEvent.onEvent(view.context(), "uc_bdxs_Bbdxs");
    view.showProgress(view.context().getString(R.string.progressloading));
    // Example: an accepted call at 5000 ms sets lastClickTime; a call at 5800 gives 800, which is
    // not over 1000, so nothing is sent; a call at 6001 gives 1001 and queries.
    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
    if (currentTimeMillis - lastClickTime > MIN_CLICK_INTERVAL) {
      lastClickTime = currentTimeMillis;
      queryMatchingStudents(studentName, studentCode);
    }
  }

  private void queryMatchingStudents(String studentName, String studentCode) {
    view.addDisposable(
        userTask.matchStudent(studentName, studentCode)
            .compose(YxSchedulers.switchSchedulers())
            .subscribeWith(new YxSubscriber<YxHttpResult<MatchStudentInfo>>() {
              @Override
              public void onResult(YxHttpResult<MatchStudentInfo> result) {
                // Code 1 shows the not-matched dialog, code 0 carries the candidate list, and any
                // other code shows the server's message.
                if (result.getCode() == 1) {
                  view.dismissProgress();
                  DialogUtil
                      .createResMessageDialog(view.context(),
                          R.string.bind_student_not_match_content,
                          view.context().getString(R.string.bind_student_not_match_title))
                      .setPositiveButton(R.string.i_know, null).create().show();
                } else if (result.getCode() == 0) {
                  MatchStudentInfo info = result.getData();
                  // Exactly one candidate is handled automatically; zero or several go to the
                  // bottom dialog for the user to choose.
                  if (info.getStudents().size() == 1) {
                    if (mode == MODE_BIND) {
                      // Progress is left showing because bindStudent does not open its own; its
                      // doFinally dismisses it when the chain ends.
                      bindStudent(info.getStudents().get(0), studentCode);
                    } else {
                      view.onGetNewStudent(info.getStudents().get(0).getStudentId());
                    }
                  } else {
                    view.dismissProgress();
                    view.showBottomDialog(info.getStudents(), studentCode);
                  }
                } else {
                  view.dismissProgress();
                  result.showMessage(view.context());
                }
              }
            }));
  }

  @Override
  public void bindStudent(MatchStudentInfo.StudentsBean studentsBean, String studentCode) {
    view.addDisposable(
        userTask.bindStudent(studentsBean.getStudentName(), studentsBean.getStudentId(), studentCode)
            .compose(YxSchedulers.switchSchedulers())
            .flatMap(new Function<YxHttpResult<MatchStudentInfo>, Flowable<YxHttpResult<UserSnapshot>>>() {
              @Override
              public Flowable<YxHttpResult<UserSnapshot>> apply(
                  YxHttpResult<MatchStudentInfo> result) throws Exception {
                if (result.isSuccess()) {
                  // The snapshot fetch runs only once the server has accepted the bind.
                  return userTask.fetchUserSnapshot().compose(YxSchedulers.switchSchedulers());
                }
                result.showMessage(view.context());
                return Flowable.empty();
              }
            })
            .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
              @Override
              public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> snapShotHttpResult) throws Exception {
                // The snapshot reply is not inspected; the config sync runs for any snapshot
                // reply, and finishPage follows whatever the config reply is.
                return userTask.syncSchoolConfig().compose(YxSchedulers.switchSchedulers());
              }
            })
            .doFinally(() -> view.dismissProgress())
            .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
              @Override
              public void onResult(YxHttpResult<SchoolConfig> result) {
                view.finishPage();
              }
            }));
  }

  @Override
  public void onHelpClicked() {
    view.showHelpDialog();
  }


  @Override
  public void bindStudentByCode(final String studentName, final String studentId) {
    view.showProgress();
    view.addDisposable(
        userTask.changeBindStudentId(studentName, studentId)
            .compose(YxSchedulers.switchSchedulers())
            .flatMap(new Function<YxHttpResult, Flowable<YxHttpResult<UserSnapshot>>>() {
              @Override
              public Flowable<YxHttpResult<UserSnapshot>> apply(YxHttpResult result) throws Exception {
                if (result.isSuccess()) {
                  // The local student id, flag and DAO session are updated before the snapshot
                  // fetch, so they stay changed even if the snapshot or config step later fails.
                  HfsCommonPref.setStudentId(studentId);
                  HfsCommonPref.setStudentFlag(false);
                  HfsApp.resetDaoSession();
                  return userTask.fetchUserSnapshot().compose(YxSchedulers.switchSchedulers());
                }
                result.showMessage(view.context());
                return Flowable.empty();
              }
            })
            .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
              @Override
              public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> snapShotHttpResult) throws Exception {
                return userTask.syncSchoolConfig().compose(YxSchedulers.switchSchedulers());
              }
            })
            .doFinally(() -> view.dismissProgress())
            .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
              @Override
              public void onResult(YxHttpResult<SchoolConfig> result) {
                view.finishPage();
              }
            }));
  }

  @Override
  public void addVirtualStudent(String studentName, String bindCode) {
    view.showProgress();
    view.addDisposable(
        userTask.bindVirtualStudentId(studentName, bindCode)
            .compose(YxSchedulers.switchSchedulers())
            .doFinally(() -> view.dismissProgress())
            .subscribeWith(new YxSubscriber<YxHttpResult>() {
              @Override
              public void onResult(YxHttpResult result) {
                // Unlike the other paths, success here does not refresh the snapshot or config; it
                // only calls postVirtualStudentSucc.
                if (result.isSuccess()) {
                  view.postVirtualStudentSucc();
                } else {
                  result.showMessage(view.context());
                }
              }
            }));
  }

  @Override
  public void refreshAfterBind() {
    // Runs the same snapshot-then-config chain as the binding paths, with no bind call first.
    view.showProgress();
    view.addDisposable(
        userTask.fetchUserSnapshot()
            .compose(YxSchedulers.switchSchedulers())
            .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
              @Override
              public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> snapShotHttpResult) throws Exception {
                return userTask.syncSchoolConfig().compose(YxSchedulers.switchSchedulers());
              }
            })
            .doFinally(() -> view.dismissProgress())
            .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
              @Override
              public void onResult(YxHttpResult<SchoolConfig> result) {
                view.finishPage();
              }
            }));
  }
}
