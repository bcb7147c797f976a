/*
 * Rx transformers that check HTTP results. A successful result is re-emitted unchanged. A failed
 * one ends the stream with a RuntimeException carrying its message, optionally after showing that
 * message on the main thread. Every no-argument variant is checkResult(false).
 */
package com.allalix.yxrequest;

import com.allalix.network.GlobalConfigHolder;
import com.allalix.networkmodule.request.YxHttpResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Passes successful results on and turns a failed one into an error, so onResult only sees
 * successes. With showMessage the failure's message is toasted.
 */
public class YxResultChecker {

    public static <T extends YxHttpResult> FlowableTransformer<T, T> checkResult(boolean showMessage) {
        // flatMap lets each result become either a one-item stream or an error stream.
        return upstream -> upstream.flatMap(result -> {
            if (result.isSuccess()) {
                return Flowable.just(result);
            }
            // Without a stored application there is no context for the message, so it is skipped
            // silently.
            if (showMessage && GlobalConfigHolder.INSTANCE.getApplication() != null) {
                // Posted to the main thread because flatMap may run on a background scheduler. The
                // error below is emitted without waiting for the message.
                AndroidSchedulers.mainThread().scheduleDirect(
                        () -> result.showMessage(GlobalConfigHolder.INSTANCE.getApplication()));
            }
            // The RuntimeException's message is whatever getMessage returns, which may be null.
            return Flowable.error(new RuntimeException(result.getMessage()));
        });
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> checkResult() {
        return checkResult(false);
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> check(boolean showMessage) {
        return checkResult(showMessage);
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> check() {
        return checkResult(false);
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> create() {
        return checkResult(false);
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> defaultChecker() {
        return checkResult(false);
    }

    public static <T extends YxHttpResult> FlowableTransformer<T, T> transformer() {
        return checkResult(false);
    }
}
