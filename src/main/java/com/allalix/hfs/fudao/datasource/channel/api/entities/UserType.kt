/*
 * User roles, built from a type string.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

enum class UserType{
    UNKOWN,TEACHER,STUDENT,ADMIN,SUPERADMIN;
    companion object {
        /**
         * Only an exact, case-sensitive match of "TEACHER" yields TEACHER; any other input gives
         * STUDENT, never UNKOWN or ADMIN.
         */
        fun parse(type:String):UserType{
            return if(type == TEACHER.toString()) TEACHER else STUDENT
        }
    }
}
