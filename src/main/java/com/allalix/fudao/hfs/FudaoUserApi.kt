/*
 * Exposes the student login and invite-code flows as RxJava streams. Each login builds a
 * LoginParam, sends it through the injected user data source and maps the response on the main
 * thread. A successful response resets the login state. The cached-token login first fetches a
 * token from a router-supplied provider. The invite-code flow submits only after confirmLogin has
 * either found a cached session or logged in.
 */
package com.allalix.fudao.hfs

import android.app.Activity
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bussiness.users.LoginStateUtils
import com.allalix.fudao.exception.BaseException
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsUserType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InviteCodeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginParam
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object FudaoUserApi {
    /**
     * Resolved from the container when the object is first initialised, while the cache and
     * provider below are resolved lazily on first use.
     */
    private val userDataSource: UserDataSource = kodein().instance()
    private val userInfoCacheLazy = lazy { kodein().instance<UserInfoCache>() }

    private val userInfoCache by userInfoCacheLazy

    /**
     * Looks up whichever HfsDataProvider implementation is registered with the router, and does so
     * on the first token request.
     */
    private val hfsDataProviderLazy = lazy {
        ARouter.getInstance().navigation(HfsDataProvider::class.java)
    }

    private val hfsDataProvider by hfsDataProviderLazy

    fun loginByToken(token: String? = null): Flowable<Boolean?> {
        // A missing or empty token throws here synchronously rather than as a stream error. Inside
        // loginWithCachedToken's flatMap, RxJava turns the throw into an error signal.
        if (token == null || token.isEmpty()) {
            throw BaseException("获取token失败")
        }
        val loginParam = LoginParam(
                userType = HfsUserType.STUDENT,
                hfsToken = token,
                deviceType = kodein().instance<AppInfo>().deviceType

        )
        // Only a successful response resets the login state; the emitted value is the response
        // data, or the success flag when the response carries no data.
        return userDataSource.login(loginParam)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (it.success) {
                        LoginStateUtils.reset()
                    }
                    it.data ?: it.success
                }
    }

    fun loginByPassword(userName: String, password: String): Flowable<Boolean?> {
        val loginParam = LoginParam(
                userType = HfsUserType.STUDENT,
                username = userName,
                password = password,
                deviceType = kodein().instance<AppInfo>().deviceType
        )
        // Uses the same response mapping as loginByToken, so success resets login state and the
        // emitted value falls back to the success flag.
        return userDataSource.login(loginParam).observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (it.success) {
                        LoginStateUtils.reset()
                    }
                    it.data ?: it.success
                }
    }

    fun loginWithCachedToken(): Flowable<Boolean?> {
        return hfsDataProvider
                .getToken().subscribeOn(Schedulers.io()).flatMap {
                    loginByToken(it)
                }
    }


    fun confirmLogin(): Flowable<Boolean?> {
        // A session already marked as logged in by the cache skips the network and emits true at
        // once.
        if (userInfoCache.isLoggedIn) {
            return Flowable.just(true)
        } else {
            return loginWithCachedToken()
        }
    }

    fun postInviteCode(code: String,
                       activity: Activity,
                       compositeDisposable: CompositeDisposable,
                       onFailed: (String) -> Unit,
                       onSuccess: () -> Unit) {
        // The invite code is submitted after confirmLogin emits, whatever value it emits.
        val request = confirmLogin().flatMap {
                userDataSource.submitInviteCode(InviteCodeParam(code))
            }
            .delay(500, TimeUnit.MILLISECONDS, Schedulers.computation(), true)
        // The 500 ms delay runs on the computation scheduler. Because delayError is true, errors
        // are held back as well as results, so every outcome reaches the UI at least half a second
        // later.
        request
                .subscribeUi({
                    // On this failure path, the same fixed message is shown as a toast and passed
                    // to onFailed.
                    Toast.makeText(activity, "请求失败，请重试", Toast.LENGTH_SHORT).show()
                    onFailed("请求失败，请重试")
                }, onFail = {
                    var msg = when (it.code) {
                        // Server codes 9997 to 9999 get fixed messages, and any other code shows
                        // the message carried by the response.
                        9997 -> "该邀请码仅限好分数辅导新用户使用"
                        9998 -> "您已填写过邀请码"
                        9999 -> "邀请码无效"
                        else -> it.msg
                    }

                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    onFailed(msg)
                }) {
                    // The toast is shown before onSuccess runs. The subscription is added to the
                    // caller's CompositeDisposable, so clearing it cancels the pending request.
                    Toast.makeText(activity, "恭喜!邀请码填写成功", Toast.LENGTH_SHORT).show()
                    onSuccess()
                }.addTo(compositeDisposable)
    }

    fun logout() {
        // Only delegates to LoginStateUtils and makes no request here.
        LoginStateUtils.logout()
    }
}
