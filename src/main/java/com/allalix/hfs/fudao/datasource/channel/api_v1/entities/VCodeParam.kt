/*
 * Serializable pairing of a user type with a phone number, both required.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class VCodeParam(
        val userType:HfsUserType,
        val phone:String):Serializable
