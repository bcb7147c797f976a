/*
 * Runs a chain of remote lookups for a logged-in user to decide which appointment screen the view
 * shows. Formal bound teachers are fetched first. Only an empty list leads on to the follow-info
 * lookup, and only a follow type of -1 leads on to the order-info lookup. The progress indicator
 * shown in loadData stays up across the whole chain, and whichever step ends the chain dismisses
 * it.
 */
package com.allalix.fudao.appointment

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RelationType
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.TeacherDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

class OrderPresenter(override val view: OrderConstract.View,
                     private val teacherDataSource: TeacherDataSource = kodein.instance(),
                     private val userDataSource: UserDataSource = kodein.instance()) : OrderConstract.Presenter {


    /**
     * When the cached user is not logged in, nothing happens: no progress is shown and no request
     * is made.
     */
    override fun loadData() {
        if (kodein.instance<UserInfoCache>().isLoggedIn) {
            view.showProgress()
            getBindTeachers()
        }

    }

    private fun getBindTeachers() {
        teacherDataSource.getBindTeachers(RelationType.FORMAL)
                .uiSubscribeBy({ view.dismissProgress(); view.onError() }, onFail = {
                    view.dismissProgress()
                    view.toast("获取数据失败...")
                    view.onError()
                }) {
                    // A non-empty teacher list ends the chain here. An empty one falls through to
                    // the follow lookup with progress still showing.
                    if (it.isNotEmpty()) {
                        view.dismissProgress()
                        view.onGetTeachers()
                    } else {
                        getFollower()
                    }
                }
    }

    private fun getFollower() {
        userDataSource.getFollowInfo().uiSubscribeBy(onError = {
            view.dismissProgress()
            view.onError()
        }, onFail = {
            view.dismissProgress()
            view.onError()
        }, onNext = {
            val type = it.type
            if (type == -1) {
                // Type -1 keeps progress up and hands off to the order lookup. onGetFollowInfo is
                // still called in both cases.
                getOrderInfo()
            } else {
                view.dismissProgress()
            }
            view.onGetFollowInfo(it)
        })
    }

    private fun getOrderInfo() {
        // onFinally dismisses progress for every outcome, so the individual callbacks here do not
        // dismiss it.
        teacherDataSource.getOrderInfo().uiSubscribeBy(onFinally = {
            view.dismissProgress()
        }, onError = {
            view.onError()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            view.onOrdered(it.isReserved)
        })
    }
}
