/*
 * Declares the school-based student binding flow. The presenter loads regions, looks up students
 * by school and number, and binds, rebinds or adds a virtual student. The view shows the
 * candidates and closes when the flow is done.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.regions.entity.Province;
import com.allalix.yxrequest.userRegister.entity.BindStudent;

import java.util.List;

public interface BindBySchoolContract {

    interface Presenter {

        /**
         * Modes passed to queryStudents; only MODE_BIND binds a single match straight away.
         */
        int MODE_BIND = 1;
        int MODE_UNBIND = 2;
        int MODE_ADD = 3;

        void loadRegions();

        void queryStudents(int mode, String schoolId, String studentNo);

        void bindStudent(final String studentId);

        void bindStudentWithCode(final String studentId, final String code);

        void confirmBinding();

        void addVirtualStudent(String studentNo, String schoolId);
    }

    interface View extends BaseView {

        void getRegionsSucc(List<Province> list);

        void showBottomDialog(List<BindStudent> studentList);

        void onGetNewStudent(String studentId);

        void finishPage();

        void postVirtualStudentSucc();
    }
}
