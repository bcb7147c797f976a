/*
 * Base for dialogs sized to match the parent that go full screen without a view background in
 * portrait. It lazily builds grade and subject pickers whose callbacks write the shown text into
 * the subclass's TextView and the index into gradeIndex or subjectIndex, which the subclass's
 * submit then reads.
 */
package com.allalix.fudao.appointment.widget

import android.os.Bundle
import android.view.ViewGroup
import com.allalix.fudao.appointment.orderhelper.orderdialog.GradePicker
import com.allalix.fudao.appointment.orderhelper.orderdialog.SubjectPicker
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.sysapi.hideKeyboard
import com.allalix.hfs.fudao.mvp.BaseDialogFragment
import android.widget.TextView

abstract class SignUpClassDialog : BaseDialogFragment() {
    private var gradePicker: GradePicker? = null
    private var subjectPicker: SubjectPicker? = null
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (requireContext().isPortrait()) {
            isNeedFullScreen = true
            isNeedViewBg = false
        }
    }

    /**
     * Both start at 0 and change only through the picker callbacks.
     */
    protected var gradeIndex = 0
    protected var subjectIndex = 0

    abstract fun getGradeTv(): TextView
    abstract fun getSubjectTv(): TextView

    protected fun showGradePicker(viewGroup: ViewGroup) {
        // The keyboard is hidden before every show, whether the picker is new or reused.
        hideKeyboard()
        // The picker is built once with the first ViewGroup given and then reused, so later calls
        // ignore their viewGroup argument.
        if (gradePicker == null) {
            gradePicker = GradePicker(requireContext(), false, viewGroup, { showStr, index ->
                getGradeTv().text = showStr
                gradeIndex = index
            })
            gradePicker?.show()
        } else {
            gradePicker?.show()
        }
    }

    protected fun showSubjectPicker(viewGroup: ViewGroup) {
        hideKeyboard()
        // Built once and reused in the same way as the grade picker.
        if (subjectPicker == null) {
            subjectPicker = SubjectPicker(requireContext(), false, viewGroup, { showStr, index ->
                getSubjectTv().text = showStr
                subjectIndex = index
            })
            subjectPicker?.show()
        } else {
            subjectPicker?.show()
        }
    }

    abstract fun submit()

}
