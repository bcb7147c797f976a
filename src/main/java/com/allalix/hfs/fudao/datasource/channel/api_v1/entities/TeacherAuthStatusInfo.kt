/*
 * Pairs the authentication status with the auth-data stage; the defaults are authenticated and
 * nothing needed.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherAuthStatusInfo(
        val authStatus: TeacherAuthStatus = TeacherAuthStatus.AUTH,
        val needAuthDataStage: TeacherNeedAuthDataStatus = TeacherNeedAuthDataStatus.NO_NEED
) : Serializable
