/*
 * Serializable subject pair with a string id and no defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class SubjectInfo(val sid:String, val name:String):  Serializable
