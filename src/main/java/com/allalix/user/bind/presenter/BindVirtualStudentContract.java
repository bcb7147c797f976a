/*
 * Declares a view that is told when a virtual student is bound, along with its presenter action.
 */
package com.allalix.user.bind.presenter;

import com.allalix.hfs.base.BaseView;

public interface BindVirtualStudentContract {

  interface View extends BaseView {

    void bindVirtualStudentSucc();
  }

  interface Presenter {

    void bindVirtualStudent();
  }
}
