/*
 * Declares the student matching and binding screen: the presenter matches, binds, switches or adds
 * a virtual student, and the view shows choices, help and completion.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;

import java.util.List;

public interface BindStudentContract {

  interface View extends BaseView {
    void showBottomDialog(List<MatchStudentInfo.StudentsBean> list, String studentCode);

    void onGetNewStudent(String studentId);

    void showHelpDialog();

    void finishPage();

    void postVirtualStudentSucc();
  }

  interface Presenter {
    /**
     * BindStudentPresenter tests only MODE_BIND; with any other mode, a single match goes to
     * onGetNewStudent instead of being bound.
     */
    int MODE_BIND = 1;
    int MODE_ADD = 2;
    int MODE_SWITCH = 3;

    void matchStudent(int mode, String studentName, String studentCode);

    void bindStudent(MatchStudentInfo.StudentsBean studentsBean, String studentCode);

    void onHelpClicked();

    void bindStudentByCode(String studentName, String studentId);

    void refreshAfterBind();

    void addVirtualStudent(String studentName, String bindCode);
  }
}
