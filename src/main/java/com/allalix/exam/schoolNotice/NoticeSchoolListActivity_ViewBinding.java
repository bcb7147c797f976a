/*
 * Binds the four annotated views of NoticeSchoolListActivity from a root view and clears them
 * again. Construction looks up each id and casts it to the field's type, failing if a view is
 * absent, and unbind sets the same fields back to null. One binding serves one activity; unbind
 * may run only once.
 */
package com.allalix.exam.schoolNotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.exam.R;
import com.allalix.page.YxPage1A;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

public class NoticeSchoolListActivity_ViewBinding implements Unbinder {
    private NoticeSchoolListActivity target;

    @UiThread
    public NoticeSchoolListActivity_ViewBinding(NoticeSchoolListActivity target) {
        // With no source given, views are searched from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeSchoolListActivity_ViewBinding(NoticeSchoolListActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
        target.mRvSchoolmessageList = Utils.findRequiredViewAsType(source, R.id.rv_schoolmessage_list, "field 'mRvSchoolmessageList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", YxPage1A.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeSchoolListActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRvSchoolmessageList = null;
        target.mRefreshLayout = null;
        target.mEmpty = null;
    }
}
