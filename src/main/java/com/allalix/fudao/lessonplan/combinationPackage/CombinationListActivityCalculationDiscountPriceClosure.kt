/*
 * Recomputes the activity's totalPrice in an Anko background block and subtracts any valid
 * discount, then posts CombinationListActivityCalculationDiscountPriceClosure1x2 to the UI thread.
 * It reads and writes the activity's fields directly, and calculateTotalPrice runs first so the
 * discount is taken from a fresh base total.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class CombinationListActivityCalculationDiscountPriceClosure(val activity: CombinationListActivity, val gotoPay: Boolean) : (AnkoAsyncContext<CombinationListActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<CombinationListActivity>) {
        activity.calculateTotalPrice()
        val discountPlanInfo = activity.discountPlan
        if (discountPlanInfo != null) {
            if (activity.isDiscountValid) {
                // A total equal to extraAmount, the undiscounted sum of every package, gets
                // maxDiscountPrice subtracted directly instead of a tier lookup.
                if (activity.totalPrice == activity.extraAmount) {
                    activity.totalPrice = activity.totalPrice - activity.maxDiscountPrice
                } else {
                    // Count the periods of all checked packages to find the matching discount tier
                    var totalCount = 0
                    for (info in activity.packagePlans) {
                        if (info.isCheck && info.periods.isNotEmpty()) {
                            for (period in info.periods) {
                                totalCount += period.period
                            }
                        }
                    }
                    // Takes the first tier in list order whose packageCount the count reaches
                    // (tiers 10, 5 with count 7 pick 5); no tier or no level match leaves the
                    // total undiscounted.
                    discountPlanInfo.discounts.firstOrNull { totalCount >= it.packageCount }?.let { discountPlanDetail ->
                        discountPlanDetail.levelDiscounts.firstOrNull { it.level == activity.level }?.let {
                            activity.totalPrice -= it.price
                        }
                    }
                }
            }
        }
        asyncContext.uiThread(CombinationListActivityCalculationDiscountPriceClosure1x2(this))
    }
}
