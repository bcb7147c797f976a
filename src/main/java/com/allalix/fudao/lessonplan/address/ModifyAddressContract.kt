/*
 * Pairs the address-editing screen with its presenter: the view exposes its root view and takes
 * area text, picker display and save completion, while the presenter supplies picker options,
 * loads area data and saves.
 */
package com.allalix.fudao.lessonplan.address

import android.view.ViewGroup
import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.widget.picker.PickerOptions

class ModifyAddressContract {

    interface View : BaseView<Presenter> {
        var decorView: ViewGroup

        fun setAddress(address: String)

        fun showAreaPicker()
        fun onModifySuccess(deliveryInfo: DeliveryInfo)
    }

    interface Presenter : BasePresenter<View> {
        fun getPickerOptions(): PickerOptions

        fun saveDeliveryInfo(deliveryInfo: DeliveryInfo)

        fun loadAreaData()

        /**
         * Lets the view choose between showing the picker and loading area data first.
         */
        fun isAreaLoaded(): Boolean
    }
}
