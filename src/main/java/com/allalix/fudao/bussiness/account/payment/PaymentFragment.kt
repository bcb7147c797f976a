/*
 * Runs the recharge screen. It reads a PaymentInfo from the arguments and shows either an editable
 * amount or a fixed amount with its info text. It lets the user pick WeChat or Alipay, and on
 * confirm it passes the chosen channel, the typed amount and the bill id to the presenter, but
 * only once the parent-bind check passes. The presenter answers through the PaymentContract.View
 * methods, which build or dismiss the QR code dialog kept in qrCodeDialog. onActivityCreated must
 * set paymentInfo and money before refreshMoneyView reads them, and it must make sure a presenter
 * exists before the confirm button can be clicked.
 */
package com.allalix.fudao.bussiness.account.payment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.KefuHelper
import com.allalix.fudao.bussiness.account.payment.util.PaymentUtils
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.MoneyEditView
import com.allalix.fudao.widget.PaymentChannelView
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.ParentBindChecker
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatYuanWithYenSign
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.sysapi.hideKeyboard
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.ui2.YxTitleBarA1
import com.allalix.ui2.showDialog

class PaymentFragment : BaseFragment(), PaymentContract.View {
    companion object {
        fun newInstance(activity: Activity, paymentInfo: PaymentInfo, finishListener: (isPaySuccess: Boolean) -> Unit = {}): PaymentFragment {
            val fragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGUMENT_KEY_CHARGE_INFO, paymentInfo)
            fragment.arguments = bundle
            // The listener is held only in memory, not in the arguments bundle, so a fragment
            // recreated by the system after process death keeps the default, which does nothing.
            fragment.onFinishListener = finishListener

            // The presenter is created here but not stored; its constructor assigns itself to
            // fragment.presenter. A fragment recreated by the system makes its own in
            // onActivityCreated.
            PaymentPresenter(fragment, PaymentUtils(activity))
            return fragment
        }

