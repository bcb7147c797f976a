/*
 * Wraps Retrofit's RxJava2 call-adapter factory so that service methods returning a Flowable do
 * not emit errors. Each adapter this factory produces turns a failure into a YxHttpResult and logs
 * the request URL. That result comes from the installed RxJavaErrorHandler, or is the default
 * error result when no handler is set. Other Rx return types pass through unchanged. The handler
 * field is read only when an error occurs, so calling setErrorHandler also affects calls that were
 * already adapted.
 */
package com.allalix.network;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxErrorHandledCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory callAdapterFactory;
    /**
     * May stay null, in which case failures map to YxHttpResult.errorResult().
     */
    private RxJavaErrorHandler errorHandler;

    /**
     * Private, so instances come only from the three static factories, which mirror the delegate's
     * create variants.
     */
    private RxErrorHandledCallAdapterFactory(RxJava2CallAdapterFactory callAdapterFactory) {
        this.callAdapterFactory = callAdapterFactory;
    }

    public void setErrorHandler(RxJavaErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static RxErrorHandledCallAdapterFactory create() {
        return new RxErrorHandledCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * The async variant lets OkHttp enqueue the call. The scheduler variant subscribes on the
     * given Scheduler.
     */
    public static RxErrorHandledCallAdapterFactory createAsync() {
        return new RxErrorHandledCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
    }

    public static RxErrorHandledCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        return new RxErrorHandledCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler));
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate returns null for return types it cannot adapt, which lets Retrofit try the
        // next factory. That null is passed back unchanged.
        CallAdapter<?, ?> adapter = callAdapterFactory.get(type, annotations, retrofit);

        if (adapter != null) {
            return new RxCallAdapterWrapper(adapter);
        } else {
            return adapter;
        }
    }

    /**
     * Declared as a raw CallAdapter so adapt can return the wrapped Flowable with its element type
     * erased.
     */
    private class RxCallAdapterWrapper implements CallAdapter {

        private final CallAdapter<?, ?> adapter;

        public RxCallAdapterWrapper(CallAdapter<?, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public Type responseType() {
            // Delegated so Retrofit converts the body to the same type the wrapped adapter
            // expects.
            return adapter.responseType();
        }

        @Override
        public Object adapt(final Call call) {
            Object result = adapter.adapt(call);
            // Taken before subscription so the error callback can log it. Call.request() returns
            // the original request without executing it.
            final String url = call.request().url().toString();
            // Observable, Single and other Rx types are returned as built, so their errors still
            // reach subscribers.
            if (result instanceof Flowable) {
                Flowable mFlowable = (Flowable) result;
                // Replaces errors with the handler's result, or a default result when no handler is set
                return mFlowable.onErrorReturn(new Function() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (errorHandler != null) {
                            Logger.INSTANCE.info("YxNetwork", "onErrorReturn mHandler != null url == " + url + ",throwable == " + throwable);
                            // The returned value replaces the error as a normal item, followed by
                            // completion. RxJava 2 does not accept null items, so the handler must
                            // return a result.
                            return errorHandler.onError(url, throwable);
                        }
                        Logger.INSTANCE.info("YxNetwork", "onErrorReturn mHandler == null url == " + url +
                                ",throwable == " + throwable);
                        return com.allalix.network.YxHttpResult.errorResult();
                    }
                });
            }
            return result;
        }
    }

    public interface RxJavaErrorHandler {
        com.allalix.network.YxHttpResult onError(String url, Throwable throwable);
    }
}
