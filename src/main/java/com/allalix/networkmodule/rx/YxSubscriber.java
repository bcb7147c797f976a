/*
 * A Flowable subscriber whose onNext calls four empty hooks in a fixed order: onResult, onSuccess,
 * onData, onCallback. A subclass that overrides two of them handles each item twice. Errors go
 * only to LogUtils.e, which logs in every build, and the static factories return a subscriber that
 * ignores every item.
 */
package com.allalix.networkmodule.rx;

import com.allalix.log.LogUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Each item goes to onResult, onSuccess, onData and onCallback; subclasses override the one they
 * use. Errors are logged.
 */
public class YxSubscriber<T> extends DisposableSubscriber<T> {

    public static <T> YxSubscriber<T> empty() {
        return new YxSubscriber<>();
    }

    public static <T> YxSubscriber<T> emptySubscriber() {
        return new YxSubscriber<>();
    }

    public static <T> YxSubscriber<T> defaultSubscriber() {
        return new YxSubscriber<>();
    }

    public static <T> YxSubscriber<T> defaultScheduler() {
        return new YxSubscriber<>();
    }

    @Override
    public void onNext(T t) {
        onResult(t);
        onSuccess(t);
        onData(t);
        onCallback(t);
    }

    public void onResult(T t) {
    }

    public void onSuccess(T t) {
    }

    public void onData(T t) {
    }

    public void onCallback(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("YxSubscriber", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
