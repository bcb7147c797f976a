/*
 * Serializable user record whose displayName getter supplies a fallback name when none was set.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class IMUserInfo(val id: String,
                      val avatar: String,
                      val realname: String = "") : Serializable {
    var userName = ""
    var displayName = ""
        get() {
            // An empty displayName yields realname, or userName when realname is empty too.
            if (field.isEmpty()) {
                return if (realname.isEmpty()) userName else realname
            }
            return field
        }
}
