/*
 * An immutable version string, update-required flag and tips text, and not Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

data class FudaoVersion(val version: String, val needUpdate: Boolean,val tips : String)
