/*
 * Shows a checkout screen for one goods item and takes the user from choosing a channel to a
 * confirmed payment. Attaching the fragment fetches the tuition balance, and showBalance turns
 * that into needPayAmount, which gates preparePay and sets the amount charged. The pay button runs
 * preparePay, then the optional address confirmation, then payPeriod. payPeriod submits the order
 * and, unless the server reports it complete, hands off to an app SDK flow or to a QR code with
 * status polling. isPaying, selectedChannel and needPayAmount are the state these steps share, and
 * onFinishListener reports success to the caller.
 */
package com.allalix.fudao.bussiness.account.payment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.dravotec.bussiness.account.tuition.TuitionActivity
import com.github.salomonbrys.kodein.instance
import com.m7.imkfsdk.KeFuUtil
import com.allalix.base.uiSubscribeBy
import com.allalix.button.YxButtonD
import com.allalix.fudao.KefuHelper
import com.allalix.fudao.bussiness.account.payment.util.PaymentUtils
import com.allalix.fudao.bussiness.account.payment.util.QRCodeUtils
import com.allalix.fudao.lessonplan.address.ModifyAddressActivity
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.fudao.widget.PaymentChannelView
import com.allalix.ui.dialog.YxAddressDialog
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionStatus
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.event.HomeRefreshPackageEvent
import com.allalix.hfs.fudao.datasource.event.RecommendRefreshEvent
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.fragment.addChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.sysapi.hideKeyboard
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.ui2.safeShow
import com.allalix.yxdnaui.YxTitleBar1a

import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

/**
 * 选择渠道后，主动调用支付接口获取
 */
class GoodsPaymentFragment : BaseFragment() {

    /**
     * Read from the arguments in onViewCreated; showBalance, pay and the logging methods all read
     * it.
     */
    private lateinit var goodsInfo: GoodsInfo

    /**
     * Passed as the "from" extra to BuySuccessActivity; defaults to "home_page" and is forced to
     * "surplus_period" for goods opened from a period record.
     */
    private lateinit var paymentFrom: String

    private val dataSource: AccountDataSource = kodein.instance()
    private val userDataSource: UserDataSource = kodein.instance()

    /**
     * A null value means no channel is chosen; payPeriod maps it through
     * paymentUtils.getPayThrough and asks the user to pick one only when something is still owed.
     */
    private var selectedChannel: PaymentChannel? = null

    /**
     * When true, pay sends the goods' full final price; otherwise it sends only needPayAmount.
     */
    private var hasPackages = false

    /**
     * Mirrors whether a payment request is in flight; every place that touches the pay button sets
     * isEnabled to its negation.
     */
    private var isPaying: Boolean = false
    private lateinit var paymentUtils: PaymentUtils
    /**
     * Kept so onActivityResult can close the old address dialog before showing the edited address.
     */
    private var addressDialog: YxAddressDialog? = null
    /**
     * Kept so the close icon and a SUCCESS status from polling can both dismiss the QR code
     * dialog.
     */
    private var qrCodeDialog: AlertDialog? = null

    /**
     * Must be assigned by the host before any payment completes, because every success path calls
     * it with true.
     */
    lateinit var onFinishListener: (Boolean) -> Unit


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_goods_payments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = requireView().findViewById<YxTitleBar1a>(R.id.afdTitleBar)
        titleBar.leftIconView.setClickListener {
            // Pops the parent fragment's child back stack; with no parent fragment the chain
            // yields null and the activity's back press runs instead.
            this.parentFragment?.childFragmentManager?.popBackStack() ?: activity?.onBackPressed()
        }
        titleBar.rightIconView.setImageResource(R.drawable.mine_icon_kefu_selector)
        titleBar.rightIconView.setClickListener {
            val userInfoCache: UserInfoCache = kodein.instance()


            // Portrait starts the support chat directly; landscape embeds a chat web fragment in
            // the parent, in the container whose id the caller put under KEY_CONTAINER_ID.
            if (requireContext().isPortrait()) {
                KefuHelper.startKeFu(requireContext(), GlobalConfig.appKey, userInfoCache.realName, userInfoCache.userId.toString())
            } else {
                this.parentFragment?.let { parFragment ->
                    val fragment = KeFuUtil.createWebFragment(GlobalConfig.kefuAccessId, userInfoCache.realName, userInfoCache.userId.toString())
                    val tag = "WebChatFragment"
                    parFragment.addChildFragmentWithAnimation(fragment, arguments!!.getInt(KEY_CONTAINER_ID), tag)
                }
                KeFuUtil.a(true)
                KeFuUtil.a(KefuHelper.CreateLayoutImpl())
            }

        }
        // The cast is non-null, so opening the fragment without a GoodsInfo under KEY_GOODS_INFO
        // throws here.
        goodsInfo = arguments?.getSerializable(KEY_GOODS_INFO) as GoodsInfo
        paymentFrom = arguments?.getString(PAYMENT_FROM) ?: "home_page"
        if (goodsInfo.from == GoodsInfo.GoodsFrom.FROM_PEROD_RECORD) {
            paymentFrom = "surplus_period"
        }
        // Example: three packages make both flags true and show "共3个课时包"; one package keeps
        // hasPackages true but hides the link; none makes both false.
        hasPackages = (goodsInfo.packages?.size ?: 0) > 0
        val isPeriodGroup = (goodsInfo.packages?.size ?: 0) > 1
        requireView().findViewById<TextView>(R.id.goodsMore).run {
            visibility = if (isPeriodGroup) View.VISIBLE else View.GONE
            text = "共${goodsInfo.packages?.size ?: 0}个课时包"
            setClickListener {
                // The link is visible only when there is more than one package, so packages is
                // non-null whenever it can be clicked.
                showPeriodList(goodsInfo.packages!!)
            }
        }

