/*
 * Serializable holder for inivtationCode and invitationShortMsg, each defaulting to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class InvitationCodeData(val inivtationCode:String = "",val invitationShortMsg:String = ""): Serializable
