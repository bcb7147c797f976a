/*
 * Request payload of subject code and mini-class ids; both fields lack defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class MiniClassParam(
     val subject: Int,
     val miniClassIds: List<String>
) : Serializable
