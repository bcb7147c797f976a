/*
 * Hosts the flow for changing which student is bound. With more than one related student it first
 * shows a chooser fragment; otherwise it goes straight to the change-bind fragment. The student
 * list comes from the launching intent, or from stored preferences when none is passed or the
 * passed list is empty. next puts the change-bind step on the back stack, and onBackPressed pops
 * back to the chooser only when two entries are stacked, otherwise it closes the activity. The
 * title text is kept in step with the fragment shown.
 */
package com.allalix.user.set.activity

import android.os.Bundle
import com.allalix.hfs.HfsCommonPref
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.utils.extensions.addFragmentToBackStack
import com.allalix.user.R
import com.allalix.user.set.fragment.ChangeBindFragment
import com.allalix.user.set.fragment.ChooseChildFragment
import com.allalix.utils.extensions.onClick
import com.allalix.yxrequest.userCenter.entity.RelatedStudents
import kotlinx.android.synthetic.main.activity_change_bind_student.*

class ChangeBindStudentActivity : BaseActivity() {

    private lateinit var children: ArrayList<RelatedStudents>
    private var hasMultipleChildren: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_bind_student)
        titleBar.leftView.onClick {
            onBackPressed()
        }


        val serializable = intent.getSerializableExtra(PARAM_BIND_STUDENTS)
        // Without a passed list, fall back to a single student built from the stored preferences
        children = (serializable as? ArrayList<RelatedStudents>)?.takeIf { it.isNotEmpty() } ?: kotlin.run{
            val students = RelatedStudents()
            students.studentName = HfsCommonPref.getActiveStudentId()
            students.studentId = HfsCommonPref.getStudentId()
            students.changeBindTime = HfsCommonPref.getChangeBindTime()
            arrayListOf(students)
        }

        hasMultipleChildren = children.size > 1
        // Added on first creation only; after recreation the restored back stack is kept.
        if (savedInstanceState == null) {
            if (hasMultipleChildren) {
                titleBar.titleView.text = "选择学生"
                val chooseChildFragment = ChooseChildFragment()
                chooseChildFragment.arguments = Bundle().apply { putSerializable(PARAM_BIND_STUDENTS, children) }
                addFragmentToBackStack(chooseChildFragment, R.id.container, "ChooseChildFragment")
            } else next(children[0])
        } else {
            // The title names the step the restored back stack shows.
            titleBar.titleView.text = if (supportFragmentManager.findFragmentById(R.id.container) is ChooseChildFragment) "选择学生" else "更换绑定学生"
        }
    }

    // Sets the step title and adds the change-bind fragment with this one student as its argument.
    // With several students this becomes the second back-stack entry.
    fun next(student: RelatedStudents) {
        titleBar.titleView.text = "更换绑定学生"
        val changeBindFragment = ChangeBindFragment()
        changeBindFragment.arguments = Bundle().apply { putSerializable(PARAM_BIND_STUDENTS, student) }
        addFragmentToBackStack(changeBindFragment, R.id.container, "ChangeBindFragment")
    }

    override fun onBackPressed() {
        // Two entries means the chooser plus the change-bind step, so popping returns to the
        // chooser. With any other count the activity closes rather than popping the container
        // empty.
        if (supportFragmentManager.backStackEntryCount == 2) {
            titleBar.titleView.text = "选择学生"
            super.onBackPressed()
        } else finish()
    }

    companion object {
        const val PARAM_BIND_STUDENTS = "param_bind_students"
    }
}
