/*
 * Serializable pairing of a picture's url and name.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PictureDetail(val url: String = "", val name: String = "") : Serializable
