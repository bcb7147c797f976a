/*
 * Declares a single call that supplies a device identifier as a String.
 */
package com.allalix.hfs.fudao.tools

interface DeviceId {
    fun getDeviceId(): String
}
