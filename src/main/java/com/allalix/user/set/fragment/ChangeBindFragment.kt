/*
 * Shows the bound student passed in the fragment arguments, with the last change time when there
 * is one. Its button opens BindStudentActivity to bind another student and finishes the host
 * activity.
 */
package com.allalix.user.set.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.hfs.base.BaseFragment
import com.allalix.user.R
import com.allalix.user.bind.activity.BindStudentActivity
import com.allalix.user.set.activity.ChangeBindStudentActivity
import com.allalix.utils.DateUtils
import com.allalix.utils.extensions.onClick
import com.allalix.yxrequest.userCenter.entity.RelatedStudents

/**
 * 当前绑定的学生，去更换绑定
 */
class ChangeBindFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_bind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must be present: a missing or null entry makes the cast to RelatedStudents
        // throw.
        val student = arguments?.getSerializable(ChangeBindStudentActivity.PARAM_BIND_STUDENTS) as RelatedStudents
        view.findViewById<TextView>(R.id.studentNameTv).text = student.studentName
        view.findViewById<TextView>(R.id.changeTimeTv).text =
            if (student.changeBindTime > 0) "上次更换：" + DateUtils.formatDate(student.changeBindTime) else ""
        view.findViewById<View>(R.id.changeBindBtn).onClick {
            startActivity(Intent(requireContext(), BindStudentActivity::class.java).apply {
                putExtra("key_virtual_student_id", student.studentId)
                putExtra("is_special", false)
            })
            // The host finishes right after the start, so going back from BindStudentActivity
            // skips this screen.
            requireActivity().finish()
        }
    }
}
