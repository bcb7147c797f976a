/*
 * Describes one study phase with its display text and subjects, plus a teacherType that the client
 * fills in itself.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import com.allalix.hfs.fudao.datasource.channel.api.entities.Subject
import java.io.Serializable

/**
 * Every field except teacherType has a default, so callers must always pass teacherType.
 */
data class GradeConfig(
  @SerializedName("studyPhase")
  val studyPhase: Int = 0,

  @SerializedName("studyPhaseText")
  val studyPhaseText: String = "",

  //该年级对应的学科信息
  @SerializedName("subjects")
  val subjects: List<Subject> = listOf(),

  /**
   * 在实际逻辑中用来记录返回的是双师还是单师的课程类型
   * 该字段属于app客户端自己的业务，后台无需填充。
   */
  var teacherType: TeacherType
): Serializable
