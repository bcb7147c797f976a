/*
 * Carries an old and a new password, both empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PasswordParams(val oldPassword: String = "", val newPassword: String = "") : Serializable
