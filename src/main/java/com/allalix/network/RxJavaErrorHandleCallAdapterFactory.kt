/*
 * Wraps RxJava2CallAdapterFactory so that Flowable call results pass through an error-mapping
 * function. get asks the wrapped factory for an adapter and wraps any adapter it returns in a
 * proxy. The proxy keeps the response type and adapts the call. A Flowable goes through q with a
 * function that maps a Throwable to a YxHttpResult, using the factory's error handler or an empty
 * result. Any other reactive type is returned unchanged.
 */
package com.allalix.network

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxJavaErrorHandleCallAdapterFactory private constructor(private val rxAdapterFactory: RxJava2CallAdapterFactory)
    : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null delegate means the return type is not an RxJava type. Returning null lets
        // Retrofit try its next factory.
        val delegate = rxAdapterFactory.get(returnType, annotations, retrofit)
        return if (delegate != null) RxJavaErrorHandleCallAdapterProxy(delegate) else delegate
    }

    fun setErrorHandler(handler: RxJavaErrorHandler) {
        errorHandler = handler
    }

    /**
     * Read when the function runs on a stream, not when adapt runs. A handler set later still
     * reaches adapters that already exist.
     */
    private var errorHandler: RxJavaErrorHandler? = null

    inner class RxJavaErrorHandleCallAdapterProxy<R, T>(private val delegate: CallAdapter<R, T>) : CallAdapter<R, T> {

        override fun responseType(): Type {
            return delegate.responseType()
        }

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): T {
            // If the cast below throws ClassCastException, the unwrapped result is returned
            // instead.
            val result: Any? = delegate.adapt(call)
            try {
                if (result is Flowable<*>) {
                    // Errors are turned into a result item instead of terminating the stream.
                    return (result as Flowable<Any>).q(object : Function<Any, Any> {
                        override fun apply(any: Any): Any {
                            return handleError(any as Throwable)
                        }

                        private fun handleError(throwable: Throwable): YxHttpResult<Any> {
                            return if (null != errorHandler) {
                                // The URL comes from the original Retrofit call's request, so the
                                // handler knows which endpoint failed.
                                val url = call.request().url().toString()
                                Logger.info(msg = "onErrorReturn " + "mHandler != null url == " + url + ",throwable == " + throwable)
                                errorHandler!!.onError(url, throwable)
                            } else {
                                Logger.info(msg = "onErrorReturn mHandler == null throwable == $throwable")
                                YxHttpResult.empty()
                            }
                        }
                    }) as T
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

            return result as T
        }
    }

    companion object {
        /**
         * Calls run synchronously, with no scheduler by default.
         */
        fun create(): RxJavaErrorHandleCallAdapterFactory {
            return RxJavaErrorHandleCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }

        /**
         * Calls run through Call.enqueue on OkHttp's own threads.
         */
        fun createAsync(): RxJavaErrorHandleCallAdapterFactory {
            return RxJavaErrorHandleCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        }

        /**
         * Each call subscribes on the given scheduler.
         */
        fun createWithScheduler(scheduler: Scheduler): RxJavaErrorHandleCallAdapterFactory {
            return RxJavaErrorHandleCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
        }
    }

}
