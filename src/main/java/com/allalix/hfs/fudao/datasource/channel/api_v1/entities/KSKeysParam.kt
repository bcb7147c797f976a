/*
 * Serializable wrapper around a list of key strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KSKeysParam(val keys:List<String>) : Serializable
