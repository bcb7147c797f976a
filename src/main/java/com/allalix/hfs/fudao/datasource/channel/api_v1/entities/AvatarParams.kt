/*
 * Serializable request body holding an avatar string, empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AvatarParams(val avatar: String = "") : Serializable
