/*
 * Attaches HomeFragment's two click handlers to the bind-help and bind-student views found under a
 * given root view, and detaches them in unbind.
 */
package com.allalix.haofenshu.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.haofenshu.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View bindStudentView;
    private View howBindStudentView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The debouncing listener drops
        // rapid repeat taps before it calls the fragment.
        view = Utils.findRequiredView(source, R.id.tv_how_bind_student, "method 'showHowBindStudentDialog'");
        howBindStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHowBindStudentDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_student, "method 'bindStudent'");
        bindStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindStudent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run once; a second call throws. Clearing the listeners and view fields lets
        // the views and the fragment be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        howBindStudentView.setOnClickListener(null);
        howBindStudentView = null;
        bindStudentView.setOnClickListener(null);
        bindStudentView = null;
    }
}
