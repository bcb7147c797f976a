package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

//EasyQuestion实体类
data class EasyQuestion(var id: String, //id
                        val options: List<List<String>> = listOf(), //选项内容
                        val answers: List<List<String>> = listOf(), //答案
                        val style: QuestionStyle //题型
) : Serializable