        requireView().findViewById<TextView>(R.id.goodsTitle).text = goodsInfo.name
        requireView().findViewById<TextView>(R.id.periodCount).text = goodsInfo.secondName
        requireView().findViewById<TextView>(R.id.priceNow).text = goodsInfo.priceFinal.formatFenWithYenSign()
        val priceBefore = requireView().findViewById<TextView>(R.id.priceBefore)
        // INVISIBLE keeps the space in the layout. The old price is struck through only when it
        // exists and differs from the final price.
        if (goodsInfo.priceOrigin == null || goodsInfo.priceOrigin == goodsInfo.priceFinal) {
            priceBefore.visibility = View.INVISIBLE
        } else {
            priceBefore.visibility = View.VISIBLE
            priceBefore.paintFlags = priceBefore.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            priceBefore.text = goodsInfo.priceOrigin!!.formatFenWithYenSign()
        }

        requireView().findViewById<TextView>(R.id.chargeProtocol).setClickListener {
            startActivity(WebViewLauncher.createIntent(requireContext(), GlobalConfig.webHost, "充值协议","/rechargeAgreement.html"))
        }
        requireView().findViewById<TextView>(R.id.courseBuyProtocol).setClickListener {
            startActivity(WebViewLauncher.createIntent(requireContext(), GlobalConfig.webHost, "星语课堂课程购买协议","/purchaseAgreement.html"))
        }

