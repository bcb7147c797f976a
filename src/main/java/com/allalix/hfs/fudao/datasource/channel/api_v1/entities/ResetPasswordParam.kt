/*
 * Groups the user type, phone, password and vCode into one serializable value for a password
 * reset.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ResetPasswordParam(
        val userType: HfsUserType,
        val phone: String,
        val password: String,
        val vCode: String
) : Serializable
