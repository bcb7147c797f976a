/*
 * Pairs a presenter and a view for paying. The presenter starts a payment for a channel, which may
 * be null, with a key and a value. The view shows or dismisses a QR-code dialog and reports the
 * outcome through a Boolean callback.
 */
package com.allalix.fudao.bussiness.account.payment

import android.graphics.Bitmap
import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough

interface PaymentContract {

    interface Presenter : BasePresenter<View> {

        fun pay(channel: PaymentChannel?, key: String, value: String)
    }

    interface View : BaseView<Presenter> {
        var onFinishListener: (Boolean) -> Unit
        fun showQRCodeDialog(bitmap: Bitmap, payThrough: PayThrough, money: Float)

        fun dismissQrCodeDialog()
    }

}
