/*
 * Pairs an integer id with a name; data class equality compares both.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class ConfigIdName(val id:Int,val name:String) : Serializable
