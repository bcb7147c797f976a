/*
 * Serializable request body holding only a phone number, empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class BindPhoneVCodesParams(val phone: String = "") : Serializable
