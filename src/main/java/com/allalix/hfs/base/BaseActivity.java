/*
 * Base screen for the app's activities. It adds itself to a process-wide list in onCreate so
 * clearTask can finish every open screen, hands progress dialogs, toasts and the UI scheduler to a
 * CommonViewImpl, and owns an RxManager for disposables added through BaseView. onDestroy undoes
 * all of this in one place, so a subclass that overrides onCreate or onDestroy must call super to
 * join the list and to have its subscriptions cleared.
 */
package com.allalix.hfs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.allalix.base.CommonView;
import com.allalix.base.CommonViewImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.ui.YxTitleBar;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity implements BaseView, CommonView {

    /**
     * Static list shared by all screens: each screen is added in onCreate and removed in
     * onDestroy, so the list holds exactly the screens between those two calls.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private final RxManager rxManager = new RxManager();
    private final CommonViewImpl commonView = new CommonViewImpl(this);
    private String eventId;

    /** Finishes every open screen. */
    public static void clearTask() {
        // Loops over a copy because each finished screen later removes itself from ACTIVITIES in
        // its own onDestroy, and the copy keeps the loop apart from those removals.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
    }

    /** Sets the layout; the view with backId closes the screen when clicked. */
    public void setContentView(int layout, int backId) {
        setContentView(layout);
        View back = findViewById(backId);
        if (back != null) {
            // A missing backId view is skipped rather than failing, so layouts without a back
            // button can still use this overload.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    /** Takes the screen's title bar: its back button closes the screen. */
    public void setTitle(YxTitleBar titleBar) {
        titleBar.setOnLeftButtonClickListener(v -> onBackPressed());
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
        if (!TextUtils.isEmpty(eventId)) {
            UmengEvent.onEvent(this, eventId);
        }
    }

    public void startActivityWithEventId(Intent intent, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            UmengEvent.onEvent(this, eventId);
        }
        startActivity(intent);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public RxManager getRxManager() {
        return rxManager;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        rxManager.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return commonView.compositeDisposable();
    }

    @Override
    public CompositeDisposable compositeDisposable() {
        return commonView.compositeDisposable();
    }

    @Override
    public Scheduler uiScheduler() {
        return commonView.uiScheduler();
    }

    @Override
    public void showProgress() {
        commonView.showProgress();
    }

    @Override
    public void showProgress(int resId) {
        commonView.showProgress(resId);
    }

    @Override
    public void showProgress(String message) {
        // Null messages become "" here and in the cancelable overload. The cancelable one also
        // does nothing once the screen is finishing, so no dialog is opened on a closing window.
        commonView.showProgress(message == null ? "" : message);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        if (!isFinishing()) {
            commonView.showProgress(message == null ? "" : message, cancelable);
        }
    }

    @Override
    public void dismissProgress() {
        commonView.dismissProgress();
    }

    @Override
    public void toast(String message) {
        commonView.toast(message);
    }

    @Override
    public void toast(int resId) {
        commonView.toast(resId);
    }

    /**
     * Unlike toast, this drops empty or null messages silently.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            commonView.toast(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. The screen leaves ACTIVITIES, any progress dialog
        // is closed while its window still exists, and both the RxManager and the
        // CompositeDisposable are cleared. CompositeDisposable.clear disposes everything it holds.
        ACTIVITIES.remove(this);
        dismissProgress();
        rxManager.clear();
        commonView.compositeDisposable().clear();
        super.onDestroy();
    }
}
