/*
 * Trampoline activity for an opened notification: it reports the open to JPush, forwards the
 * n_extras object to YxPush and finishes at once.
 */
package com.allalix.push

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.allalix.push.Logger.logVerbose
import com.allalix.push.Utils.parseJson
import org.json.JSONObject

open class TransActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload comes from the intent data URI when present, otherwise from the
        // JMessageExtra extra. Unparsable input skips the report and yields empty extras.
        val extras = parseJson(if (intent.data != null) intent.data?.toString() else intent.extras?.getString("JMessageExtra"))
            ?.apply {
                reportOpened(this)
            }
            ?.optJSONObject("n_extras")
            ?: JSONObject()
        logVerbose("TransActivity extra=$extras")
        YxPush.handleNotificationOpened(applicationContext, extras, isTaskRoot)
        finish()
    }

    private fun reportOpened(json: JSONObject) {
        val mMsgId = json.optString("msg_id")
        val mRomType = json.optInt("rom_type").toByte()
        JPushInterface.reportNotificationOpened(this, mMsgId, mRomType)
    }
}
