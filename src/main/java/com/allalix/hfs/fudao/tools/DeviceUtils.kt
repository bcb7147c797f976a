/*
 * Returns android.os.Build values as strings, with the SDK level converted from its integer form.
 */
package com.allalix.hfs.fudao.tools

import android.os.Build

fun getManufacturer(): String = Build.MANUFACTURER

fun getDevice(): String = Build.DEVICE

fun getOsVersion(): String = Build.VERSION.RELEASE

fun getSdkVersion(): String = Build.VERSION.SDK_INT.toString()

fun getModel(): String = Build.MODEL
