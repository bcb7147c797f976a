/*
 * Holds the user type, password, new phone and vCode; none has a default, so each must be given.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ChangeTeacherPhoneParam(
        val userType: HfsUserType,
        val password: String,
        val newPhone: String,
        val vCode: String): Serializable
