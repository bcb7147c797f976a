package com.allalix.user.set.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.allalix.hfs.base.BaseFragment
import com.allalix.user.R
import com.allalix.user.set.activity.ChangePhoneActivity
import com.allalix.utils.CommonUtils
import com.allalix.utils.extensions.onClick

/**
 * 换绑手机：输入新手机号，下一步获取验证码
 */
class ModifyPhoneFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_modify_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneEt = view.findViewById<EditText>(R.id.phoneEt)
        view.findViewById<View>(R.id.nextBtn).onClick {
            val phone = phoneEt.text.toString().trim()
            if (!CommonUtils.isPhoneNumber(phone)) {
                showToast("输入手机格式有误")
                return@onClick
            }
            (requireActivity() as ChangePhoneActivity).next(phone)
        }
    }
}
