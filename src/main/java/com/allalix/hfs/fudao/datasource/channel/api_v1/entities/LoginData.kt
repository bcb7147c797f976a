/*
 * Serializable login response with ids, display name, avatar and token, all defaulting to empty
 * strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginData(
        val id: String = "",
        val sid: String = "",
        @SerializedName("username")
        val afdUsername: String = "",
        val name: String = "",
        val avatar: String = "",
        val token: String = ""
) : Serializable
