/*
 * Serializable login parameters: a required username and password, plus four optional fields with
 * fixed defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every property is private, so values can only be set through the constructor.
 */
data class UserParam(
        private val username: String,
        private val password: String,
        private val rememberMe:Boolean = true,
        private val from:Int = 1,
        private val token:String = "",
        private val yidata:String = ""
        ):Serializable
