/*
 * ARouter provider contract that hands out tuition-module fragments and starts purchase and
 * payment flows. Default parameter values let callers leave out optional arguments.
 */
package com.allalix.fudao.api.tuition

import android.app.Activity
import android.support.v4.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo

/** 学费模块ARouter接口
 *
 */
interface TuitionApi : IProvider {

    /**
     * 学费首页Fragment
     */
    fun newHomeFragment(): Fragment

    /**
     * 获取课程包Fragment
     */
    fun newLessonPeriodFragment(periodType: Int = 0, useH5: Boolean = false, canSelect: Boolean = false): Fragment

    /**
     * 获取学费Fragment
     */
    fun newTuitionFragment(orderId: Int = 0, isMine: Boolean = false): Fragment

    /**
     * 选课
     */
    fun newPurchaseFragment(activity: Activity, callback: () -> Unit): Fragment

    /**
     * courseType defaults to 0 when the caller omits it.
     */
    fun newLessonPeriod4PhoneFragment(courseType: Int = 0): Fragment

    fun newBuyDoudouFragment(nextPageClass: Class<*>? = null): Fragment

    fun newCallbackFragment(callback: () -> Unit): Fragment

    /**
     * type has no default and must always be passed; isMine and canSelect both default to false.
     */
    fun newStudentAccountFragment(type: Int, isMine: Boolean = false, canSelect: Boolean = false): Fragment

    fun showPurchaseDialog(activity: Activity)

    /**
     * Needs a host fragment, a request id and the goods to pay for.
     */
    fun startPayment(fragment: Fragment, requestId: Int, goodsInfo: GoodsInfo)
}
