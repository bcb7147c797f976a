/*
 * Carries a plan's descriptive fields as strings; every field defaults to an empty string, so an
 * instance can be built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Plan(
    val mode: String = "",
    val name: String = "",
    val planId: String = "",
    val semester: String = "",
    val studyGoalsDesc: String = "",
    val studyGoalsName: String = "",
    val subject: String = "",
    val grade: String = "",
    val subjectGoalsDesc: String = "",
    val subjectGoalsName: String = "",
    val teachingMaterial: String = ""
) : Serializable
