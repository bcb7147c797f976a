/*
 * Guards ARouter navigation to paths that start with "/fd_". When the user is not logged in and
 * the path is not whitelisted, it shows a cancellable progress dialog on the top activity and
 * tries loginWithCachedToken. The navigation then continues or is interrupted depending on that
 * result. Every other route continues at once. init fills the whitelist that process reads.
 */
package com.allalix.fudao.hfs

import android.content.Context
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.github.salomonbrys.kodein.instance
import com.allalix.base.uiSubscribeBy
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.helper.ActivityContainer
import com.allalix.ui2.progressDialog
import io.reactivex.disposables.Disposable

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {

    /**
     * The cache is resolved from kodein only on first use, so building the interceptor does not
     * touch the container.
     */
    private val userInfoCacheLazy = lazy {
        kodein.instance<UserInfoCache>()
    }
    private val userInfoCache by userInfoCacheLazy

    private val whitelistPaths = mutableSetOf<String>()

    override fun process(postcard: Postcard, callback: InterceptorCallback?) {
        val path = postcard.path
        // Routes under /fd_, except whitelisted ones, need a logged-in user
        if (path.startsWith("/fd_") && path !in whitelistPaths && !userInfoCache.isLoggedIn) {
            ActivityContainer.getInstance().peek().runOnUiThread {
                // The subscription is declared outside the dialog so that cancelling the dialog
                // can dispose the pending login request.
                var disposable: Disposable? = null
                ActivityContainer.getInstance().peek().run {
                    progressDialog().apply {
                        setMessage("请稍等...")
                        setCancelable(true)
                        setOnDismissListener {
                            disposable?.dispose()
                        }
                        show()
                    }
                }.also {
                    // A null result becomes false, so it interrupts navigation just like a failed
                    // login; the dialog passed through also is dismissed in onFinally.
                    disposable = FudaoUserApi.loginWithCachedToken().map { it ?: false }.uiSubscribeBy(
                            onError = {
                                showErrorToast()
                                callback?.onInterrupt(it)
                            },
                            onNext = {
                                if (it) {
                                    callback?.onContinue(postcard)
                                } else {
                                    callback?.onInterrupt(RuntimeException("Login required"))
                                }
                            },
                            onFinally = {
                                it.dismiss()
                            }
                    )
                }
            }
            // Returning here keeps the route from being continued before the async login result
            // decides.
            return
        }

        // When callback is null, the route is neither continued nor interrupted here.
        if (callback != null) {
            callback.onContinue(postcard)
        }
    }

    fun showErrorToast() {
        Toast.makeText(ActivityContainer.getInstance().peek(), "发生错误，请尝试重新登录", Toast.LENGTH_SHORT).show()
    }

    override fun init(context: Context?) {
        // This path starts with "/fd_" but skips the login check.
        whitelistPaths.add("/fd_tuition/tuitionActivity")
    }

}
