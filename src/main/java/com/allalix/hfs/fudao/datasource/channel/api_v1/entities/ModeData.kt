/*
 * Names a mode and holds its plans; modePlans is var so it can be replaced after construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ModeData(
        val modeName: String = "",
        var modePlans: List<Plan> = emptyList()
) : Serializable
