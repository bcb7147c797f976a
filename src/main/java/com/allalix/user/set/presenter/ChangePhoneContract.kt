/*
 * Declares the view callbacks and presenter calls for changing the bound phone. The isOldPhone
 * flag passed to sendVerifyCode comes back unchanged in onGetCode.
 */
package com.allalix.user.set.presenter

import com.allalix.hfs.base.BaseView

interface ChangePhoneContract{

    interface View:BaseView{
        fun onGetCode(isOldPhone: Boolean)
        fun onBindSuccess(newPhone:String)
    }
    interface Presenter{
        fun sendVerifyCode(phone: String, code: String, isOldPhone: Boolean)
        fun bindPhone(phone: String, code: String)
    }
}
