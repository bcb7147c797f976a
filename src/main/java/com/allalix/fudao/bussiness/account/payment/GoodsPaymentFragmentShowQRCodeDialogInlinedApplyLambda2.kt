/*
 * Builds the payment prompt span for the QR-code dialog: plain text naming the pay method, then
 * the amount coloured with R.color.r01, then the currency unit.
 */
package com.allalix.fudao.bussiness.account.payment

import android.graphics.Bitmap
import android.view.View
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class GoodsPaymentFragmentShowQRCodeDialogInlinedApplyLambda2(private val thisApply: View,
                                                private val fragment: GoodsPaymentFragment,
                                                private val bitmap: Bitmap?,
                                                private val payMethod: String,
                                                private val money: Float) : (SpanWithChildren) -> Unit {
    override fun invoke(it: SpanWithChildren) {
        it.text("使用${payMethod}支付")
        // The colour is resolved through thisApply. For example, payMethod 支付宝 and money 9.9f give
        // 使用支付宝支付9.9元 with only 9.9 coloured, and a whole amount prints as 10.0.
        it.foregroundColor(thisApply.getColorCompat(R.color.r01)) {
            text(money.toString())
        }
        it.text("元")
    }

}
