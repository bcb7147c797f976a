/*
 * Pairs the gid string with a name as an immutable Serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class GradeInfo(val gid: String, val name: String) :
        Serializable
