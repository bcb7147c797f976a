package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @property userType 角色类型
 * @property phone   手机号
 * @property password 密码
 * @property vCode 验证码
 * @property grade 年级
 * @property studentName 姓名
 * @property inviteCode 邀请码
 */
data class RegisterParam(val userType: HfsUserType,
                         val phone: String,
                         val password: String,
                         val vCode: String,
                         val grade: Int = 0,
                         val studentName: String = "",
                         val inviteCode: String="",
                         val recommendInfo:String="") :Serializable
