/*
 * Serializable student profile; every field has a default, so @JvmOverloads gives Java callers
 * constructors that take any leading run of arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class StudentInfo @JvmOverloads constructor(
        val username: String = "",
        val realname: String = "",
        val school: String = "",
        val info: String = "",
        val gradename: String = "",
        val face:String = "",
        val hfs:Int=-1,
        private val yqj : Int = -1
) : Serializable {
        /**
         * A realname that is only whitespace counts as blank, so username is returned instead.
         */
        val displayName:String
                get() = if(realname.isNotBlank()) realname else username
}
