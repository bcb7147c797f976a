package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

/**
 * @see com.allalix.hfs.fudao.datasource.repositories.entities.HomeFamousTeachers
 */
data class HomeFamousTeacherInfo(
        //老师id
        val teacherId: String = "",
        //老师姓名
        val teacherName: String = "",
        //老师等级
        val teacherRank: String = "",
        //教学年限
        val teachAge: String = "",
        //老师评分
        val teacherScore: String = "",
        //辅导学生数
        val tutorCount: String = "",
        //老师特长1
        val goodAtFirst: String = "",
        //老师特长2
        val goodAtSecond: String = "",
        //老师特长3
        val goodAtThird: String = "",
        //老师科目
        val subject: List<String> = listOf(),
        //老师特别之处
        val special: String = "",
        //老师简介
        val introduction: String = "",

        //老师大图
        var bigPic: Int = 0,
        //老师头像
        var icon: Int = 0
) : Serializable
