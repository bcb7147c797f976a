/*
 * Prices every package plan from the per-level, per-stage cost table in the background, sums them
 * into totalPrice, then refreshes the list, price and discount hint on the UI thread. Its results
 * feed the discount closure, which compares totalPrice against the extraAmount stored here.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OriginalPriceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanInfo
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class CombinationListActivityCalculationOriginalPriceClosure(
        val activity: CombinationListActivity, val originalPriceConfig: List<OriginalPriceConfig>) : (AnkoAsyncContext<CombinationListActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<CombinationListActivity>) {
        // Reset first because the loop below only adds to totalPrice.
        activity.totalPrice = 0
        for (config in originalPriceConfig) {
            for (packagePlanInfo in activity.packagePlans) {
                for (period in packagePlanInfo.periods) {
                    if (period.level == config.level) {
                        for (cost in config.stageCost) {
                            if (cost.fdStage == activity.fdStage) {
                                // The price is assigned, not added, so a later matching period or
                                // cost overwrites earlier ones; cost 3000 with period 4 gives
                                // 12000. Plans with no match keep their previous prices value.
                                packagePlanInfo.prices = cost.cost * period.period
                            }
                        }
                    }
                }
            }
        }
        for (info in activity.packagePlans) {
            activity.totalPrice += info.prices
        }
        asyncContext.uiThread {
            activity.findViewById<RecyclerView>(R.id.comRecyclerView).run {
                (adapter as BaseQuickAdapter<PackagePlanInfo, BaseViewHolder>).setNewData(activity.packagePlans)
            }
            // The sum is saved before the discount is subtracted, so extraAmount always holds the
            // undiscounted total.
            activity.extraAmount = activity.totalPrice
            if (activity.isDiscountValid) {
                activity.totalPrice -= activity.maxDiscountPrice
                activity.findViewById<TextView>(R.id.priceTv).gravity = Gravity.TOP
                // maxDiscountPrice is in fen, so 2500 / 100.0f shows as 25.0 yuan in the hint.
                activity.findViewById<TextView>(R.id.decTv).text = "购买即可享受优惠，最高优惠" + (activity.maxDiscountPrice / 100.0f) + "元"
            } else {
                activity.findViewById<TextView>(R.id.priceTv).gravity = Gravity.CENTER_VERTICAL
                activity.findViewById<TextView>(R.id.decTv).text = ""
            }
            activity.findViewById<TextView>(R.id.priceTv).text = activity.totalPrice.formatFenWithYenSign()
        }
    }
}
