/*
 * Holds one string id, empty by default, and is Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PostPictureResult(val id: String = ""): Serializable
