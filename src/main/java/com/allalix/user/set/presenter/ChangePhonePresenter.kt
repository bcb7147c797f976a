/*
 * Requests SMS codes and submits the phone change, reporting results to a
 * ChangePhoneContract.View. It does not extend BasePresenter, so requests are registered through
 * view.addDisposable instead. Each request shows progress before it starts and dismisses it in
 * doFinally.
 */
package com.allalix.user.set.presenter

import com.allalix.hfs.HfsCommonPref
import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.ui.dialog.DialogUtil
import com.allalix.user.CaptchaHelper
import com.allalix.user.R
import com.allalix.user.UserTask
import com.allalix.user.mine.task.UserCenterTask
import com.allalix.utils.ToastUtils
import com.allalix.yxrequest.userCenter.entity.VerifyCodeInfo

class ChangePhonePresenter(
    private val view: ChangePhoneContract.View,
    private val userTask: UserTask = UserTask(),
    private val userCenterTask: UserCenterTask = UserCenterTask()
) : ChangePhoneContract.Presenter {


    private val captchaHelper: CaptchaHelper by lazy {
        CaptchaHelper(view)
    }

    /**
     * The code request sends CHANGE_PHONE_TYPE and a bind type that depends on the client kind.
     * Success calls onGetCode with isOldPhone unchanged, and code 4044 shows a toast saying the
     * phone is already taken.
     */
    override fun sendVerifyCode(phoneNo: String, code: String, isOldPhone: Boolean) {
        view.showProgress(view.context().getString(R.string.progressloading))
        view.addDisposable(userCenterTask.getVerifyCode(CHANGE_PHONE_TYPE, getBindType(), phoneNo)
            .doFinally { view.dismissProgress() }
            .subscribeWith(object : YxSubscriber<YxHttpResult<VerifyCodeInfo>>() {
                override fun onSuccess(result: YxHttpResult<VerifyCodeInfo>) {
                    if (result.isSuccess()) {
                        view.onGetCode(isOldPhone)
                    } else if (result.code == 4044) {
                        ToastUtils.show(view.context(), "该手机号已被占用，请更换其他手机号进行换绑")
                    } else {
                        result.showMessage(view.context())
                    }
                }
            }))
    }

    /**
     * On success the view receives the same phoneNo that was submitted. Code 4044 opens a message
     * dialog, 4041 toasts that the code is wrong, and any other code shows the server message.
     */
    override fun bindPhone(phoneNo: String, verifyCode: String) {
        view.showProgress()
        view.addDisposable(userTask.changePhone(phoneNo, verifyCode)
            .doFinally {
                view.dismissProgress()
            }
            .subscribeWith(object : YxSubscriber<YxHttpResult<Any>>() {
                override fun onSuccess(result: YxHttpResult<Any>) {
                    if (result.isSuccess()) {
                        view.onBindSuccess(phoneNo)
                    } else if (result.code == 4044){
                        DialogUtil.showMessageDialog(view.context(), "手机号已被注册")
                    } else if (result.code == 4041) {
                        ToastUtils.show(view.context(), "验证码不正确，请重新输入")
                    } else {
                        result.showMessage(view.context())
                    }
                }
            }))
    }

    private fun getBindType(): Int {
        // A student client yields 1; any other client yields 2.
        return if (HfsCommonPref.isStudentClient()) 1 else 2
    }

    companion object{
        const val CHANGE_PHONE_TYPE = 7
    }
}
