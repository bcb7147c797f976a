/*
 * Shows one selectable payment channel row whose channel, selected icon and orientation come from
 * XML attributes. The constructor reads the attributes, inflates the matching layout and then
 * calls initView, which looks up the inflated children, so that order must stay. Each click flips
 * the selection and reports it through onPaymentSelectListener.
 */
package com.allalix.fudao.widget

import android.content.Context
import android.util.AttributeSet
import android.support.constraint.ConstraintLayout

import com.allalix.fudao.bussiness.account.payment.PaymentChannel
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState
import com.allalix.hfs.fudao.extensions.resource.drawable.stateListDrawable
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.backgroundColor
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.extensions.view.imageDrawable

import kotlinx.android.synthetic.main.view_payment_channel.view.*

import org.jetbrains.anko.dip

class PaymentChannelView : ConstraintLayout {
    private var paymentChannel = PaymentChannel.WEI_XIN_PAY
    /**
     * Called after each click with this view, its channel and the new selection state; the default
     * does nothing.
     */
    var onPaymentSelectListener: (PaymentChannelView, PaymentChannel, Boolean) -> Unit = { _, _, _ -> }
    private var selectedResId = 0
    private var vertical = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attributeSet, defStyleAttr) {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.PaymentChannelView, defStyleAttr, 0).apply {
            try {
                // The default of -1 only passes if some channel's value is -1, otherwise
                // parseChannel throws, so the attribute must be set.
                paymentChannel = parseChannel(getInt(R.styleable.PaymentChannelView_pcv_payment_channel_type, -1))
                selectedResId = getResourceId(R.styleable.PaymentChannelView_pcv_payment_channel_selected, R.drawable.mine_icon_selected)
                // -1 follows the current screen orientation
                vertical = when (getInt(R.styleable.PaymentChannelView_pcv_payment_channel_orientation, -1)) {
                    -1 -> context.isPortrait()
                    // 0 forces the landscape layout, 1 the vertical one, and any other value falls
                    // back to landscape.
                    0 -> false
                    1 -> true
                    else -> false
                }
            } finally {
                // Runs in finally so the typed array is released even when parseChannel throws.
                recycle()
            }
        }
        inflate(if (vertical) R.layout.view_payment_channel else R.layout.view_payment_channel_land, true)
        // Vertical rows are taller: at a density of 2, 75dp is 150px against 100px for 50dp.
        val minHeight = if (vertical) {
            context.dip(75)
        } else {
            context.dip(50)
        }
        setMinHeight(minHeight)
        initView()
    }

    /**
     * Returns the first channel whose value matches and throws IllegalArgumentException when none
     * does.
     */
    private fun parseChannel(value: Int): PaymentChannel {
        PaymentChannel.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        throw IllegalArgumentException("支付类型只能为 0， 1， 2， 当前值是$value")
    }

    private fun initView() {
        if (vertical) {
            backgroundColor = getColorCompat(R.color.c01)
        } else {
            backgroundDrawable = getDrawableCompat(R.drawable.selector_payment_rectangle)
        }
        // Toggles the selection and mirrors it onto this view's own selected state before
        // notifying the listener, so the listener sees the updated state.
        setClickListener {
            selectIv.isSelected = !selectIv.isSelected
            this@PaymentChannelView.isSelected = selectIv.isSelected
            onPaymentSelectListener(this@PaymentChannelView, paymentChannel, selectIv.isSelected)
        }
        selectIv.imageDrawable = stateListDrawable {
                    // The selected entry is added before the stateless default because a state
                    // list uses its first matching entry.
                    addStateListState(selected = true) {
                        selectIv.getDrawableCompat(selectedResId)
                    }
                    addStateListState {
                        selectIv.getDrawableCompat(R.drawable.mine_icon_unselected)
                    }
                }
        // The vertical layout gets a longer label and the landscape layout a shorter one; other
        // channels keep the layout's own icon and text.
        when (paymentChannel) {
            PaymentChannel.WEI_XIN_PAY -> {
                channelIv.imageDrawable = getDrawableCompat(R.drawable.pay_wx)
                channelTv.text = if (vertical) {
                    "使用微信支付"
                } else {
                    "微信"
                }
            }
            PaymentChannel.ALI_PAY -> {
                channelIv.imageDrawable = getDrawableCompat(R.drawable.pay_zfb)
                channelTv.text = if (vertical) {
                    "使用支付宝支付"
                } else {
                    "支付宝"
                }
            }
            else -> {
            }
        }
    }
}
