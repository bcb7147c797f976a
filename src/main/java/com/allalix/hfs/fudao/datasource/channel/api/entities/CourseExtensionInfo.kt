/*
 * Maps a course's extension JSON onto an immutable Serializable value: a payment flag, a total
 * time, and student and teacher fields.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson matches keys through SerializedName, so "totalTime" fills timeTotal. With no no-arg
 * constructor, Gson builds the object without calling one, so a missing key leaves its field null,
 * false or 0 despite the non-null types.
 */
data class CourseExtensionInfo(
        @SerializedName("needPayDoudou")
        val needPayDoudou: Boolean,
        @SerializedName("totalTime")
        val timeTotal: Long,
        @SerializedName("student")
        val student: String,
        @SerializedName("teacher")
        val teacher: String,
        @SerializedName("studentName")
        val studentName: String,//学生name
        @SerializedName("studentFamilyName")
        val studentFamilyName: String,//学生姓氏
        @SerializedName("teacherName")
        val teacherName: String,
        @SerializedName("teacherFamilyName")
        val teacherFamilyName: String
) : Serializable
