/*
 * Holds the application's identity and build details. Only applicationId, checkVersionId and
 * device are required, and isPhone is true only for Device.PHONE.
 */
package com.allalix.hfs.fudao

data class AppInfo(val applicationId:String,
                   val checkVersionId:String,
                   val device: Device,
                   val aarVersion:String = "",
                   val versionCode:Int = 0,
                   var channel: String = "",
                   val deviceType: DeviceType? = null
                   ){
    val isPhone: Boolean
        get() {
            return device == Device.PHONE
        }
}
