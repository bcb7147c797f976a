/*
 * Collects a name, grade and subject in a dialog and sends them as a free order request through
 * TeacherDataSource. onActivityCreated clears the grade and subject labels, chooses the view the
 * pickers attach to, and wires the buttons. submit validates the inputs, shows progress and calls
 * applyOrderFree. On success it either dismisses with a result toast in portrait or, in landscape,
 * swaps the submit layout for the order layout.
 */
package com.allalix.fudao.appointment.orderhelper

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.fudao.appointment.orderhelper.orderdialog.OrderDialogHelper
import com.allalix.fudao.appointment.widget.SignUpClassDialog
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderFreeParam
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.TeacherDataSource
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_order_submit.*

class OrderSubmitFragment : SignUpClassDialog() {

    private val teacherDataSource: TeacherDataSource = kodein().instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The labels start blank, so submit treats grade and subject as unchosen until a label
        // gets text or its index becomes nonzero.
        gradeTv.text = ""
        subjectTv.text = ""
        // Pickers attach to the dialog window in portrait, otherwise to the host layout
        val ct: ViewGroup = if (requireContext().isPortrait()) {
            dialog.window.decorView as ViewGroup
        } else {
            // If there is no parent fragment view, the pickers attach to the activity's content
            // view.
            pickerParent() ?: requireActivity().findViewById<ViewGroup>(android.R.id.content)
        }
        gradeTv.setClickListener {
            showGradePicker(ct)
        }

        subjectTv.setClickListener {
            showSubjectPicker(ct)
        }
        // closeIv is nullable here, so the dismiss listener is set only when the view is found.
        closeIv?.setClickListener {
            dismiss()
        }
        submitTv.setClickListener {
            submit()
        }
    }

    override fun submit() {
        val name = nameTv.text.trim().toString()
        if (name.isEmpty()) {
            toast("名字不能为空")
            return
        }
        // A grade counts as chosen if the label has text or gradeIndex is nonzero. Only a blank
        // label together with index 0 blocks submission, so a blank label with gradeIndex 2 still
        // passes. The subject check below follows the same rule.
        if (gradeTv.text.trim().isEmpty() && gradeIndex == 0) {
            toast("请选择年级")
            return
        }
        if (subjectTv.text.trim().isEmpty() && subjectIndex == 0) {
            toast("请选择科目")
            return
        }
        showProgress("正在提交..")
        // onFinish hides the progress shown above, onFail toasts the error message, and the
        // trailing lambda handles success.
        val subscribe = teacherDataSource.applyOrderFree(OrderFreeParam(name, gradeIndex, subjectIndex)).subscribeUi(
                onFinish = {
                    dismissProgress()
                }, onFail = {
            toast(it.msg)

        }) {
            if (requireContext().isPortrait()) {
                dismiss()
                OrderDialogHelper.showResultToast(requireActivity())
            } else {
                submitLayout.visibility = View.GONE
                orderLayout.visibility = View.VISIBLE
                rootLayout.setBackgroundResource(R.color.c01)
            }
        }
        // Adds the subscription to compositeDisposable(), grouping it with the dialog's other
        // subscriptions.
        subscribe.addTo(compositeDisposable())
    }


    override fun getGradeTv(): TextView = gradeTv

    override fun getSubjectTv(): TextView = subjectTv

    override fun getContentViewId(): Int = R.layout.fragment_order_submit

    /** The host layout the pickers attach to in landscape: the parent fragment's view, if any. */
    private fun pickerParent() = parentFragment?.view as? ViewGroup

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
