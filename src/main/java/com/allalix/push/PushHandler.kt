/*
 * Callback contract: an init hook plus each push message as a JSONObject.
 */
package com.allalix.push

import android.content.Context
import org.json.JSONObject

interface PushHandler {
    fun onInit(context: Context)

    fun onMessage(context: Context, message: JSONObject)
}
