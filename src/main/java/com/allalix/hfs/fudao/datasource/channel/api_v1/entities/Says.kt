/*
 * A Serializable data class that pairs a say string with its author.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Says(val say: String, val author: String) : Serializable