        /**
         * onActivityCreated reads the PaymentInfo back under this key with arguments!!, so a
         * fragment created without newInstance and without arguments throws there.
         */
        const val ARGUMENT_KEY_CHARGE_INFO = "ARGUMENT_KEY_CHARGE_INFO"
    }

    //选择的充值渠道
    private var channelType: PaymentChannel? = null
    private lateinit var paymentInfo: PaymentInfo
    /**
     * Starts as paymentInfo.money and is only displayed; the confirm button reads the editor's
     * input instead, so edits to the amount are what get paid.
     */
    private var money = 0f
    /**
     * Keeps the most recent QR dialog so that both its close icon and dismissQrCodeDialog can
     * dismiss it.
     */
    private var qrCodeDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_payment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A lateinit presenter is still unassigned after the system recreates the fragment, so one
        // is built here before any click can reach presenter.pay.
        if (!this::presenter.isInitialized) PaymentPresenter(this, PaymentUtils(requireActivity()))

        requireView().findViewById<YxTitleBarA1>(R.id.afdTitleBar).let {
            it.titleView.text = "充值"
            it.leftIconView.setOnClickListener {
                // When nested in a parent fragment, back pops the parent's child back stack;
                // otherwise the activity handles it.
                val manager = parentFragment?.childFragmentManager
                if (manager != null) {
                    manager.popBackStack()
                } else {
                    activity?.onBackPressed()
                }
            }
            it.rightIconView.setImageResource(R.drawable.mine_icon_kefu_selector)
            it.rightIconView.setOnClickListener {
                val cache: UserInfoCache = kodein.instance()
                KefuHelper.startKeFu(requireContext(), GlobalConfig.appKey, cache.phone, cache.realName)
            }
        }
        // Must come before refreshMoneyView and the canEdit check below, which both read
        // paymentInfo.
        paymentInfo = arguments!!.getSerializable(ARGUMENT_KEY_CHARGE_INFO) as PaymentInfo
        money = paymentInfo.money

        requireView().findViewById<PaymentChannelView>(R.id.weiXinPayChannel).onPaymentSelectListener = ::paymentSelect
        requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).onPaymentSelectListener = ::paymentSelect

        requireView().findViewById<TextView>(R.id.confirmPayBtn).setClickListener {
            EventCollector.recordEvent("value_czym_Bqrzf")
            if (ParentBindChecker.checkBound(requireContext(), "还未绑定孩子，无法充值")) {
                // channelType may be null when nothing is selected or a selection was toggled off;
                // it is passed on unchanged.
                presenter.pay(channelType, requireView().findViewById<MoneyEditView>(R.id.moneyEditView).getMoneyInput(), paymentInfo.analysesBillId)
            }
        }

        refreshMoneyView()

        // With a fixed amount, Alipay's view is clicked programmatically so a channel starts
        // preselected.
        if (!paymentInfo.canEdit) {
            requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).performClick()
        }
    }

    override fun showQRCodeDialog(bitmap: Bitmap, payThrough: PayThrough, money: Float) {
        // Any payThrough other than WECHAT_PAY_QR is labelled as Alipay.
        val method = if (PayThrough.WECHAT_PAY_QR == payThrough) "微信" else "支付宝"
        // constraintLayout only supplies layout params; with attachToRoot false, the view goes
        // into the dialog and not into the screen.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_weixin_code, requireView().findViewById<ConstraintLayout>(R.id.constraintLayout), false)
        view.findViewById<ImageView>(R.id.weixinCodeIv).run {
            setImageBitmap(bitmap)
        }
        view.findViewById<ImageView>(R.id.closeIv).run {
            setClickListener {
                qrCodeDialog?.dismiss()
            }
        }

        view.findViewById<TextView>(R.id.moneyTv).run {
            text = buildSpans {
                text("使用${method}支付")
                foregroundColor(view.getColorCompat(R.color.r01)) {
                    // Float.toString prints 50f as "50.0", unlike the fixed-amount text, which
                    // uses formatYuanWithYenSign.
                    text(money.toString())
                }
                text("元")
            }
        }

        qrCodeDialog = AlertDialog.Builder(context)
                .setView(view)
                .create()
        qrCodeDialog?.showDialog()
    }

    override fun dismissQrCodeDialog() {
        qrCodeDialog?.dismiss()
    }

    /**
     * A real tap on the channel already chosen clears channelType and returns early, without
     * changing either view's selected state. Any other call clears both views and selects v; for
     * example, tapping WeChat while Alipay is chosen leaves only WeChat selected, with channelType
     * WEI_XIN_PAY. A simulated call never takes the toggle-off path, so it always selects.
     */
    private fun paymentSelect(v: PaymentChannelView, channel: PaymentChannel, simulated: Boolean) {
        when (channel) {
            PaymentChannel.WEI_XIN_PAY -> {
                EventCollector.recordEvent("value_czym_Bwx")
            }
            PaymentChannel.ALI_PAY -> {
                EventCollector.recordEvent("value_czym_Bzfb")
            }
            else -> {
            }
        }
        hideKeyboard()
        // The analytics event and hideKeyboard run even when the tap only toggles the selection
        // off.
        if (!simulated && channelType == channel) {
            channelType = null
            return
        }

        requireView().findViewById<PaymentChannelView>(R.id.weiXinPayChannel).run {
            setSelected(false)
        }
        requireView().findViewById<PaymentChannelView>(R.id.aliPayChannel).run {
            setSelected(false)
        }
        v.setSelected(true)
        channelType = channel
    }

    /**
     * The editor gets the amount in both modes. canEdit shows only the editor; otherwise the
     * formatted amount and paymentInfo.info are shown, and the editor is hidden.
     */
    private fun refreshMoneyView() {
        requireView().findViewById<MoneyEditView>(R.id.moneyEditView).run {
            setMoney(money)
        }
        if (paymentInfo.canEdit) {
            requireView().findViewById<TextView>(R.id.fixedMoneyInfoTv).run {
                // INVISIBLE keeps the layout space, so switching modes does not shift the other
                // views.
                setVisibility(View.INVISIBLE)
            }
            requireView().findViewById<TextView>(R.id.fixedMoneyTv).run {
                setVisibility(View.INVISIBLE)
            }
            requireView().findViewById<MoneyEditView>(R.id.moneyEditView).run {
                setVisibility(View.VISIBLE)
            }
        } else {
            requireView().findViewById<TextView>(R.id.fixedMoneyInfoTv).run {
                setVisibility(View.VISIBLE)
            }
            requireView().findViewById<TextView>(R.id.fixedMoneyTv).run {
                setVisibility(View.VISIBLE)
            }
            requireView().findViewById<TextView>(R.id.fixedMoneyTv).run {
                text = formatYuanWithYenSign(money)
            }
            requireView().findViewById<TextView>(R.id.fixedMoneyInfoTv).run {
                text = paymentInfo.info
            }
            requireView().findViewById<MoneyEditView>(R.id.moneyEditView).run {
                setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Defaults to a no-op; newInstance replaces it with the caller's callback.
     */
    override var onFinishListener: (isPaySuccess: Boolean) -> Unit = {}
    /**
     * Reading this before a presenter assigns itself throws, which is why onActivityCreated checks
     * isInitialized.
     */
    override lateinit var presenter: PaymentContract.Presenter
}
