/*
 * Works out the discount for one tapped package in the background and then opens
 * PackageDetailActivity on the UI thread with that discount and the plan's identifiers. Unlike the
 * whole-cart discount closure, it counts only this package's periods, and it reports the discount
 * through the shared AtomicReference rather than changing totalPrice.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import com.allalix.fudao.lessonplan.detail.PackageDetailActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanInfo
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import java.util.concurrent.atomic.AtomicReference

class CombinationListActivityCalculationSinglePriceClosure(
        val activity: CombinationListActivity, val info: PackagePlanInfo, val discountPrice: AtomicReference<Int?>) : (AnkoAsyncContext<CombinationListActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<CombinationListActivity>) {
        activity.calculateTotalPrice()
        val discountPlanInfo = activity.discountPlan
        if (discountPlanInfo != null) {
            // Sums the periods of this package alone; an empty periods list gives 0, which only
            // reaches a tier with packageCount 0 or less.
            var totalCount = 0
            for (period in info.periods) {
                totalCount += period.period
            }
            discountPlanInfo.discounts.firstOrNull { totalCount >= it.packageCount }?.let { discountPlanDetail ->
                discountPlanDetail.levelDiscounts.firstOrNull { it.level == activity.level }?.let {
                    // Left unset when no tier or level matches, so the detail screen gets whatever
                    // value the caller put in the reference.
                    discountPrice.set(it.price)
                }
            }
        }
        asyncContext.uiThread {
            activity.startActivity<PackageDetailActivity>(
                    "ClassPackageType" to activity.type,
                    "isFromCom" to true,
                    "discountPrice" to discountPrice.get(),
                    "planId" to activity.planId,
                    "packageId" to info.id,
                    "discount_end" to (activity.discountPlan?.expireTime),
                    "from" to activity.from
            )
        }
    }
}
