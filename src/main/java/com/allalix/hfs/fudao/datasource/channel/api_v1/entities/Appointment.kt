/*
 * Serializable appointment request with a name and phone, plus a flag that has a fixed default
 * value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Appointment(val name: String, val phone: String, val flag: String = "app-one-2-one") :
    Serializable
