/*
 * Base presenter that keeps the RxManager it is given and adds disposables to it, so whoever owns
 * that RxManager controls their lifetime.
 */
package com.allalix.hfs.base;

import com.allalix.networkmodule.rx.RxManager;

import io.reactivex.disposables.Disposable;

public class BasePresenter {

    private final RxManager rxManager;

    public BasePresenter(RxManager rxManager) {
        this.rxManager = rxManager;
    }

    public RxManager getRxManager() {
        return rxManager;
    }

    public void addDisposable(Disposable disposable) {
        rxManager.add(disposable);
    }
}
