/*
 * Runs a top-up payment from entered amount to settled order. Input is checked first, then fee
 * goods are fetched and a payment is submitted for them. The returned data goes either to an app
 * payment or to a QR code dialog, which polls the transaction status every second. The view is
 * linked at construction and all feedback goes through its progress and toast calls. Success on
 * either path clears the data source caches and tells the view to finish.
 */
package com.allalix.fudao.bussiness.account.payment

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bussiness.account.payment.util.PaymentUtils
import com.allalix.fudao.bussiness.account.payment.util.QRCodeUtils
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FeeGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionStatus
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.domain.isFloatString
import com.allalix.hfs.fudao.extensions.domain.parseFloatOrZero
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class PaymentPresenter(
        override val view: PaymentContract.View,
        private val paymentUtils: PaymentUtils,
        val dataSource: AccountDataSource = kodein.instance()
) : PaymentContract.Presenter {

    init {
        // Registers this presenter on the view at construction, so the view has it before any user
        // action can call pay.
        view.presenter = this
    }

    /**
     * Holds only the current status poll. It is created lazily, on the first QR payment.
     */
    private val checkPayStateDisposable by lazy { CompositeDisposable() }

    override fun pay(channel: PaymentChannel?, money: String, analysesBillId: String) {
        if (validateInput(channel, money)) {
            // Converts yuan to cents, rounding to the nearest cent, so "19.99" becomes 1999.
            val payInCent = (money.parseFloatOrZero() * 100).roundToInt()
            val payThrough = paymentUtils.getPayThrough(channel)
            // A channel the utils cannot map ends the call silently, before any progress is shown.
            if (payThrough == null) {
                return
            }
            view.showProgress("正在获取订单信息")
            // The submission is chained from onNext, so it starts only after the fee goods arrive.
            dataSource.fetchFeeGoods().uiSubscribeBy(
                    onError = {
                        view.toast(it.messageOrDefault())
                    },
                    onFinally = {
                        view.dismissProgress()
                    },
                    onFail = {
                        view.toast(it.msg)
                    },
                    onNext = {
                        startPayFee(it, payThrough, payInCent, analysesBillId)
                    })
        }
    }

    private fun startPayFee(goods: FeeGoods, payThrough: PayThrough, payInCent: Int, analysesBillId: String) {
        // Falls back to ANDROID when AppInfo reports no device type.
        dataSource.submitFeeGoodsPayment(goods, payThrough, kodein.instance<AppInfo>().deviceType
                ?: DeviceType.ANDROID, payInCent, analysesBillId).uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                },
                onNext = {
                    if (it.complete) {
                        // An already complete order only gets a toast here; caches are not cleared
                        // and the view is not finished.
                        view.toast("订单已支付成功！")
                    } else {
                        // App-based methods go to payByApp and QR methods go to payByQRCode. Any
                        // other PayThrough throws inside onNext.
                        when (payThrough) {
                            PayThrough.WECHAT_PAY_APP,
                            PayThrough.HFS_WECHAT_PAY_APP,
                            PayThrough.HFS_PARENT_WECHAT_PAY_APP,
                            PayThrough.ALI_PAY_APP -> payByApp(it, payThrough)
                            PayThrough.WECHAT_PAY_QR,
                            PayThrough.ALI_PAY_QR -> payByQRCode(it, payThrough)
                            else -> throw IllegalArgumentException("Unsupported pay method: $payThrough")
                        }
                    }
                }
        )
    }

    private fun payByApp(data: PaymentData, payThrough: PayThrough) {
        paymentUtils.payByApp(data.params, payThrough).normalUiSubscribeBy(
                onError = {
                    showPayFailed(it.message ?: "")
                },
                onNext = {
                    if (it.isSuccess) {
                        onPaySuccess(it.message)
                    } else {
                        // A user cancel also cancels the order on the server, and the failure
                        // message is still shown afterwards.
                        if (it.isUserCancel) {
                            cancelPayment(data.paymentId)
                        }
                        showPayFailed(it.message)
                    }
                })
    }

    private fun payByQRCode(data: PaymentData, payThrough: PayThrough) {
        val qrUrl = paymentUtils.getQrUrl(data.params)
        // The cash amount arrives in cents and is shown in yuan, so 1999 becomes 19.99.
        val money = data.cashAmount.toFloat() / 100
        // Polling starts only once the bitmap is built and the dialog is shown. If the bitmap
        // fails, there is no poll.
        QRCodeUtils.getQRBitmap(qrUrl, 300).normalUiSubscribeBy(
                onError = {
                    view.toast("生成二维码失败，请重试")
                },
                onNext = {
                    view.showQRCodeDialog(it, payThrough, money)
                    checkPayState(data.paymentId)
                })
    }

    private fun checkPayState(paymentId: String) {
        // Drops any earlier poll, so at most one payment is polled at a time.
        checkPayStateDisposable.clear()
        // Poll the payment status once per second until a final state clears the subscription
        // or the view is destroyed (it is in the view's disposables too)
        dataSource.fetchTransactionStatus(paymentId)
                .onErrorReturnItem(HfsResult(0, "", TransactionStatus.PROCESSING))
                .repeatWhen {
                    // Each completed fetch waits one second, then resubscribes. Because errors
                    // were mapped to PROCESSING just above, a failed request keeps the loop going
                    // instead of ending it.
                    it.flatMap { Flowable.timer(1, TimeUnit.SECONDS) }
                }
                .subscribeUi(
                        onSuccess = {
                            when (it) {
                                TransactionStatus.SUCCESS -> {
                                    view.dismissQrCodeDialog()
                                    onPaySuccess("充值成功")
                                    checkPayStateDisposable.clear()
                                }
                                // Terminal non-success states stop polling without a message and
                                // leave the dialog open.
                                TransactionStatus.FAILED,
                                TransactionStatus.CANCEL,
                                TransactionStatus.CLOSED -> checkPayStateDisposable.clear()
                                else -> {}
                            }
                        }
                ).addTo(checkPayStateDisposable).addTo(view.compositeDisposable())
    }

    private fun cancelPayment(paymentId: String) {
        // The result is ignored; only the subscription's own error handling reports problems.
        dataSource.cancelOrder(paymentId).uiSubscribeBy(onNext = {})
    }

    /**
     * Shared by the app and QR paths. A blank message falls back to a default success text.
     */
    private fun onPaySuccess(message: String) {
        view.dismissProgress()
        view.toast(if (message.isBlank()) "充值成功" else message)
        dataSource.clearCaches()
        view.onFinishListener(true)
    }

    private fun showPayFailed(message: String) {
        view.dismissProgress()
        view.toast(if (message.isBlank()) "充值失败" else message)
    }

    /**
     * Checks run in order: blank, not numeric, zero, then missing channel. The first failure shows
     * its toast and returns false. "0.00" passes the numeric check but then gets the same prompt
     * as a blank amount.
     */
    private fun validateInput(channel: PaymentChannel?, money: String): Boolean {
        when {
            money.isBlank() -> {
                view.toast("请输入充值金额")
                return false
            }
            !money.isFloatString() -> {
                view.toast("充值金额有误！")
                return false
            }
            money.parseFloatOrZero() == 0f -> {
                view.toast("请输入充值金额")
                return false
            }
            channel == null -> {
                view.toast("请选择支付方法")
                return false
            }
            else -> return true

        }
    }
}
