/*
 * Declares an ARouter-provided network service. It logs in with or without an explicit MsmFpServer
 * and reports back through two callbacks, one for login success and one taking a Boolean on status
 * change. It also starts calls, opens course and live screens, and logs out, disconnects or
 * releases.
 */
package com.allalix.fudao.api.fudao

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.hfs.fudao.datasource.channel.api.entities.MsmFpServer

interface FudaoNetApi : IProvider {
    fun login(activity: Activity)

    fun loginWithServer(activity: Activity, server: MsmFpServer)

    fun setOnLoginSuccess(callback: () -> Unit)
    fun setOnStatusChanged(callback: (Boolean) -> Unit)

    fun isLoggedIn(): Boolean
    fun logout()
    fun startCall(activity: Activity)
    fun release()
    fun openCourse(activity: Activity)
    fun disconnect()
    fun openLive(activity: Activity)
}
