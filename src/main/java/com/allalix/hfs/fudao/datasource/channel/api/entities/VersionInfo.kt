/*
 * Serializable update-check result: whether an update is needed or forced, plus copy text, url and
 * version string.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class VersionInfo(
        val needUpdate: Boolean,
        val copy: String,
        val url: String,
        val forceUpgrade: Boolean,
        val version: String
) : Serializable
