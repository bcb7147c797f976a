package com.allalix.hfs.fudao

/**
 * Device kinds, each paired with a short tag string.
 */
enum class Device(val tag:String) {
    PHONE("an"),PAD("an_pad")
}
