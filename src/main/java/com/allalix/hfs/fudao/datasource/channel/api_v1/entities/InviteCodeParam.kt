/*
 * Serializable wrapper carrying one required inviteCode string, with no default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class InviteCodeParam(val inviteCode: String) : Serializable
