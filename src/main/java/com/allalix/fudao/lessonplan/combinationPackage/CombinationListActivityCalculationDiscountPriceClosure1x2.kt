/*
 * Final UI step of the discount-price calculation: shows closure.activity.totalPrice in priceTv,
 * formatted from fen with a yen sign. When gotoPay is set, it continues to goToPayment.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import android.widget.TextView
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign

internal class CombinationListActivityCalculationDiscountPriceClosure1x2(private val closure: CombinationListActivityCalculationDiscountPriceClosure) : Function1<CombinationListActivity, Unit> {
    override fun invoke(activity: CombinationListActivity) {

        val priceTv = closure.activity.findViewById<TextView>(R.id.priceTv)
        priceTv.text = formatFenWithYenSign(closure.activity.totalPrice)
        if (closure.gotoPay) {
            closure.activity.goToPayment()
        }
    }

}
