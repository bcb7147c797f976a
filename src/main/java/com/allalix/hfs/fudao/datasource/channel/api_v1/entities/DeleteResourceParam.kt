/*
 * Request payload whose status defaults to 2 when the caller omits it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DeleteResourceParam(
       val status: Int = 2
) : Serializable
