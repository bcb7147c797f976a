/*
 * Serializable request body with a phone number and a verification code, both empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class BindPhoneParams(val phone: String = "", val vCode: String = "") : Serializable
