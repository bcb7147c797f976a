/*
 * Runs the flow for finding a student through a school and attaching that student to the current
 * user. loadRegions feeds the province list to the view. queryStudents looks up matches and either
 * binds at once, hands a single id back to the view, or shows a choice dialog. bindStudent,
 * bindStudentWithCode and confirmBinding each end by refreshing the user snapshot and school
 * config and closing the page, while addVirtualStudent only reports success. Every request shows
 * the view's progress first, hides it in doFinally, and is registered with the view's
 * addDisposable.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.R;
import com.allalix.user.UserTask;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.regions.entity.Province;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.userRegister.entity.BindStudent;
import com.allalix.yxrequest.userRegister.entity.StudentInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.List;

public class BindBySchoolPresenter implements BindBySchoolContract.Presenter {

    BindBySchoolContract.View view;
    private UserTask userTask;
    private int mode = MODE_BIND;

    public BindBySchoolPresenter(BindBySchoolContract.View view) {
        this.view = view;
        userTask = new UserTask();
    }

    @Override
    public void loadRegions() {
        view.showProgress();
        view.addDisposable(
                userTask
                        .getProvinces()
                        .compose(YxSchedulers.<YxHttpResult<List<Province>>>applySchedulers())
                        .doFinally(() -> view.dismissProgress())
                        .subscribeWith(new YxSubscriber<YxHttpResult<List<Province>>>() {
                            @Override
                            public void onResult(YxHttpResult<List<Province>> listYxHttpResult) {
                                // A failed result is dropped without a message; the progress goes
                                // away but the view receives no regions.
                                if (listYxHttpResult.isSuccess()) {
                                    view.getRegionsSucc(listYxHttpResult.getData());
                                }
                            }
                        })
        );

    }

    @Override
    public void queryStudents(final int mode, final String schoolId, String studentNo) {
        this.mode = mode;
        view.showProgress();
        view.addDisposable(userTask.getBindStudents(schoolId, studentNo)
                .compose(YxSchedulers.<YxHttpResult<List<BindStudent>>>applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<BindStudent>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<BindStudent>> listYxHttpResult) {
                        // Code 1 shows a fixed resource dialog about the student not matching the
                        // school, with a single acknowledge button. Code 0 carries the candidate
                        // list. Any other code shows the server message.
                        if (listYxHttpResult.getCode() == 1) {
                            DialogUtil.createResMessageDialog(view.context(),
                                    R.string.bind_student_not_match_school_content, view.context().
                                            getString(R.string.bing_student_not_match_school_title))
                                    .setPositiveButton(R.string.i_know, null)
                                    .create()
                                    .show();
                        } else if (listYxHttpResult.getCode() == 0) {
                            List<BindStudent> bindStudents = listYxHttpResult.getData();
                            // Exactly one match skips the chooser. For example, a list of size 1
                            // with MODE_BIND calls bindStudent with that id at once, while
                            // MODE_UNBIND or MODE_ADD pass the id to onGetNewStudent. Both zero
                            // and several matches go to showBottomDialog, which can therefore
                            // receive an empty list.
                            if (bindStudents.size() == 1) {
                                // mode here is the final parameter of queryStudents, which shadows
                                // the field of the same name.
                                if (mode == MODE_BIND) {
                                    bindStudent(bindStudents.get(0).getId());
                                } else {
                                    view.onGetNewStudent(bindStudents.get(0).getId());
                                }
                            } else {
                                view.showBottomDialog(bindStudents);
                            }
                        } else {
                            listYxHttpResult.showMessage(view.context());
                        }
                    }
                })
        );
    }

    @Override
    public void bindStudent(final String studentId) {
        view.showProgress();
        view.addDisposable(userTask.bindStudentId(studentId)
                .compose(YxSchedulers.<YxHttpResult<StudentInfo>>applySchedulers())
                .flatMap(new Function<YxHttpResult<StudentInfo>, Flowable<YxHttpResult<UserSnapshot>>>() {
                    @Override
                    public Flowable<YxHttpResult<UserSnapshot>> apply(YxHttpResult<StudentInfo> studentInfoYxHttpResult)
                            throws Exception {
                        // On success the student id is saved before the snapshot fetch, and the
                        // bind-student popup flag copies isBound from the response data. On
                        // failure the server message is shown and the empty Flowable ends the
                        // chain without finishPage.
                        if (studentInfoYxHttpResult.isSuccess()) {
                            HfsCommonPref.setStudentId(studentId);
                            HfsCommonPref.setShowBindStudentPop(studentInfoYxHttpResult.getData().isBound());
                            return userTask.fetchUserSnapshot().compose(YxSchedulers.<YxHttpResult<UserSnapshot>>applySchedulers());
                        } else {
                            studentInfoYxHttpResult.showMessage(view.context());
                        }
                        return Flowable.empty();
                    }
                })
                .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
                    @Override
                    public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult)
                            throws Exception {
                        // Runs for any snapshot result without checking it, so finishPage follows
                        // once the config sync emits.
                        return userTask.syncSchoolConfig().compose(YxSchedulers.<YxHttpResult<SchoolConfig>>applySchedulers());
                    }
                })
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolConfig> userSnapshotYxHttpResult) {
                        view.finishPage();
                    }
                }));
    }

    @Override
    public void bindStudentWithCode(final String oldStudentId, final String newStudentId) {
        view.showProgress();
        // Both ids are forwarded in order to changeBindStudentId. The second one is stored as the
        // current student id after success.
        view.addDisposable(userTask.changeBindStudentId(oldStudentId, newStudentId)
                .compose(YxSchedulers.<YxHttpResult>applySchedulers())
                .flatMap(new Function<YxHttpResult, Flowable<YxHttpResult<UserSnapshot>>>() {
                    @Override
                    public Flowable<YxHttpResult<UserSnapshot>> apply(YxHttpResult yxHttpResult)
                            throws Exception {
                        // Success also forces the popup flag off and resets the DAO session before
                        // refetching the snapshot. bindStudent, by contrast, copies the flag from
                        // the response and does not reset the session.
                        if (yxHttpResult.isSuccess()) {
                            HfsCommonPref.setStudentId(newStudentId);
                            HfsCommonPref.setShowBindStudentPop(false);
                            HfsApp.resetDaoSession();
                            return userTask.fetchUserSnapshot()
                                    .compose(YxSchedulers.<YxHttpResult<UserSnapshot>>applySchedulers());
                        } else {
                            yxHttpResult.showMessage(view.context());
                        }
                        return Flowable.empty();
                    }
                })
                .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
                    @Override
                    public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult)
                            throws Exception {
                        return userTask.syncSchoolConfig()
                                .compose(YxSchedulers.<YxHttpResult<SchoolConfig>>applySchedulers());
                    }
                })
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolConfig> userSnapshotYxHttpResult) {
                        view.finishPage();
                    }
                })
        );
    }

    @Override
    public void addVirtualStudent(String studentNo, String schoolId) {
        view.showProgress();
        // A single request with no follow-up refresh: success calls postVirtualStudentSucc and
        // leaves the page open to the view, and failure shows the server message.
        view.addDisposable(userTask.bindVirtualStudentId(studentNo, schoolId)
                .compose(YxSchedulers.<YxHttpResult>applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult yxHttpResult) {
                        if (yxHttpResult.isSuccess()) {
                            view.postVirtualStudentSucc();
                        } else {
                            yxHttpResult.showMessage(view.context());
                        }
                    }
                })
        );
    }

    @Override
    public void confirmBinding() {
        view.showProgress();
        // Sends no binding request of its own. It refreshes the snapshot, then the config, and
        // closes the page once the config arrives. The snapshot result is not checked, so a failed
        // snapshot still leads to the sync.
        view.addDisposable(userTask.fetchUserSnapshot()
                .compose(YxSchedulers.<YxHttpResult<UserSnapshot>>applySchedulers())
                .flatMap(new Function<YxHttpResult<UserSnapshot>, Flowable<YxHttpResult<SchoolConfig>>>() {
                    @Override
                    public Flowable<YxHttpResult<SchoolConfig>> apply(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult)
                            throws Exception {
                        return userTask.syncSchoolConfig().compose(YxSchedulers.<YxHttpResult<SchoolConfig>>applySchedulers());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissProgress();
                    }
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolConfig> SchoolConfigYxHttpResult) {
                        view.finishPage();
                    }
                }));
    }

}
