/*
 * Declares an ARouter-provided runtime log service. Its initialize takes a Context, an online flag
 * and a prefix string, and the service writes, uploads, reports errors and clears logs.
 */
package com.allalix.fudao.api.fudao

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface FudaoRTLogApi : IProvider {
    fun startRecording()

    fun initialize(context: Context, enableOnLine: Boolean, onLinePrefixNum: String)

    fun writeLog(log: String)
    fun setDebugEnabled(enabled: Boolean)
    fun upload()
    fun reportError(log: String)
    fun clear()
}
