/*
 * Serializable wrapper for a URL list, empty unless supplied.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KSUrlsData(val urls:List<String> = emptyList()): Serializable
