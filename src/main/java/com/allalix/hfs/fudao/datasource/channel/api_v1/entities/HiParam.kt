/*
 * Carries the app version and a device type that defaults to ANDROID, as a serializable parameter.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.DeviceType
import java.io.Serializable

data class HiParam(
        val appVersion: String,
        val deviceType: DeviceType = DeviceType.ANDROID
) : Serializable
