/*
 * Passes a push's JSON extra to PushHelper with four handlers: the caller's one-to-one page
 * callback, which does nothing by default, navigation to the homework list, navigation to
 * contacts, and an empty handler.
 */
package com.allalix.fudao.hfs

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.bussiness.push.PushHelper
import org.json.JSONObject

object FudaoPushApi {
    fun handleFudaoPush(context: Context, extra: JSONObject, goOne2OnePage: () -> Unit = {}) {
        PushHelper.handleNotification(context, extra, goOne2OnePage, {
            //作业
            ARouter.getInstance().build("/fd_homework/homeworkListActivity")
                .navigation()
        }, {
            //消息
            ARouter.getInstance().build("/fd_message/contactsActivity")
                .navigation()
        }, {

        })
    }
}
