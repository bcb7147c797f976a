/*
 * Sets a DialogView2b's content to the install-WeChat message that WxUtils.launchWeChat also shows
 * as a toast.
 */
package com.allalix.fudao

import com.allalix.yxdnaui.DialogView2b

internal object InstallWxDialogAction : (DialogView2b) -> Unit {
    override fun invoke(dialog: DialogView2b) {
        dialog.setContent("请确保手机安装微信客户端后再尝试点击")
    }

}
