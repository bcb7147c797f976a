/*
 * What a screen offers its presenters: a Context, an RxManager, a place to add disposables, and a
 * progress indicator to show and hide.
 */
package com.allalix.hfs.base;

import android.content.Context;

import com.allalix.networkmodule.rx.RxManager;

import io.reactivex.disposables.Disposable;

public interface BaseView {

    Context context();

    RxManager getRxManager();

    void addDisposable(Disposable disposable);

    void showProgress();

    void showProgress(String message);

    void dismissProgress();
}
