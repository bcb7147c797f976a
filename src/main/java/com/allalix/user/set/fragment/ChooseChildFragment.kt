package com.allalix.user.set.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.allalix.hfs.base.BaseFragment
import com.allalix.user.R
import com.allalix.user.set.activity.ChangeBindStudentActivity
import com.allalix.yxrequest.userCenter.entity.RelatedStudents

/**
 * 选择要更换绑定的学生
 */
class ChooseChildFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_choose_child, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val children = arguments?.getSerializable(ChangeBindStudentActivity.PARAM_BIND_STUDENTS) as? ArrayList<RelatedStudents> ?: arrayListOf()
        val list = view.findViewById<ListView>(R.id.childList)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, children.map { it.studentName })
        list.setOnItemClickListener { _, _, position, _ ->
            (requireActivity() as ChangeBindStudentActivity).next(children[position])
        }
    }
}