        // Both channel views report to paymentSelect, which keeps the selection exclusive.
        requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).onPaymentSelectListener = ::paymentSelect
        requireView().findViewById<PaymentChannelView>(R.id.weiXinPayChannel).onPaymentSelectListener = ::paymentSelect

        paymentUtils = PaymentUtils(requireActivity())

        // Reset whenever the view is created so a rebuilt screen starts with an enabled pay
        // button.
        isPaying = false
        requireView().findViewById<YxButtonD>(R.id.pay).setClickListener {
            logPayClick()
            preparePay()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the button after returning from another screen or app, for example an external
        // payment app.
        requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
    }

    private fun showPeriodList(list: List<PeriodPackageInfo>) {
        BottomDialog(requireActivity()).setContent(R.layout.layout_bottom_dialog_d,
                GoodsPaymentFragmentShowPeriodListClosure(requireActivity().applicationContext, list))
                .setCancelable(true).setCanceledOnTouchOutside(true).show()
    }

    /**
     * Checks run in order: the balance must be loaded, the agreement box must be ticked, then the
     * delivery address is confirmed if the goods need one.
     */
    private fun preparePay() {

        // A value of -1 means getBalance has not answered yet, so the tap is ignored without a
        // message.
        if (needPayAmount == -1) {
            return
        }
        if (!requireView().findViewById<CheckBox>(R.id.checkbox).isChecked) {
            toast("请同意星语课堂充值协议!")
            return
        }
        if (goodsInfo.isNeedAddress) {
            showProgress()
            userDataSource.getDeliveryInfo().subscribeUi(onFinish = {
                dismissProgress()
            }, onFail = {
                toast(it.msg)
            }) {
                // A blank recipient after trimming counts as no address, so the editor opens under
                // request code 100 instead of the confirmation dialog.
                if (it.recipient.trim().isEmpty()) {
                    val intent = Intent(requireActivity(), ModifyAddressActivity::class.java)
                    startActivityForResult(intent, 100)
                } else {
                    showAddressDialog(it)
                }
            }.addTo(compositeDisposable())
        } else {
            payPeriod()
        }
    }

    private fun showAddressDialog(deliveryInfo: DeliveryInfo) {
        // Confirming continues to payPeriod. The right button opens the editor with the current
        // address under request code 100, and onActivityResult reopens this dialog with the edited
        // result.
        addressDialog = YxAddressDialog.Builder(requireContext())
                .setPositiveListener(DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    payPeriod()
                })
                .setNegativeListener(GoodsPaymentFragmentShowAddressDialogClosure2)
                .setUserInfo(deliveryInfo.recipient, deliveryInfo.phone, deliveryInfo.province + deliveryInfo.city + deliveryInfo.district + deliveryInfo.detail)
                .setRightButton("修改", View.OnClickListener {
                    val intent = Intent(requireActivity(), ModifyAddressActivity::class.java)
                    intent.putExtra("delivery_address", deliveryInfo)
                    startActivityForResult(intent, 100)
                })
                .create()
        addressDialog?.show()
    }

    /**
     * 购买课时包
     */
    private fun payPeriod() {

        // Resolved before the branch because the success handler below also switches on it to pick
        // the app or QR flow.
        val payThrough = paymentUtils.getPayThrough(selectedChannel)
        // Example: a price of 5000 with a balance of 8000 leaves needPayAmount at 0, so the
        // balance pays everything through FEE and no channel is required.
        val flowablePrepay = if (needPayAmount == 0) {
            pay(PayThrough.FEE)
        } else {
            if (payThrough == null) {
                toast("请选择支付方式")
                return
            } else {
                pay(payThrough)
            }
        }
        // Error and fail re-enable the button at once. onFinish only clears the flag, so the
        // button is re-enabled later by payByApp or payByQRCode's onComplete or by onResume.
        flowablePrepay.subscribeUi(onError = {
            toast("支付失败")
            isPaying = false
            requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
        }, onFail = {
            toast("支付失败：${it.msg}")
            isPaying = false
            requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
        }, onFinish = {
            isPaying = false
        }) {
            // A result marked complete is treated as paid immediately, with no external payment
            // step.
            if (it.complete) {
                logPaySuccess()
                // Only portrait opens the success screen and posts the home and recommendation
                // refresh events; both orientations then notify onFinishListener.
                if (requireContext().isPortrait()) {
                    val intent = Intent(requireActivity(), BuySuccessActivity::class.java)
                    intent.putExtra("from", paymentFrom)
                    startActivity(intent)
                    RxBus.post(HomeRefreshPackageEvent())
                    RxBus.post(RecommendRefreshEvent())
                } else {
                    toast("订单已支付成功！")
                }
                onFinishListener(true)
            } else {
                // App channels go to the payment SDK through paymentUtils, QR channels show a code
                // and poll the status, and any other value throws.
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
        }.addTo(compositeDisposable())
    }

    /**
     * 还需支付的金额，-1 表示余额尚未获取
     */
    private var needPayAmount = -1


    /**
     * Disables the pay button before the request is built, so a second tap cannot submit twice.
     */
    private fun pay(payThrough: PayThrough): Flowable<HfsResult<PaymentData>> {
        isPaying = true
        requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
        // Example: with no packages, a price of 5000 and a balance of 2000 send 3000; with
        // packages the full 5000 is sent whatever the balance.
        val priceFinal = if (hasPackages) goodsInfo.priceFinal else needPayAmount
        val appInfo: AppInfo = kodein.instance()
        // Falls back to ANDROID when AppInfo has no device type.
        val deviceType = appInfo.deviceType ?: DeviceType.ANDROID
        return dataSource.submitGoodsPayment(goodsInfo, priceFinal, payThrough, deviceType)
    }


    /**
     * Records the channel event and hides the keyboard first. A callback that is not from a user
     * click and names the channel already selected clears the selection without changing the
     * views; any other call selects only the given view.
     */
    private fun paymentSelect(view: PaymentChannelView, channel: PaymentChannel, userClicked: Boolean) {
        when (channel) {
            PaymentChannel.WEI_XIN_PAY -> EventCollector.recordEvent("value_czym_Bwx")
            PaymentChannel.ALI_PAY -> EventCollector.recordEvent("value_czym_Bzfb")
        }
        hideKeyboard()
        if (!userClicked && selectedChannel == channel) {
            selectedChannel = null
            return
        }
        requireView().findViewById<PaymentChannelView>(R.id.weiXinPayChannel).isSelected = false
        requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).isSelected = false
        view.isSelected = true
        selectedChannel = channel
    }

    /**
     * The balance is requested as soon as the fragment attaches, so needPayAmount stops being -1
     * only after that reply.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        getBalance()
    }

    /**
     * Each attached child fragment triggers another balance fetch.
     */
    override fun onAttachFragment(childFragment: Fragment?) {
        super.onAttachFragment(childFragment)
        getBalance()
    }

    private fun getBalance() {
        // Network errors and failed results show the same toast and leave needPayAmount unchanged,
        // so preparePay stays blocked.
        dataSource.getCreditCache().fetchData(true).subscribeUi(onSuccess = ::showBalance, onError = {
            toast("网络异常")
        }, onFail = {
            toast("网络异常")
        }).addTo(compositeDisposable())
    }


    /**
     * Example: a balance of 2000 on a price of 5000 shows 2000 usable, sets needPayAmount to 3000
     * and preselects Alipay; a balance of 8000 shows 5000 usable, sets it to 0 and selects no
     * channel.
     */
    private fun showBalance(balance: Int) {
        val amount = goodsInfo.priceFinal
        requireView().findViewById<TextView>(R.id.availableFee).run {
            text = "学费余额${balance.formatFenWithYenSign()}，可用${Math.min(balance, amount).formatFenWithYenSign()}"
        }
        needPayAmount = amount - Math.min(balance, amount)
        if (needPayAmount > 0) {
            requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).isSelected = true
            selectedChannel = PaymentChannel.ALI_PAY
        }
        requireView().findViewById<TextView>(R.id.needPay).text = needPayAmount.formatFenWithYenSign()
    }

    /**
     * A success reports through handlePaySuccess and logs. A user cancel also cancels the payment
     * on the server before the failure toast. onComplete re-syncs the button from isPaying.
     */
    private fun payByApp(data: PaymentData, through: PayThrough) {
        paymentUtils.payByApp(data.params, through)
                .uiSubscribeBy(onError = {
                    handlePayFailure(it.message ?: "")
                }, onComplete = {
                    requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
                }) {
                    if (it.isSuccess) {
                        handlePaySuccess(it.message)
                        logPaySuccess()
                    } else {
                        if (it.isUserCancel) {
                            cancelPayment(data.paymentId)
                        }
                        handlePayFailure(it.message)
                    }
                }
    }

    private fun payByQRCode(data: PaymentData, through: PayThrough) {
        val url =paymentUtils.getQrUrl(data.params)
        // Divides by 100 for display, e.g. a cashAmount of 3050 becomes 30.5.
        val money: Float = data.cashAmount.toFloat() / 100
        QRCodeUtils.getQRBitmap(url, 300)
                .uiSubscribeBy(onError = {
                    toast("生成二维码失败，请重试")
                }, onComplete = {
                    requireView().findViewById<YxButtonD>(R.id.pay).isEnabled = !isPaying
                }) {
                    // Polling starts only after the code is shown, so a failed bitmap build leaves
                    // nothing being polled.
                    showQRCodeDialog(it, through, money)
                    checkPayState(data.paymentId)
                }
    }

    /**
     * Errors go to the closure passed as onError; no success handling is attached to the cancel.
     */
    private fun cancelPayment(paymentId: String) {
        val flowable = dataSource.cancelOrder(paymentId)
                .observeOn(uiScheduler())
        flowable.subscribeUi(onError = GoodsPaymentFragmentCancelPaymentClosure).addTo(compositeDisposable())
    }


    /**
     * Clears the data source caches so balances and orders are reloaded, then reports success to
     * the host.
     */
    private fun handlePaySuccess(message: String?) {
        dismissProgress()
        toast(if (message.isNullOrBlank()) "支付成功" else message!!)
        dataSource.clearCaches()
        onFinishListener(true)
    }

    private fun handlePayFailure(message: String?) {
        dismissProgress()
        toast(if (message.isNullOrBlank()) "支付失败" else message!!)
    }

    /**
     * Polls the server status of one payment until it reaches a final state.
     */
    private fun checkPayState(paymentId: String) {
        // Any earlier status polling is dropped first so only one payment is polled at a time; the
        // poll is in the view's disposables too, so it ends with the view.
        checkPayStateDisposable.clear()
        // A failed status fetch becomes PROCESSING, so a network error keeps the poll running
        // instead of ending it; the closure passed to repeatWhen decides when the fetch repeats.
        dataSource.fetchTransactionStatus(paymentId)
                .onErrorReturnItem(HfsResult(0, "", TransactionStatus.PROCESSING))
                .repeatWhen(GoodsPaymentFragmentCheckPayStateClosure)
                .subscribeUi(onSuccess = {
                    when (it) {
                        // On success the QR dialog closes, success is reported and logged, and
                        // polling stops.
                        TransactionStatus.SUCCESS -> {
                            qrCodeDialog?.dismiss()
                            handlePaySuccess("充值成功")
                            logPaySuccess()
                            checkPayStateDisposable.clear()
                        }
                        // Final failure states stop polling silently; any other status lets the
                        // poll repeat.
                        TransactionStatus.FAILED,
                        TransactionStatus.CANCEL,
                        TransactionStatus.CLOSED -> checkPayStateDisposable.clear()
                        else -> {}
                    }
                }).addTo(checkPayStateDisposable).addTo(compositeDisposable())
    }

    /**
     * Any channel other than WECHAT_PAY_QR, including null, is labelled Alipay. Closing the dialog
     * does not stop the status poll.
     */
    private fun showQRCodeDialog(bitmap: Bitmap?, through: PayThrough?, money: Float) {
        val payMethod = if (through == PayThrough.WECHAT_PAY_QR) "微信" else "支付宝"
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_weixin_code, null, false)
        view.findViewById<ImageView>(R.id.weixinCodeIv).setImageBitmap(bitmap)
        (view.findViewById<ImageView>(R.id.closeIv)).setClickListener {
            qrCodeDialog?.dismiss()
        }
        val moneyTv: TextView = view.findViewById(R.id.moneyTv)
        moneyTv.text = buildSpans(GoodsPaymentFragmentShowQRCodeDialogInlinedApplyLambda2(view, this, bitmap, payMethod, money))
        // Stored before it is shown so the close icon and the polling success branch can dismiss
        // it.
        qrCodeDialog = AlertDialog.Builder(context)
                .setView(view)
                .create()
        qrCodeDialog?.safeShow()
    }

    /**
     * 支付状态查询的订阅
     */
    private val checkPayStateDisposable by lazy(GoodsPaymentFragmentCheckPayStateDisposableClosure2)

    /**
     * Picks the click event from the goods' origin and whether TuitionActivity.from equals 1; any
     * other origin records nothing.
     */
    private fun logPayClick() {
        when (goodsInfo.from) {
            GoodsInfo.GoodsFrom.FROM_BUY_PEROD -> {
                if (TuitionActivity.from != 1)
                    EventCollector.recordEvent("value_wdzfddgmks_Bqrzf")
                else
                    EventCollector.recordEvent("value_ydyzfddgmks_Bqrzf")
            }
            GoodsInfo.GoodsFrom.FROM_BUY_DOUDODU -> EventCollector.recordEvent("value_wdzfddgmdyd_Bqrzf")
            GoodsInfo.GoodsFrom.FROM_PEROD_RECORD -> {
                if (TuitionActivity.from != 1)
                    EventCollector.recordEvent("value_wdzfddkssj_Bqrzf")
                else
                    EventCollector.recordEvent("value_ydyzfddkssj_Bqrzf")
            }
            else -> {}
        }
    }

    /**
     * Uses the same origin and TuitionActivity.from split as logPayClick, but records the success
     * events; it runs from each path that confirms a payment.
     */
    private fun logPaySuccess() {
        when (goodsInfo.from) {
            GoodsInfo.GoodsFrom.FROM_BUY_PEROD -> {
                if (TuitionActivity.from != 1)
                    EventCollector.recordEvent("value_wdzfddgmks_Pzfcgts")
                else
                    EventCollector.recordEvent("value_ydyzfddgmks_Pzfcgts")
            }
            GoodsInfo.GoodsFrom.FROM_BUY_DOUDODU -> EventCollector.recordEvent("value_wdzfddgmdyd_Pzfcgts")
            GoodsInfo.GoodsFrom.FROM_PEROD_RECORD -> {
                if (TuitionActivity.from != 1)
                    EventCollector.recordEvent("value_wdzfddkssj_Pzfcgts")
                else
                    EventCollector.recordEvent("value_ydyzfddkssj_Pzfcgts")
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both address launches use request code 100. Only an OK result carrying a DeliveryInfo
        // under "deliveryInfo" replaces the dialog; a cancel or a missing extra leaves the old
        // dialog as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("deliveryInfo") as? DeliveryInfo)?.let {
                addressDialog?.dismiss()
                showAddressDialog(it)
            }
        }

    }

    /**
     * Argument keys the caller must fill: the goods info is required, the container id is needed
     * for the landscape chat, and the payment source is optional.
     */
    companion object {
        const val KEY_GOODS_INFO = "keyPeriodPackage"
        const val KEY_CONTAINER_ID = "key_container_id"
        const val PAYMENT_FROM = "from"
    }
}
