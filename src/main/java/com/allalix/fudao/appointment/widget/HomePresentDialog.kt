/*
 * Collects a student's name, phone, grade and subject and sends them through
 * AccountDataSource.fetchRecords. The pickers inherited from SignUpClassDialog fill gradeTv and
 * subjectTv and set gradeIndex and subjectIndex. submit checks the text fields and those values
 * before making the request.
 */
package com.allalix.fudao.appointment.widget

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.appointment.R
import com.allalix.fudao.appointment.orderhelper.orderdialog.OrderDialogHelper
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.extensions.view.setClickListener
import kotlinx.android.synthetic.main.dialog_home_present.*

class HomePresentDialog : SignUpClassDialog() {
    override fun getGradeTv(): TextView = gradeTv

    override fun getSubjectTv(): TextView = subjectTv

    override fun getContentViewId(): Int = R.layout.dialog_home_present
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The pickers attach to the dialog window's decor view. If the window is missing or its
        // view is not a ViewGroup, taps on the grade and subject fields do nothing.
        val viewGroup = dialog?.window?.decorView as? ViewGroup
        gradeTv.setClickListener {
            viewGroup?.let {
                showGradePicker(it)
            }
        }
        subjectTv.setClickListener {
            viewGroup?.let {
                showSubjectPicker(it)
            }
        }
        submitTv.setClickListener {
            submit()
        }
        closeImg.setClickListener {
            dismiss()
        }
    }

    override fun submit() {
        val name = studentNameTv.text.trim().toString()
        if (name.isEmpty()) {
            toast("名字不能为空")
            return
        }
        val phone = studentNumberTv.text.trim().toString()
        if (phone.isEmpty()) {
            toast("手机号不能为空")
            return
        }
        // A choice counts as missing only when the text is blank and the index is still 0. For
        // example, blank text with gradeIndex 0 stops here, while any picked text passes even at
        // index 0.
        if (gradeTv.text.trim().isEmpty() && gradeIndex == 0) {
            toast("请选择年级")
            return
        }
        if (subjectTv.text.trim().isEmpty() && subjectIndex == 0) {
            toast("请选择科目")
            return
        }

        showProgress("正在提交...")
        // The dialog is dismissed in onFinally together with the progress indicator, so it closes
        // whether the request succeeds, is rejected or errors.
        accountDataSource.fetchRecords(name, phone, gradeIndex, subjectIndex).uiSubscribeBy({
            toast("网络错误，请稍后重试")
        }, onFinally = {
            dismissProgress()
            dismiss()
        }) {
            if (it.success) {
                OrderDialogHelper.showResultToast(requireActivity())
            } else {
                // Code -1 gets the same network-error toast as a thrown error, while other codes
                // show the server's msg.
                if (it.code == -1) {
                    toast("网络错误，请稍后重试")
                } else {
                    toast(it.msg)
                }
            }
        }
    }

    // Resolved from kodein on first use, which happens only in submit.
    private val accountDataSource: AccountDataSource by lazy { kodein.instance<AccountDataSource>() }

}
