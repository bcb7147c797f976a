/*
 * Serializable group of three configs, whose defaults set clConfig.after to 120 and alConfig.after
 * to 1440.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ClassConfig(
    val ecrConfig: EcrConfig = EcrConfig(30, 30),
    val clConfig: ClOrAlConfig = ClOrAlConfig(120),
    val alConfig: ClOrAlConfig = ClOrAlConfig(1440)
) : Serializable
