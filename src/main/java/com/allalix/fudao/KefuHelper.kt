package com.allalix.fudao

import android.app.Activity
import android.content.Context
import com.m7.imkfsdk.KeFuUtil

/** Opens the customer-service chat for the signed-in student (written from its callers). */
object KefuHelper {

    @JvmStatic
    fun startKeFu(context: Context, accessId: String, userName: String?, userId: String?) {
        KeFuUtil.a(accessId, userName, userId, context as Activity)
    }

    /** Handed to the chat SDK for its embedded (landscape) layout. */
    class CreateLayoutImpl
}
