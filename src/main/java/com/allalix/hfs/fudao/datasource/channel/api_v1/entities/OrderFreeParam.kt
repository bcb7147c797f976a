/*
 * A serializable name, grade and subject triple in which no field has a default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderFreeParam(
    val name: String,//	string	是	和某某
    val grade: Int,//1 2 3 4 5
    val subject: Int,//[1,2,3]
): Serializable
