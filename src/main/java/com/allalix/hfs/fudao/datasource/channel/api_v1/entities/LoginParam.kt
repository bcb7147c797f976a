/*
 * Serializable login request in which only the user type is required, while credentials, token and
 * device type may stay null.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.DeviceType

import java.io.Serializable

data class LoginParam(
        val userType: HfsUserType,
        val username: String? = null,
        val password: String? = null,
        val hfsToken: String? = null,
        val rememberMe: Boolean = true,
        val deviceType: DeviceType? = null
) : Serializable
