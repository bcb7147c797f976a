/*
 * Parses a string into a JSONObject, returning null for null input or for malformed JSON, which it
 * logs, so callers supply their own fallback.
 */
package com.allalix.push

import com.allalix.push.Logger.logVerbose
import org.json.JSONException
import org.json.JSONObject

internal object Utils {

    fun parseJson(str: String?): JSONObject? {
        if (str == null) return null
        return try {
            JSONObject(str)
        } catch (ignored: JSONException) {
            logVerbose("[JPushReceiver] parse error : $str")
            null
        }
    }
}
