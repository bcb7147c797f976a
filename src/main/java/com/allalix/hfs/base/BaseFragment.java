/*
 * Base fragment that turns ViewPager visibility hints into onFragmentVisible and
 * onFragmentInvisible calls. It owns one lazily created ProgressDialog and an RxManager for
 * disposables, and reports an analytics event id before starting an activity. onDestroy closes the
 * dialog and clears the RxManager, so a subclass that overrides it must call super.
 */
package com.allalix.hfs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.RxManager;

import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment implements BaseView {

    private final RxManager rxManager = new RxManager();
    /**
     * Created on the first showProgress with the activity of that moment, then reused, so the
     * fragment has at most one dialog.
     */
    private ProgressDialog progressDialog;
    private String eventId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
        if (!TextUtils.isEmpty(eventId) && getContext() != null) {
            UmengEvent.onEvent(getContext(), eventId);
        }
    }

    public void startActivityWithEventId(Intent intent, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            UmengEvent.onEvent(getContext(), eventId);
        }
        startActivity(intent);
    }

    public void startActivityForResultWithEventId(Intent intent, int requestCode, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            UmengEvent.onEvent(getContext(), eventId);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Pages of a ViewPager: told when they come into view and leave it, once their views exist. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored. onActivityCreated reads it later, so a
        // page that is visible from the start still gets onFragmentVisible once its view is ready.
        if (getView() != null) {
            if (isVisibleToUser) {
                onFragmentVisible();
            } else {
                onFragmentInvisible();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            onFragmentVisible();
        }
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    @Override
    public Context context() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public RxManager getRxManager() {
        return rxManager;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        rxManager.add(disposable);
    }

    @Override
    public void showProgress() {
        // The defaults chain down: the no-arg form shows a null message, and the one-argument form
        // is cancelable.
        showProgress(null);
    }

    @Override
    public void showProgress(String message) {
        showProgress(message, true);
    }

    public void showProgress(String message, boolean cancelable) {
        // Skipped when the fragment is detached or its activity is finishing, so no dialog is
        // opened on a closing window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message) && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the RxManager that holds everything
        // passed to addDisposable is cleared.
        dismissProgress();
        rxManager.clear();
        super.onDestroy();
    }
}
