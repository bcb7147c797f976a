/*
 * Thread-switching transformers for Flowable chains, applied with compose. applySchedulers
 * subscribes on the io scheduler and delivers on the Android main thread. switchSchedulers,
 * switchThread and ioToMain only return applySchedulers.
 */
package com.allalix.networkmodule.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler; results arrive on the main thread unless said otherwise.
 */
public class YxSchedulers {

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> switchSchedulers() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> switchThread() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> FlowableTransformer<T, T> applyBackgroundSchedulers() {
        // Both the work and the delivery stay on io, so downstream code here must not touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
