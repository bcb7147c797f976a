/*
 * Serializable minimal user profile with defaults for all three fields; displayName prefers
 * realname unless it is blank, else username.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class UserInfo @JvmOverloads constructor(
        val username: String = "",
        val realname: String = "",
        val face:String = ""
): Serializable {
        val displayName:String
                get() = if(realname.isNotBlank()) realname else username
}
