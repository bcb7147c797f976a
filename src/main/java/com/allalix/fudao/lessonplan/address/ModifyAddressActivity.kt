/*
 * Edits a delivery recipient's name, phone, area and detailed address, prefilled from a
 * DeliveryInfo passed in the launching intent. The area field is filled through a picker whose
 * options come lazily from the presenter, with area data loaded first when the presenter reports
 * it is missing. Saving checks each field in order, stops at the first failure with a toast, and
 * hands a new DeliveryInfo to the presenter, which answers through onModifySuccess to return it as
 * the activity result. Leaving by the title-bar icon or the back key asks for confirmation while
 * any field holds text.
 */
package com.allalix.fudao.lessonplan.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.extensions.sysapi.hideKeyboard
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.picker.PickerOptions
import com.allalix.ui2.afdDialogB01
import kotlinx.android.synthetic.main.activity_modify_address.*
import java.util.regex.Pattern

class ModifyAddressActivity : BaseActivity(), ModifyAddressContract.View {
    companion object {
        /**
         * Intent extra key for the DeliveryInfo to prefill; without it the form starts empty.
         */
        const val DELIVERY_ADDRESS = "delivery_address"
    }

    private var deliveryInfo: DeliveryInfo? = null

    override lateinit var decorView: ViewGroup
    override lateinit var presenter: ModifyAddressContract.Presenter

    /**
     * Built on first use, so presenter must already be assigned in onCreate before the picker is
     * shown.
     */
    private val mAddressPicker: PickerOptions by lazy { presenter.getPickerOptions() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_address)
        yxTitlebar.rightTitleView.setTextColor(ContextCompat.getColor(this, R.color.r01))
        // as? gives null for a missing extra or another type, leaving the form blank and the title
        // unchanged.
        deliveryInfo = intent?.getSerializableExtra(DELIVERY_ADDRESS) as? DeliveryInfo
        deliveryInfo?.let { deliveryInfo ->
            yxTitlebar.titleView.text = "修改收件人信息"
            valuePeopleEt.setText(deliveryInfo.recipient)
            // Puts the cursor after the prefilled name.
            valuePeopleEt.setSelection(deliveryInfo.recipient.length)
            valuePhoneEt.setText(deliveryInfo.phone)
            // Parts are joined with no separator, so province A, city B and district C show as
            // ABC.
            valueAddressEt.setText("${deliveryInfo.province}${deliveryInfo.city}${deliveryInfo.district}")
            valueAddressDetailEt.setText(deliveryInfo.detail)
        }

        // Both are assigned before any click listener can fire, since those listeners call the
        // presenter.
        decorView = rootView
        presenter = ModifyAddressPresenter(this)
        addressBar.setClickListener {
            hideKeyboard()
            // When area data is not loaded, this click only starts loading and does not open the
            // picker itself.
            if (presenter.isAreaLoaded()) {
                showAreaPicker()
            } else {
                presenter.loadAreaData()
            }
        }
        yxTitlebar.leftIconView.setOnClickListener {
            if (hasUnsavedInput()) {
                showCancelTip()
            } else {
                finish()
            }
        }
        yxTitlebar.rightTitleView.setOnClickListener {
            val recipient = valuePeopleEt.text.toString().trim()
            if (recipient.isEmpty()) {
                toast("请填写收件人")
                return@setOnClickListener
            }

            // Recipient may only contain Chinese characters, letters and digits
            val nameReg = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9]+$")
            if (nameReg.matcher(recipient).matches().not()) {
                toast("请输入正确的收件人")
                return@setOnClickListener
            }

            val phone = valuePhoneEt.text.toString().trim()
            if (phone.isEmpty()) {
                toast("请填写手机号码")
                return@setOnClickListener
            }
            // Exactly 11 digits starting with 1; a number with a country prefix or separators
            // fails.
            val pattern = Pattern.compile("^1\\d{10}$")
            val isPhone = pattern.matcher(phone).matches()
            if (!isPhone) {
                toast("请输入正确的手机号码")
                return@setOnClickListener
            }

            // Only checks that an area was shown in the field; its text is not parsed.
            val province = valueAddressEt.text.toString()
            if (province.trim().isEmpty()) {
                toast("请选择收件地址")
                return@setOnClickListener
            }

            val detail = valueAddressDetailEt.text.toString().trim()
            if (detail.isEmpty()) {
                toast("请填写详细地址")
                return@setOnClickListener
            }

            // Province, city and district come from the incoming DeliveryInfo, or empty strings
            // when none was passed, not from the area field's text.
            deliveryInfo = DeliveryInfo(recipient, phone,
                    deliveryInfo?.province ?: "", deliveryInfo?.city ?: "",
                    deliveryInfo?.district ?: "", detail)
            // Non-null because it was assigned just above.
            presenter.saveDeliveryInfo(deliveryInfo!!)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only when the confirmation dialog is shown; otherwise default
        // handling applies.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedInput()) {
                showCancelTip()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Any non-blank field counts, including prefilled values, so editing an existing address
     * always prompts on leaving even when nothing changed.
     */
    private fun hasUnsavedInput(): Boolean {
        val etPeople = valuePeopleEt.text.toString().trim()
        if (etPeople.isNotEmpty()) {
            return true
        }
        val etPhone = valuePhoneEt.text.toString().trim()
        if (etPhone.isNotEmpty()) {
            return true
        }
        val etAddress = valueAddressEt.text.toString().trim()
        if (etAddress.isNotEmpty()) {
            return true
        }
        val etAddressDetail = valueAddressDetailEt.text.toString().trim()
        if (etAddressDetail.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun showCancelTip() {
        // The cancel button finishes without saving; the ok button only dismisses the dialog and
        // keeps the form.
        afdDialogB01(this) {
            content = "是否离开填写收件信息页面\n离开后无法保存收件信息"
            cancelButton("离开") {
                finish()
            }
            okButton("继续填写") {
                it.dismiss()
            }
        }.display()
    }

    override fun setAddress(address: String) {
        (valueAddressEt as TextView).text = address
    }

    override fun showAreaPicker() {
        mAddressPicker.show()
    }

    override fun onModifySuccess(deliveryInfo: DeliveryInfo) {
        // The result uses the key "deliveryInfo", not the DELIVERY_ADDRESS key used for input.
        setResult(Activity.RESULT_OK, Intent().putExtra("deliveryInfo", deliveryInfo))
        finish()
    }
}
